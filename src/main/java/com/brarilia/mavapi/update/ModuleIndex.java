/*
 * Parses a module index into a map from file name to digest and compares indexes by that map
 * alone, so line order never matters.
 */
package com.brarilia.mavapi.update;

import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;

/**
 * The index of a module: its file names with their digests, one "name digest" a line.
 */
public class ModuleIndex {

    private final Map<String, String> digests;

    private ModuleIndex(Map<String, String> digests) {
        this.digests = digests;
    }

    public static class Parse {
        /**
         * @throws ParseException when a line is not a name and a digest
         */
        public static ModuleIndex fromString(String text) throws ParseException {
            Map<String, String> digests = new HashMap<>();
            // Trailing empty lines are dropped by split, but any other line fails the two-field
            // check, including an empty text; a repeated name keeps its last digest.
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                String[] fields = lines[i].split(" ");
                if (fields.length != 2) {
                    // The message counts lines from 1, while the error offset counts them from 0.
                    throw new ParseException("Malformed index line " + (i + 1), i);
                }
                digests.put(fields[0], fields[1]);
            }
            return new ModuleIndex(digests);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModuleIndex && digests.equals(((ModuleIndex) other).digests);
    }

    @Override
    public int hashCode() {
        return digests.hashCode();
    }
}
