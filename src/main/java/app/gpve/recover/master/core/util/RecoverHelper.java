package app.gpve.recover.master.core.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Recovers files by copying them into the recovery folder on external storage.
 */
public class RecoverHelper {
    /** The recovery folder; the scan skips it. */
    public static File getRecoverDir() {
        // The scan compares folders with this File to skip it, so both must build it the same way.
        return new File(Environment.getExternalStorageDirectory(), "GpveRecovered");
    }

    public static void recoverPhotos(Context context, List<String> paths) {
        copyAll(paths);
    }

    public static void recoverVideos(Context context, List<String> paths) {
        copyAll(paths);
    }

    /** Throws UncheckedIOException when a file cannot be copied. */
    private static void copyAll(List<String> paths) {
        File dir = getRecoverDir();
        // Made on first use; an existing folder is left as it is.
        dir.mkdirs();
        try {
            for (String path : paths) {
                File source = new File(path);
                // Only the file name is kept, so two sources with the same name in different
                // folders end as one file, the later copy.
                Files.copy(source.toPath(), new File(dir, source.getName()).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            // The first failure ends the loop; files copied before it stay in the folder.
            throw new UncheckedIOException(e);
        }
    }
}
