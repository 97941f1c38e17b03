// Build step, not app code: SmartRefreshLayout 2.1.0 (the newest served version with its material header) is
// compiled against the Android Support Library. Like Android's jetifier, this rewrites those names in its classes
// to their AndroidX names, in place. Run by build/aapt.sh: java -cp <asm, asm-commons> Jetify.java <classes dir>...
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites the given directories in place. A second run changes nothing, because no AndroidX name
 * starts with a support prefix.
 */
public class Jetify {
    // support name prefix -> AndroidX name prefix (first match wins)
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Order matters: the ViewPager and animation entries must stay above the general
                // v4/view entry, or they would map to androidx/core/view.
                for (String[] e : MAP) {
                    // The rest of the name is kept, e.g. android/support/v4/view/ViewPager$1
                    // becomes androidx/viewpager/widget/ViewPager$1.
                    if (name.startsWith(e[0])) return e[1] + name.substring(e[0].length());
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> s = Files.walk(Path.of(dir))) {
                // Collected into a list first, so no file is rewritten while the walk is still
                // open.
                classes = s.filter(p -> p.toString().endsWith(".class")).toList();
            }
            for (Path p : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // With flag 0, frames and max stack are written as read rather than recomputed;
                // only names change.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
