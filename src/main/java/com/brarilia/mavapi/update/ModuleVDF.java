/*
 * Extends the common module steps with the engine and VDF versions read from the installed info.
 * The versions are refreshed before an update and again after a successful one. It also records
 * whether the module folder was empty when the update began.
 */
package com.brarilia.mavapi.update;

import android.content.Context;
import android.util.Log;

import com.brarilia.mavapi.MavapiConfig;
import com.brarilia.mavapi.UpdaterResult;
import com.brarilia.mavapi.update.model.ModuleEntry;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

/**
 * The virus definition files module. It knows the engine and VDF versions that are installed.
 */
public class ModuleVDF extends Module {

    private static final String TAG = "ModuleVDF";
    private static final String NO_VERSION = "0.0.0.0";

    private String engineVersion = NO_VERSION;
    private String vdfVersion = NO_VERSION;
    private boolean noInitialVDFsFound;

    public ModuleVDF() {
        super("axvdf-common-int");
    }

    @Override
    public UpdaterResult beforeUpdate(MavapiConfig config, Context context) {
        UpdaterResult result = super.beforeUpdate(config, context);
        if (result == UpdaterResult.DONE) {
            // The folder is listed after super.beforeUpdate has created it, so null here only
            // means the listing failed.
            String[] present = new File(installPath()).list();
            noInitialVDFsFound = present == null || present.length == 0;
            readVersions();
        }
        return result;
    }

    @Override
    public void afterUpdate(UpdaterResult result) {
        // A failed run keeps the versions that were read before it.
        if (result == UpdaterResult.DONE) {
            readVersions();
        }
    }

    private void readVersions() {
        engineVersion = NO_VERSION;
        vdfVersion = NO_VERSION;
        try {
            ModuleEntry info = installedInfo();
            if (info != null) {
                engineVersion = info.engineVersion;
                vdfVersion = info.version;
            }
        } catch (IOException | ParseException | FailedValidationException e) {
            // Errors are logged and not thrown, so the update steps go on with the default
            // versions.
            Log.w(TAG, "Could not read the installed VDF info", e);
        }
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public String getVdfVersion() {
        return vdfVersion;
    }

    /**
     * @return true when the install path held no file before the update
     */
    public boolean noInitialVDFsFound() {
        return noInitialVDFsFound;
    }
}
