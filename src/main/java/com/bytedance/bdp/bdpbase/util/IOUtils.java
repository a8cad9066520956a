package com.bytedance.bdp.bdpbase.util;

import java.io.File;

/** File helpers of the mini-app SDK. */
public final class IOUtils {
    private IOUtils() {
    }

    /** Deletes a file, or a directory with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** The file's MD5 as lower-case hex, read bufferSize bytes at a time; null when it can't be read. */
    public static String calculateMD5(File file, int bufferSize) {
        try (java.io.InputStream in = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[bufferSize];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.io.IOException | java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** A size in bytes as KB (rounded up), as the events report it. */
    public static long fileSize(int bytes) {
        return (bytes + 1023) / 1024;
    }
}
