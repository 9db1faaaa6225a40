/*
 * File helpers for the update steps: writing text, renaming a set of files by adding or removing
 * an extension with rollback, and deleting files. A failed rename or delete of a single file is
 * logged, not thrown.
 */
package com.brarilia.mavapi.utils;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okio.BufferedSink;
import okio.Okio;

public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    public static File writeTextToFile(String path, String text) throws IOException {
        File file = new File(path);
        // Okio's file sink replaces any earlier content of the file.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeUtf8(text);
        }
        return file;
    }

    /**
     * Renames each existing file to its name + extension.
     *
     * @return the new names of all the files, or null when a rename failed; the files renamed
     * before it then get their names back
     */
    public static List<File> addExtension(List<File> files, String extension) {
        List<File> renamed = new ArrayList<>();
        for (File file : files) {
            File target = new File(file.getPath() + extension);
            if (file.exists() && !file.renameTo(target)) {
                Log.e(TAG, "Could not rename " + file);
                // Example: for [a, b] and ".bak", a becomes a.bak; if b then fails, a.bak is
                // renamed back to a and null is returned.
                removeExtension(renamed, extension);
                return null;
            }
            // A file that did not exist is still listed under its new name, so the result matches
            // the input in length and order.
            renamed.add(target);
        }
        return renamed;
    }

    /**
     * Renames each existing file whose name ends in the extension back to its name without it.
     */
    public static void removeExtension(List<File> files, String extension) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = file.getPath();
            // Names without the extension and missing files are skipped; a failed rename is only
            // logged, and the loop goes on with the rest.
            if (path.endsWith(extension) && file.exists()
                    && !file.renameTo(new File(path.substring(0, path.length() - extension.length())))) {
                Log.e(TAG, "Could not rename " + file);
            }
        }
    }

    public static void deleteFiles(List<File> files) {
        for (File file : files) {
            deleteFile(file);
        }
    }

    public static void deleteFile(File file) {
        if (file.exists() && !file.delete()) {
            Log.w(TAG, "Could not delete " + file);
        }
    }
}
