/*
 * Runs a module update against a list of update servers and reports an UpdaterResult. download
 * checks the configuration, runs each module's beforeUpdate hook, and tries the servers one at a
 * time. For each server it fetches and verifies every module's info file, renames the installed
 * files to .bak backups, downloads the listed files, commits the new info files and runs
 * afterDownload. A failed attempt deletes the downloaded files and restores the backups, and only
 * download errors move on to the next server. The static module table, the Downloader and the
 * UpdaterStatus are shared by download, attemptStopDownload and cleanup.
 */
package com.brarilia.mavapi;

import android.os.Build;
import android.util.Log;

import com.brarilia.mavapi.update.Downloader;
import com.brarilia.mavapi.update.FailedValidationException;
import com.brarilia.mavapi.update.Module;
import com.brarilia.mavapi.update.ModuleAVKCCert;
import com.brarilia.mavapi.update.ModuleIndex;
import com.brarilia.mavapi.update.ModuleVDF;
import com.brarilia.mavapi.update.UpdateInfoParser;
import com.brarilia.mavapi.update.model.FileEntry;
import com.brarilia.mavapi.update.model.ModuleEntry;
import com.brarilia.mavapi.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLPeerUnverifiedException;

import okio.BufferedSource;
import okio.Okio;

public class Updater {

    private static final String TAG = "Updater";

    /**
     * Static table of the only module names download accepts, shared by every Updater instance;
     * the double-brace form makes it an anonymous HashMap subclass.
     */
    private static final HashMap<String, Module> modules = new HashMap<String, Module>() {{
        put("axvdf-common-int", new ModuleVDF());
        put("avkccert-common-int", new ModuleAVKCCert());
    }};

    /**
     * Per-instance state: attemptStopDownload acts on this downloader and status, so a stop must
     * go to the same Updater that is running download.
     */
    private Downloader downloader = new Downloader();
    private UpdaterStatus status = new UpdaterStatus();

    /**
     * Carries a message only; code that throws it sets returnCode first, so the catch block only
     * logs it.
     */
    class UpdaterException extends Exception {
        public UpdaterResult code = UpdaterResult.DONE;
        UpdaterException(String message) {
            super(message);
        }
    }

    /**
     * Downloads updates using the parameters from the global configuration.
     * @return the result of the update
     * */
    public UpdaterResult download() {
        // A null global configuration ends in the overload's ERROR_BAD_CONFIGURATION path.
        return download(Mavapi.getConfig());
    }

