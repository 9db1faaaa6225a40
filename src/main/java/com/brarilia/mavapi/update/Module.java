/*
 * Defines one module's update steps, which a caller runs in order. beforeUpdate fixes the paths
 * and creates the module folder, and beforeDownload trims the offered info to what is missing.
 * afterDownload then checks the result, and afterUpdate lets subclasses react. The paths are null
 * until beforeUpdate has run, so every other step depends on it being called first.
 */
package com.brarilia.mavapi.update;

import android.content.Context;
import android.util.Log;

import com.brarilia.mavapi.MavapiConfig;
import com.brarilia.mavapi.UpdaterResult;
import com.brarilia.mavapi.update.model.FileEntry;
import com.brarilia.mavapi.update.model.ModuleEntry;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

/**
 * What the update of one module needs besides the download itself. The module's files are
 * installed in a folder named after it in the install path, and its info beside that folder.
 */
public abstract class Module {

    private static final String TAG = "Module";

    private final String name;
    private String infoPath;
    private String installPath;

    protected Module(String name) {
        this.name = name;
    }

    /**
     * Sets the install path of the module and creates it.
     */
    public UpdaterResult beforeUpdate(MavapiConfig config, Context context) {
        // Example: install path "/data/m/" and name "axvdf-common-int" give the info
        // "/data/m/axvdf-common-int.info" and the folder "/data/m/axvdf-common-int/".
        infoPath = config.getInstallPath() + name + ".info";
        installPath = config.getInstallPath() + name + File.separator;
        File dir = new File(installPath);
        // An existing directory is accepted as it is; ERROR_BAD_CONFIGURATION results when the
        // path exists as a file or cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "Could not prepare install path " + installPath);
            return UpdaterResult.ERROR_BAD_CONFIGURATION;
        }
        return UpdaterResult.DONE;
    }

    /**
     * @return the folder of the module's files, ending in the path separator
     */
    public String installPath() {
        return installPath;
    }

    /**
     * @return the module info that is installed, or null when there is none
     */
    protected ModuleEntry installedInfo() throws IOException, ParseException, FailedValidationException {
        return UpdateInfoParser.verifyAndParseFile(new File(infoPath));
    }

    /**
     * Refuses an info of another module, and removes from the offered files those that are
     * installed already: listed in the current info with the same digest, and present.
     */
    public UpdaterResult beforeDownload(ModuleEntry current, ModuleEntry offered) {
        if (!name.equals(offered.module)) {
            Log.e(TAG, "Expected the info of " + name + " but got " + offered.module);
            return UpdaterResult.ERROR_VALIDATION;
        }
        if (current != null) {
            // Removes from the offered info's own map, so the caller's ModuleEntry shrinks to the
            // files still to fetch; a file with a new digest, a new name or a missing copy stays.
            offered.files.values().removeIf(entry -> {
                FileEntry installed = current.files.get(entry.name);
                return installed != null && installed.sha256.equals(entry.sha256)
                        && new File(installPath + entry.fileName()).exists();
            });
        }
        return UpdaterResult.DONE;
    }

    /**
     * Checks that every file of the newly installed info is in the install path.
     */
    public UpdaterResult afterDownload() throws IOException, ParseException, FailedValidationException {
        // Reads the info file from disk again, so this must run after the new info has been
        // written into place.
        for (FileEntry entry : installedInfo().files.values()) {
            if (!new File(installPath + entry.fileName()).isFile()) {
                Log.e(TAG, "Missing " + entry.fileName() + " of " + name);
                return UpdaterResult.ERROR_VALIDATION;
            }
        }
        return UpdaterResult.DONE;
    }

    public void afterUpdate(UpdaterResult result) {
    }
}
