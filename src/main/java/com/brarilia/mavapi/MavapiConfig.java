/*
 * Collects the settings that the update code reads: the Android context, the install root, the
 * module names to update, the servers to try and a product code. The install path is normalized to
 * end in the platform separator, so "/data/files/mavapi" becomes "/data/files/mavapi/", and a path
 * that already ends in one is kept. A null install path fails here with a NullPointerException.
 * Both lists are copied in the constructor, and the getters hand out those copies.
 */
package com.brarilia.mavapi;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The configuration of the SDK: where its modules are installed, which of them are updated and
 * from which servers.
 */
public class MavapiConfig {

    public static class UpdateServer {
        private final String address;

        /**
         * @param address the base URL that module infos and files are fetched from, with no
         *                trailing slash
         */
        public UpdateServer(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }
    }

    private final Context appContext;
    private final String installPath;
    private final List<String> targetModules;
    private final List<UpdateServer> updateServers;
    private final boolean randomizeUpdateServerList;
    private final String productCode;

    public MavapiConfig(Context appContext, String installPath, List<String> targetModules,
                        List<UpdateServer> updateServers, boolean randomizeUpdateServerList, String productCode) {
        this.appContext = appContext;
        // Updater appends file names to the install path directly.
        this.installPath = installPath.endsWith(File.separator) ? installPath : installPath + File.separator;
        // Because of the copy, later changes to the lists the caller passed in do not reach this
        // config.
        this.targetModules = new ArrayList<>(targetModules);
        this.updateServers = new ArrayList<>(updateServers);
        this.randomizeUpdateServerList = randomizeUpdateServerList;
        this.productCode = productCode;
    }

    public Context getAppContext() {
        return appContext;
    }

    /**
     * @return the install path, always ending in the path separator
     */
    public String getInstallPath() {
        return installPath;
    }

    public List<String> getTargetModules() {
        return targetModules;
    }

    public List<UpdateServer> getUpdateServers() {
        return updateServers;
    }

    public boolean isRandomizeUpdateServerList() {
        return randomizeUpdateServerList;
    }

    public String getProductCode() {
        return productCode;
    }
}
