package ranges;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Values stored under a text range. Keys go in as (end, start), the order articleActivity uses for
 * its span maps, so containsEnd looks at the first key and containsStart at the second. A map that
 * is only read through put/get/contains/remove (the comment cache keys by (start, end)) just has to
 * keep one order.
 */
public class SpanRangeMap<V> implements RangeTable {
    // end -> (start -> value)
    public final Map<Integer, Map<Integer, V>> map = new HashMap<>();

    public static <V> SpanRangeMap<V> create() {
        return new SpanRangeMap<>();
    }

    public V put(int end, int start, V value) {
        Map<Integer, V> row = map.get(end);
        if (row == null) {
            row = new HashMap<>();
            map.put(end, row);
        }
        // Returns the value replaced, or null when the range was new.
        return row.put(start, value);
    }

    public V get(int end, int start) {
        Map<Integer, V> row = map.get(end);
        return row == null ? null : row.get(start);
    }

    public boolean contains(int end, int start) {
        Map<Integer, V> row = map.get(end);
        return row != null && row.containsKey(start);
    }

    public boolean containsEnd(int end) {
        return map.containsKey(end);
    }

    /**
     * Scans every row, so it is linear in the number of distinct ends, unlike containsEnd.
     */
    public boolean containsStart(int start) {
        for (Map<Integer, V> row : map.values()) {
            if (row.containsKey(start)) {
                return true;
            }
        }
        return false;
    }

    public V remove(int end, int start) {
        Map<Integer, V> row = map.get(end);
        if (row == null) {
            return null;
        }
        V old = row.remove(start);
        // An emptied row goes too, so map.isEmpty() means no range is left.
        if (row.isEmpty()) {
            map.remove(end);
        }
        return old;
    }

    /** A snapshot of the stored ranges. */
    public Set<RangeTable.RangeEntry> entries() {
        // Order follows HashMap iteration, so it is not fixed. Later changes to the map do not
        // show in the returned set.
        Set<RangeTable.RangeEntry> entries = new LinkedHashSet<>();
        for (Map.Entry<Integer, Map<Integer, V>> row : map.entrySet()) {
            for (Iterator<Integer> it = row.getValue().keySet().iterator(); it.hasNext(); ) {
                // Keys are stored as (end, start) and Entry takes (start, end), hence the swapped
                // arguments.
                entries.add(new Entry(it.next(), row.getKey()));
            }
        }
        return entries;
    }

    public static final class Entry implements RangeTable.RangeEntry {
        public final Integer start;
        public final Integer end;

        public Entry(Integer start, Integer end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public Integer getStart() {
            return start;
        }

        @Override
        public Integer getEnd() {
            return end;
        }
    }
}
