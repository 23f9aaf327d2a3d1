import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

/**
 * Build step (run by antrun): rewrites the android.support references of the AARs in args[0] whose names start with
 * args[1] to AndroidX, in place; a ".jetified" mark beside each keeps it from being done twice.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        for (File in : new File(args[0]).listFiles((d, n) -> n.startsWith(args[1]) && n.endsWith(".aar"))) {
            File mark = new File(in + ".jetified"), out = new File(in + ".tmp");
            if (mark.lastModified() >= in.lastModified()) continue;
            p.transform2(Set.of(new FileMapping(in, out)), true, false);
            Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
            Files.write(mark.toPath(), new byte[0]);
        }
    }
}
