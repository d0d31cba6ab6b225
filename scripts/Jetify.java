import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Rewrites an old support-library AAR/JAR to androidx with Jetifier's own default mapping.
 * Run with the JDK 11+ source launcher:
 *   java -cp <jetifier-processor + its deps> scripts/Jetify.java in1.aar out1.aar [in2.aar out2.aar ...]
 * Kotlin default arguments are only reachable through the synthetic *$default methods (reflection).
 */
public class Jetify {
    public static void main(String[] a) throws Exception {
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Class<?> comp = Processor.Companion.getClass();
        Method create = comp.getMethod("createProcessor3$default", comp, Config.class, boolean.class, boolean.class,
            boolean.class, boolean.class, boolean.class, String.class, int.class, Object.class);
        // mask 126: every parameter but config keeps its Kotlin default
        Processor p = (Processor) create.invoke(null, Processor.Companion, config, false, false, false, false, false, null, 126, null);
        Method transform = Processor.class.getMethod("transform2$default", Processor.class, Set.class,
            boolean.class, boolean.class, int.class, Object.class);
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i + 1 < a.length; i += 2) files.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        transform.invoke(null, p, files, false, false, 6, null);
    }
}
