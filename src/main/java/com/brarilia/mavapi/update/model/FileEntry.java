/*
 * One file line of a module info, whose name serves both as the server path and, through its last
 * segment, as the installed file name.
 */
package com.brarilia.mavapi.update.model;

/**
 * One file of a module, as its info lists it.
 */
public class FileEntry {
    /** The path of the file on the update server, relative to the server's address. */
    public final String name;
    /**
     * The uncompressed size, checked against the decompressed download.
     */
    public final long size;
    /** The size of the gzip-compressed file that the server holds. */
    public final long zipSize;
    /** The SHA-256 of the uncompressed file, in lower-case hex. */
    public final String sha256;

    public FileEntry(String name, long size, long zipSize, String sha256) {
        this.name = name;
        this.size = size;
        this.zipSize = zipSize;
        this.sha256 = sha256;
    }

    /**
     * @return the last segment of the name, under which the file is installed
     */
    public String fileName() {
        // Example: "axvdf-common-int/a.vdf" gives "a.vdf"; a name without '/' is returned whole,
        // since -1 + 1 is 0.
        return name.substring(name.lastIndexOf("/") + 1);
    }
}
