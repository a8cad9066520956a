package com.ss.android.ugc.aweme.video;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** File helpers. */
public final class FileHelper {
    private FileHelper() {
    }

    /** Copies the file to the path; a missing source or a failed copy throws UncheckedIOException. */
    public static void copyFile(File source, String target) {
        try {
            if (source == null || !source.isFile()) {
                throw new FileNotFoundException(String.valueOf(source));
            }
            Files.copy(source.toPath(), new File(target).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