    /**
     * Downloads updates based on the provided configuration.
     *
     * @param config the configuration to use for the update
     * @return the result of the update process
     *
     * @see MavapiConfig
     */
    public UpdaterResult download(MavapiConfig config) {
        String errMessage = "Unknown error";
        UpdaterResult returnCode = UpdaterResult.DONE;

        // Reset first so that a stop requested in an earlier run does not abort this one.
        status.reset();

        if (config == null) {
            errMessage = "No configuration found";
        } else {
            String path = config.getInstallPath();
            File installPath = new File(path);
            List<String> targetModules = config.getTargetModules();
            if (targetModules.size() == 0) {
                errMessage = "No modules to update";
            } else if (config.getUpdateServers().size() == 0) {
                errMessage = "No update servers set";
            } else {
                for (String module : targetModules) {
                    // Every target name is checked against the table before any work starts, so
                    // the later modules.get calls never return null for a target.
                    if (!modules.containsKey(module)) {
                        errMessage = "Unknown module " + module;
                        Log.e(TAG, errMessage);
                        returnCode = UpdaterResult.ERROR_BAD_CONFIGURATION;
                        return returnCode;
                    }
                }

                // A refused status change is reported as a user abort, before anything on disk is
                // touched.
                if (!status.trySetStatus(UpdaterStatus.STATUS.CHECKING)) {
                    return UpdaterResult.ERROR_USER_ABORT;
                }
                if (!installPath.exists() && !installPath.mkdirs()) {
                    errMessage = "Could not prepare install path " + installPath.getAbsolutePath();
                } else {
                    Map<String, List<FileEntry>> modulesToFiles = new HashMap<>();
                    Map<String, List<File>> modulesToInfoFiles = new HashMap<>();

                    List<MavapiConfig.UpdateServer> updateServers = config.getUpdateServers();
                    if (config.isRandomizeUpdateServerList()) {
                        // Shuffles in place the list returned by the config, which sets the order
                        // in which servers are tried.
                        Collections.shuffle(updateServers);
                    }

                    // The VDF module's beforeUpdate runs before all other modules, whatever its
                    // place in targetModules; the loop below skips it so it runs only once.
                    if (config.getTargetModules().contains("axvdf-common-int")) {
                        Module vdfModule = modules.get("axvdf-common-int");
                        returnCode = vdfModule.beforeUpdate(config, config.getAppContext());
                        if (returnCode != UpdaterResult.DONE) {
                            return returnCode;
                        }
                    }

                    for (String moduleName : targetModules) {
                        // A stop is checked between modules, so a pending abort halts the
                        // preparation before the next hook.
                        if (status.isStopped()) {
                            return UpdaterResult.ERROR_USER_ABORT;
                        }
                        if (!moduleName.equals("axvdf-common-int")) {
                            Module module = modules.get(moduleName);
                            returnCode = module.beforeUpdate(config, config.getAppContext());
                            if (returnCode != UpdaterResult.DONE) {
                                return returnCode;
                            }
                        }
                    }


                    // Built after the beforeUpdate hooks, so the engine and VDF versions are read
                    // after those hooks ran; the casts hold because the table maps this name to a
                    // ModuleVDF.
                    String userAgent = String.format(
                            Locale.US,
                            "@AUVI@1.0;MAVAPI-MAVUpdate/%s.%d (%s; MAVAPI; ; AVE %s; VDF %s; %s %d (%s %s %s) %s; ; ; ; ; ; ; )",
                            "2.4.0", 225,
                            config.getProductCode(),
                            ((ModuleVDF)modules.get("axvdf-common-int")).getEngineVersion(),
                            ((ModuleVDF)modules.get("axvdf-common-int")).getVdfVersion(),
                            "Android API ", Build.VERSION.SDK_INT ,Build.MANUFACTURER, Build.MODEL,
                            Build.FINGERPRINT,
                            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(new Date())
                    );

                    downloader.initialize(config);
                    downloader.setAdditionalHeader("User-Agent", userAgent);

                    if (!status.trySetStatus(UpdaterStatus.STATUS.DOWNLOADING)) {
                        return UpdaterResult.ERROR_USER_ABORT;
                    }

                    long start = System.currentTimeMillis();
                    long numberOfBytesExpected = 0;
                    // One full attempt per server; the maps, byte count and backup list are reset
                    // so nothing from a failed server carries over.
                    for (MavapiConfig.UpdateServer server : updateServers) {
                        modulesToFiles.clear();
                        modulesToInfoFiles.clear();
                        numberOfBytesExpected = 0;
                        List<String> backedUpModules = new ArrayList<>();
                        try {
                            boolean updatesAvailable = false;
                            for (String moduleName : targetModules) {
                                modulesToFiles.put(moduleName, new ArrayList<FileEntry>());
                                modulesToInfoFiles.put(moduleName, new ArrayList<File>());

                                String content;
                                try {
                                    // A 404 returns ERROR_BAD_CONFIGURATION at once, before any
                                    // backup exists, so there is nothing to revert; other download
                                    // errors are rethrown to the catch blocks below.
                                    content = downloader.downloadInfo(moduleName, server.getAddress());
                                } catch (Downloader.DownloaderException e) {
                                    Log.e(TAG, e.getMessage());
                                    // A missing module on the server means the configuration is wrong
                                    if (e.errorCode != 404) {
                                        throw e;
                                    }
                                    return UpdaterResult.ERROR_BAD_CONFIGURATION;
                                }

                                // Plain concatenation: the info file lands inside the install
                                // directory only when the configured path ends with a separator.
                                String infoFileName = config.getInstallPath() + moduleName + ".info";
                                File infoFile = new File(infoFileName);
                                String tempInfoFileName = infoFile.getAbsolutePath() + ".tmp";
                                // The downloaded info goes to a .tmp file so the installed .info
                                // stays in place until the whole download succeeds.
                                infoFile = FileUtils.writeTextToFile(tempInfoFileName, content);

                                // The new info is verified and parsed from the .tmp file, then the
                                // installed .info is parsed so beforeDownload can compare the two.
                                ModuleEntry infoEntry = UpdateInfoParser.verifyAndParseFile(infoFile);
                                infoFile = new File(infoFileName);
                                ModuleEntry currentInfo = UpdateInfoParser.verifyAndParseFile(infoFile);
                                Module module = modules.get(moduleName);
                                returnCode = module.beforeDownload(currentInfo, infoEntry);
                                if (returnCode != UpdaterResult.DONE) {
                                    String errorMessage = String.format("Conditions for downloading %s where not met. Error %s",
                                            moduleName, returnCode);
                                    throw new UpdaterException(errorMessage);
                                }

                                modulesToFiles.get(moduleName).addAll(infoEntry.files.values());
                                // The installed .info is listed first so that it is backed up and
                                // restored together with the module's data files.
                                modulesToInfoFiles.get(moduleName).add(new File(config.getInstallPath() + moduleName + ".info"));

                                // A single module with files to fetch is enough to go on; if no
                                // module has any, the server reports UP_TO_DATE.
                                updatesAvailable |= !modulesToFiles.get(moduleName).isEmpty();
                            }

                            if (returnCode == UpdaterResult.DONE && !updatesAvailable) {
                                return UpdaterResult.UP_TO_DATE;
                            }

                            // Collect the files that will be replaced so they get backed up together with the info files
                            for (String moduleName : targetModules) {
                                List<File> filesToBackup = modulesToInfoFiles.get(moduleName);
                                if (filesToBackup == null) {
                                    continue;
                                }
                                for (FileEntry entry : modulesToFiles.get(moduleName)) {
                                    // Sums the zip sizes for the final log line; three entries of
                                    // 1048576 bytes each are logged as 3.00MB expected.
                                    numberOfBytesExpected += entry.zipSize;
                                    // Keeps only the part after the last slash, so an entry named
                                    // a/b/c.dat maps to c.dat in the module's install path.
                                    String targetName = modules.get(moduleName).installPath()
                                            + entry.name.substring(entry.name.lastIndexOf("/") + 1);
                                    filesToBackup.add(new File(targetName));
                                }
                            }

                            for (String moduleName : targetModules) {
                                // The returned list replaces the stored one so that deletion or
                                // restore later works on the .bak names; a null result is treated
                                // as a backup failure.
                                List<File> backupInfoFiles = FileUtils.addExtension(modulesToInfoFiles.get(moduleName), ".bak");

                                if (backupInfoFiles != null) {
                                    modulesToInfoFiles.put(moduleName, backupInfoFiles);
                                    // Recorded per module so that a revert only touches modules
                                    // whose files were actually renamed.
                                    backedUpModules.add(moduleName);
                                } else {
                                    returnCode = UpdaterResult.ERROR_BACKUP;
                                    throw new UpdaterException("Failed to create backup");
                                }
                            }

                            for (String moduleName : targetModules) {
                                List<FileEntry> fileEntries = modulesToFiles.get(moduleName);
                                for (FileEntry entry : fileEntries) {
                                    // Each file goes to its module's install path; any failure
                                    // here jumps to the catch blocks, and the revert deletes what
                                    // was written.
                                    downloader.downloadFile(entry, modules.get(moduleName).installPath(), server.getAddress());
                                }
                            }

                            // Last point where a stop can take effect before the new info files
                            // are committed.
                            if (!status.trySetStatus(UpdaterStatus.STATUS.DONE)) {
                                throw new Downloader.UserAbortException("Force stop call");
                            }

                            // Renaming .tmp to .info commits the new module info, so the next run
                            // compares against it.
                            for (String moduleName : config.getTargetModules()) {
                                String tempInfoName = config.getInstallPath() + moduleName + ".info" + ".tmp";
                                File tempInfoFile = new File(tempInfoName);

                                if (tempInfoFile.exists()) {
                                    String infoName = config.getInstallPath() + moduleName + ".info";
                                    File infoFile = new File(infoName);
                                    tempInfoFile.renameTo(infoFile);
                                }
                            }

                            for (String moduleName : config.getTargetModules()) {
                                Module module = modules.get(moduleName);
                                // If a module fails to apply its changes, the whole attempt is
                                // treated as failed and reverted, including the renamed info
                                // files, whose previous versions come back from .bak.
                                returnCode = module.afterDownload();
                                if (returnCode != UpdaterResult.DONE) {
                                    String errorMessage = "Failed to apply changes for "+moduleName+". Error: "+returnCode;
                                    throw new UpdaterException(errorMessage);
                                }
                            }
                        } catch (FailedValidationException e) {
                            Log.e(TAG, "Content validation failed. " + e.getMessage());
                            // Each catch maps one failure kind to a result code; only
                            // ERROR_DOWNLOAD, from an I/O error or a downloader error, leads to
                            // trying the next server.
                            returnCode = UpdaterResult.ERROR_VALIDATION;
                        } catch (SSLPeerUnverifiedException e) {
                            Log.e(TAG, "SSL Pinning error: " + e.getMessage());
                            returnCode = UpdaterResult.ERROR_SSL_PINNING_FAILED;
                        } catch (IOException e) {
                            Log.e(TAG, "I/O error: " + e.getMessage());
                            returnCode = UpdaterResult.ERROR_DOWNLOAD;
                        } catch (ParseException e) {
                            Log.e(TAG, "Unrecognized content - module information could not be parsed");
                            returnCode = UpdaterResult.ERROR_PARSE;
                        } catch (UpdaterException e) {
                            Log.e(TAG, e.getMessage());
                        } catch (Downloader.UserAbortException e) {
                            Log.e(TAG, "Downloader: " + e.getMessage());
                            returnCode = UpdaterResult.ERROR_USER_ABORT;
                        } catch (Downloader.DownloaderException e) {
                            Log.e(TAG, "Downloader: " + e.getMessage());
                            returnCode = UpdaterResult.ERROR_DOWNLOAD;
                        } catch (ExceptionInInitializerError e)  {
                            Log.e(TAG, "Cannot access library. " + e.getMessage());
                            returnCode = UpdaterResult.ERROR_INITIALIZATION_REQUIRED;
                        } catch (Exception e) {
                            Log.e(TAG, "Unknown exception received", e);
                            returnCode = UpdaterResult.ERROR_INTERNAL;
                        } finally {
                            // A stop request overrides whatever error was recorded, so the caller
                            // sees ERROR_USER_ABORT.
                            if (status.isStopped() && returnCode != UpdaterResult.ERROR_USER_ABORT) {
                                Log.w(TAG, "The return code was updated to user abort ");
                                returnCode = UpdaterResult.ERROR_USER_ABORT;
                            }
                        }

                        // On success the .bak copies are no longer needed and are deleted.
                        if (returnCode == UpdaterResult.DONE) {
                            for (String moduleName : targetModules) {
                                FileUtils.deleteFiles(modulesToInfoFiles.get(moduleName));
                            }
                        } else {
                            Log.w(TAG, "Update failed, reverting back changed files");
                            for (String moduleName : targetModules) {
                                // Modules not backed up yet still hold their installed files and
                                // have nothing to revert.
                                if (!backedUpModules.contains(moduleName)) {
                                    continue;
                                }
                                Module module = modules.get(moduleName);
                                // When no VDF files existed before the update, the downloaded ones
                                // are kept rather than deleted, so they need not be fetched again.
                                if (moduleName.equals("axvdf-common-int") && ((ModuleVDF) module).noInitialVDFsFound()) {
                                    Log.i(TAG, "No VDF files where present before update. " +
                                            "Keeping the downloaded files to avoid downloading them again next time.");
                                    continue;
                                }
                                List<FileEntry> entries = modulesToFiles.get(moduleName);
                                for(FileEntry file : entries) {
                                    String name = file.name;
                                    int position = name.lastIndexOf("/");
                                    String fileName = name.substring(position + 1);
                                    String moduleInstallPath = modules.get(moduleName).installPath();
                                    // Removes each downloaded file by the same last-slash name
                                    // used when it was backed up.
                                    FileUtils.deleteFile(new File(moduleInstallPath, fileName));
                                }
                            }

                            for (String moduleName : targetModules) {
                                // Renames the .bak copies back to their original names, restoring
                                // the files and info that were installed before this attempt.
                                FileUtils.removeExtension(modulesToInfoFiles.get(moduleName), ".bak");
                            }
                        }

                        // Removes any leftover .bak and .tmp files, including uncommitted info
                        // files, before the next server is tried or the method returns.
                        cleanup(config);

                        // Only a download error moves on to the next server; with three servers
                        // and an I/O error on the first, the second is tried, and any other result
                        // ends the loop.
                        if (returnCode != UpdaterResult.ERROR_DOWNLOAD) {
                            break;
                        }
                    }

                    for (String moduleName : config.getTargetModules()) {
                        if (modules.containsKey(moduleName)) {
                            Module module = modules.get(moduleName);
                            // Every target module gets the final result once, after all server
                            // attempts.
                            module.afterUpdate(returnCode);
                        }
                    }

                    // The expected size logged is the one from the last server tried, because it
                    // is reset at the start of each attempt.
                    long total = System.currentTimeMillis() - start;
                    float secondsTook = total / 1000.0f;
                    Log.d(TAG, String.format("Update finished %s. Time took %.2fs. Expected to download %.2fMB. Downloaded %.2fMB. ",
                            (returnCode == UpdaterResult.DONE) ? "successfully" : "with error",
                            secondsTook,
                            numberOfBytesExpected / 1024f / 1024f,
                            downloader.getTotalDownloadSize() / 1024f / 1024f
                    ));

                    return returnCode;
                }
            }
        }

        // Reached for a null configuration, an empty module list, no update servers, or an install
        // path that could not be created.
        Log.e(TAG, errMessage);
        return UpdaterResult.ERROR_BAD_CONFIGURATION;
    }

