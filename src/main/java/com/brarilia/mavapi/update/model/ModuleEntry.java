/*
 * A mutable holder that UpdateInfoParser fills line by line; a header field stays null when its
 * line is absent.
 */
package com.brarilia.mavapi.update.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A parsed module info: its header values and its files.
 */
public class ModuleEntry {
    public String module;
    public String version;
    /** The engine version, which only the VDF module's info holds. */
    public String engineVersion;
    /** The files by name, in the order of the info. */
    public final Map<String, FileEntry> files = new LinkedHashMap<>();
}
