package ranges;

/**
 * A table keyed by a text range; its entries name the range they are stored under.
 */
public interface RangeTable {

    /**
     * Start and end are returned as the range's own start and end, whatever order the table keys
     * them in.
     */
    interface RangeEntry {
        Integer getStart();

        Integer getEnd();
    }
}
