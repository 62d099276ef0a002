/*
 * Extracts every entry of a zip archive under a target directory, streaming each file through one
 * shared buffer. Entries are handled in archive order, so a failure part way through leaves the
 * earlier files on disk. Lombok's SneakyThrows lets IOException and the other checked exceptions
 * escape without a throws clause.
 */
package ir.galnemex.daal.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import lombok.SneakyThrows;

/**
 * Class that includes static functions for unZipping.
 */
public class ZipExtractor {

    /**
     * Unzips a file into the target directory.
     */
    @SneakyThrows
    public static void unzip(File zipFile, File targetDirectory) {
        try (ZipInputStream zis = new ZipInputStream(
                new BufferedInputStream(new FileInputStream(zipFile)))) {

            ZipEntry ze;
            // The amount of bytes that will be written.
            int count;

            byte[] buffer = new byte[8192];

            while ((ze = zis.getNextEntry()) != null) {
                File file = new File(targetDirectory, ze.getName());
                // Reject entries that would be extracted outside the target directory
                if (!file.getCanonicalPath().startsWith(targetDirectory.getCanonicalPath() + File.separator)) {
                    throw new SecurityException("Zip entry outside target directory: " + ze.getName());
                }
                // File entries get their parent directory created too, since an archive may leave
                // out separate directory entries.
                File dir = ze.isDirectory() ? file : file.getParentFile();
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new FileNotFoundException("Failed to ensure directory: " +
                            dir.getAbsolutePath());
                }

                if (ze.isDirectory()) {
                    continue;
                }

                // An existing file at the same path is overwritten. The loop copies until read
                // returns -1 at the end of the current entry.
                try (FileOutputStream fout = new FileOutputStream(file)) {
                    while ((count = zis.read(buffer)) != -1)
                        fout.write(buffer, 0, count);

                }
            }

        }
    }
}
