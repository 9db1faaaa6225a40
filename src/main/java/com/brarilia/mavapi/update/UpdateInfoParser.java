/*
 * Checks and parses an installed module info in one pass. The last line must be the SHA-256 hex of
 * every byte before it, and only then are the lines split into headers and file entries. Unknown
 * header keys are ignored, so an info may carry extra headers.
 */
package com.brarilia.mavapi.update;

import com.brarilia.mavapi.update.model.FileEntry;
import com.brarilia.mavapi.update.model.ModuleEntry;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Reads a module info. It is plain text, one entry a line:
 * <pre>
 * module=axvdf-common-int
 * version=8.19.44.50
 * engine=8.3.64.0
 * vdf/xbv00000.vdf 1024 312 &lt;SHA-256 of the file&gt;
 * &lt;SHA-256 of all the lines above&gt;
 * </pre>
 * A header line is key=value (engine in the VDF module's info only); a file line holds the name,
 * the size, the zip size and the SHA-256 of the file, separated by single spaces.
 */
public final class UpdateInfoParser {

    private UpdateInfoParser() {
    }

    /**
     * @return the parsed info, or null when the file does not exist
     * @throws FailedValidationException when the last line is not the digest of the lines before it
     * @throws ParseException when a line is malformed
     */
    public static ModuleEntry verifyAndParseFile(File file) throws IOException, ParseException, FailedValidationException {
        if (!file.exists()) {
            return null;
        }
        String text;
        try (BufferedSource source = Okio.buffer(Okio.source(file))) {
            text = source.readUtf8();
        }
        // Example: for "a\nb\nD\n", end is 5 and the last line starts at 4, so the body is
        // "a\nb\n" with its final newline and the digest compared is "D".
        int end = text.endsWith("\n") ? text.length() - 1 : text.length();
        // With no newline before end, lastIndexOf gives -1 and the body is empty, so the whole
        // text is taken as the digest line.
        int lastLine = text.lastIndexOf('\n', end - 1) + 1;
        String body = text.substring(0, lastLine);
        if (!ByteString.encodeUtf8(body).sha256().hex().equals(text.substring(lastLine, end))) {
            throw new FailedValidationException("Digest mismatch in " + file.getName());
        }

        ModuleEntry entry = new ModuleEntry();
        // Sizes parse as long; a header whose value holds a space splits into several fields and
        // is rejected as malformed, and so is an empty line.
        String[] lines = body.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String[] fields = lines[i].split(" ");
            int separator = lines[i].indexOf('=');
            if (fields.length == 4) {
                FileEntry fileEntry;
                try {
                    fileEntry = new FileEntry(fields[0], Long.parseLong(fields[1]), Long.parseLong(fields[2]), fields[3]);
                } catch (NumberFormatException e) {
                    throw new ParseException("Bad size in line " + (i + 1) + " of " + file.getName(), i);
                }
                // A repeated name replaces the earlier entry but keeps its first position in the
                // map.
                entry.files.put(fileEntry.name, fileEntry);
            } else if (fields.length == 1 && separator > 0) {
                String value = lines[i].substring(separator + 1);
                switch (lines[i].substring(0, separator)) {
                    case "module":
                        entry.module = value;
                        break;
                    case "version":
                        entry.version = value;
                        break;
                    case "engine":
                        entry.engineVersion = value;
                        break;
                }
            } else {
                throw new ParseException("Malformed line " + (i + 1) + " of " + file.getName(), i);
            }
        }
        return entry;
    }
}
