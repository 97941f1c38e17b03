/*
 * Keeps a list of transcoders, each tagged with its source and result classes, and answers which
 * result classes a given source can be turned into.
 */
package transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> transcoders = new ArrayList();

    /**
     * Pairs one transcoder with the class it reads and the class it produces.
     */
    public static final class Entry<Z, R> {
        public final Class<R> resultClass;
        public final Class<Z> sourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> sourceClass, Class<R> resultClass, ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resultClass = resultClass;
            this.transcoder = transcoder;
        }
    }

    /**
     * Synchronized on the registry instance, so concurrent queries are serialized.
     */
    public final synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> sourceClass, Class<R> resultClass) {
        ArrayList<Class<R>> result = new ArrayList();
        // If the result type already accepts the source, the answer is just resultClass and no
        // entry is consulted.
        if (resultClass.isAssignableFrom(sourceClass)) {
            result.add(resultClass);
            return result;
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            Entry<?, R> entry = (Entry) it.next();
            // resultClass is added once per entry that reads a supertype of the source and yields
            // a subtype of the result. Two matches list it twice, and none gives an empty list;
            // for example, Bitmap to byte[] with one BitmapBytesTranscoder entry yields a single
            // byte[].
            if (entry.sourceClass.isAssignableFrom(sourceClass) && resultClass.isAssignableFrom(entry.resultClass)) {
                result.add(resultClass);
            }
        }
        return result;
    }

}