    /**
     * Reads installPath/moduleName.idx and compares it with newIndex through equals; a missing
     * file, a read error or a parse error all count as changed.
     */
    protected boolean hasModuleIndexChanged(MavapiConfig config, String moduleName, ModuleIndex newIndex) {
        try {
            // Joins with "/", so a path already ending in a separator gives a double slash.
            String indexPath = String.format("%s/%s.idx", config.getInstallPath(), moduleName);
            File existingIndex = new File(indexPath);
            if (!existingIndex.exists()) {
                return true;
            }
            String indexAsString;
            try (BufferedSource indexAsSource = Okio.buffer(Okio.source(existingIndex))) {
                indexAsString = indexAsSource.readUtf8();
            }
            ModuleIndex localIndex = ModuleIndex.Parse.fromString(indexAsString);
            return !localIndex.equals(newIndex);
        }catch (Exception e) {
            Log.w(TAG, "Failed to check module index", e);
        }
        return true;
    }

    /**
     * Attempts to abort a running download.
     * */
    public UpdaterStatus.AbortResponse attemptStopDownload() {
        Log.d(TAG, "Sending attempt stop command");
        // The status decides whether the stop is accepted; the downloader is told to stop only
        // when the status reports stopped, and the running download then sees it at its next
        // check.
        UpdaterStatus.AbortResponse response = status.stop();

        if (status.isStopped()) {
            downloader.attemptStop();
        }

        return response;
    }

    /**
     * Deletes files ending in .bak or .tmp from the install path and from each target module's
     * install path, without descending into subdirectories.
     */
    private void cleanup(MavapiConfig config) {
        List<String> dirsToClean = new ArrayList<>();
        dirsToClean.add(config.getInstallPath());
        for (String moduleName : config.getTargetModules()) {
            Module module = modules.get(moduleName);
            dirsToClean.add(module.installPath());
        }

        for (String dirToClean : dirsToClean) {
            File dir = new File(dirToClean);
            String[] fileList = dir.list();

            // dir.list() returns null for a path that is missing or not a directory, and such
            // paths are skipped.
            if (fileList == null) {
                continue;
            }

            for (String fileName : fileList) {
                if (fileName.endsWith(".bak") || fileName.endsWith(".tmp")) {
                    File f = new File(dir, fileName);
                    FileUtils.deleteFile(f);
                }
            }
        }
    }
}
