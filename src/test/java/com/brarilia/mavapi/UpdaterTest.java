/*
 * Drives Updater end to end against a local HTTP server that serves files from a temporary folder,
 * installing into another temporary folder. Each test publishes module infos in the format
 * UpdateInfoParser reads, runs download, and checks the installed files, the infos and the result.
 * A hook on file requests lets a test stop a run midway. The global config is cleared after every
 * test, so no test sees another's setting.
 */
package com.brarilia.mavapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brarilia.mavapi.update.ModuleIndex;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {

    private static final String VDF = "axvdf-common-int";
    private static final String CERT = "avkccert-common-int";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private HttpServer server;
    private File served;
    private File install;
    /**
     * Runs on the server thread for every request that is not for an info; volatile so that a
     * test's replacement is seen there.
     */
    private volatile Runnable onFileRequest = () -> { };

    @Before
    public void startServer() throws IOException {
        served = temp.newFolder("served");
        install = new File(temp.getRoot(), "install");
        // Port 0 lets the system pick a free port, which address() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ok/", exchange -> {
            // Maps "/ok/x" to served/x, so an info is served/<module>.info and a file is
            // served/<module>/<name>.
            File file = new File(served, exchange.getRequestURI().getPath().substring("/ok/".length()));
            if (!file.getName().endsWith(".info")) {
                onFileRequest.run();
            }
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file answers 404 with no body; -1 tells HttpServer that there is no body,
            // since 0 would mean a chunked one.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // Every request under /broken/ fails with 500 and stands for a server that is down.
        server.createContext("/broken/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that the next test starts with no global config, which
        // configurationErrorsEndBadConfiguration relies on.
        Mavapi.setConfig(null);
    }

    private String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * Each path becomes one server, in the order given; with no paths the config has no server.
     */
    private MavapiConfig config(List<String> modules, String... paths) {
        MavapiConfig.UpdateServer[] servers = new MavapiConfig.UpdateServer[paths.length];
        for (int i = 0; i < paths.length; i++) {
            servers[i] = new MavapiConfig.UpdateServer(address(paths[i]));
        }
        return new MavapiConfig(RuntimeEnvironment.getApplication(), install.getPath(), modules,
                Arrays.asList(servers), false, "TEST");
    }

    private MavapiConfig config() {
        return config(Arrays.asList(VDF, CERT), "/ok");
    }

    private static byte[] gzip(String content) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    /** Serves a module info of the given version with its files, each named and holding name + version. */
    private void publish(String module, String version, String... names) throws IOException {
        // Example: publish(VDF, "1", "a.vdf") gives the headers module=axvdf-common-int, version=1
        // and engine=8.3.0.1. It then adds a line for axvdf-common-int/a.vdf with size 7, the gzip
        // size and the digest of "a.vdf 1".
        StringBuilder body = new StringBuilder("module=" + module + "\nversion=" + version + "\nengine=8.3.0." + version + "\n");
        for (String name : names) {
            String content = name + " " + version;
            byte[] zipped = gzip(content);
            File file = new File(served, module + "/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), zipped);
            // The size is the string length, which equals the UTF-8 byte count only because the
            // names and versions are ASCII.
            body.append(module).append('/').append(name).append(' ').append(content.length()).append(' ')
                    .append(zipped.length).append(' ').append(ByteString.encodeUtf8(content).sha256().hex()).append('\n');
        }
        // The digest covers the whole body including its last newline, which matches how
        // UpdateInfoParser splits off the final line.
        body.append(ByteString.encodeUtf8(body.toString()).sha256().hex()).append('\n');
        Files.write(new File(served, module + ".info").toPath(), body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void publishBoth(String version) throws IOException {
        publish(VDF, version, "a.vdf", "b.vdf");
        publish(CERT, version, "c.crt", "d.crt");
    }

    private String installed(String path) throws IOException {
        return new String(Files.readAllBytes(new File(install, path).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void updateInstallsTheModulesAndThenIsUpToDate() throws IOException {
        publishBoth("1");
        Mavapi.setConfig(config());

        // The first run installs each file under install/<module>/ and copies the info byte for
        // byte beside that folder.
        assertEquals(UpdaterResult.DONE, new Updater().download());
        assertEquals("a.vdf 1", installed(VDF + "/a.vdf"));
        assertEquals("d.crt 1", installed(CERT + "/d.crt"));
        assertEquals(new String(Files.readAllBytes(new File(served, VDF + ".info").toPath()), StandardCharsets.UTF_8), installed(VDF + ".info"));
        assertTrue(new File(install, CERT + ".info").isFile());

        // Nothing new is published, so the second run has nothing to fetch.
        assertEquals(UpdaterResult.UP_TO_DATE, new Updater().download());
    }

    @Test
    public void configurationErrorsEndBadConfiguration() throws IOException {
        publish(VDF, "1", "a.vdf");
        // No config was set and none is passed.
        assertEquals(UpdaterResult.ERROR_BAD_CONFIGURATION, new Updater().download());
        // An empty module list.
        assertEquals(UpdaterResult.ERROR_BAD_CONFIGURATION, new Updater().download(config(Collections.emptyList(), "/ok")));
        // A config with no update server.
        assertEquals(UpdaterResult.ERROR_BAD_CONFIGURATION, new Updater().download(config(Arrays.asList(VDF))));
        // A module name that matches no known module.
        assertEquals(UpdaterResult.ERROR_BAD_CONFIGURATION, new Updater().download(config(Arrays.asList(VDF, "unknown"), "/ok")));
        // The server has no info of the certificate module.
        assertEquals(UpdaterResult.ERROR_BAD_CONFIGURATION, new Updater().download(config()));
    }

    @Test
    public void aFileWithAWrongDigestEndsValidationAndKeepsWhatWasInstalled() throws IOException {
        publishBoth("1");
        assertEquals(UpdaterResult.DONE, new Updater().download(config()));
        String vdfInfo = installed(VDF + ".info");
        String certInfo = installed(CERT + ".info");

        publishBoth("2");
        // The new d.crt content keeps the size of the version 2 entry but not its digest.
        Files.write(new File(served, CERT + "/d.crt").toPath(), gzip("d.crt 3"));
        assertEquals(UpdaterResult.ERROR_VALIDATION, new Updater().download(config()));

        // Every file and both infos are still version 1, and the folder listings show that the
        // failed run left nothing behind.
        assertEquals("a.vdf 1", installed(VDF + "/a.vdf"));
        assertEquals("b.vdf 1", installed(VDF + "/b.vdf"));
        assertEquals("c.crt 1", installed(CERT + "/c.crt"));
        assertEquals("d.crt 1", installed(CERT + "/d.crt"));
        assertEquals(vdfInfo, installed(VDF + ".info"));
        assertEquals(certInfo, installed(CERT + ".info"));
        assertArrayEquals(new String[] {"a.vdf", "b.vdf"}, sorted(new File(install, VDF).list()));
        assertArrayEquals(new String[] {"c.crt", "d.crt"}, sorted(new File(install, CERT).list()));

        // A later module's info fails before anything was backed up: the earlier module keeps its files.
        Files.write(new File(served, CERT + ".info").toPath(), "module=x\n".getBytes(StandardCharsets.UTF_8));
        // The new info "module=x" has no digest line and names another module.
        assertEquals(UpdaterResult.ERROR_VALIDATION, new Updater().download(config()));
        assertEquals("a.vdf 1", installed(VDF + "/a.vdf"));
        assertEquals("b.vdf 1", installed(VDF + "/b.vdf"));
        assertEquals(vdfInfo, installed(VDF + ".info"));
    }

    private static String[] sorted(String[] names) {
        // File.list gives no order, so the names are sorted in place before they are compared.
        Arrays.sort(names);
        return names;
    }

    @Test
    public void aFailingServerIsFollowedByTheNext() throws IOException {
        publishBoth("1");
        // /broken is tried first and answers 500; the run still ends DONE by using /ok.
        assertEquals(UpdaterResult.DONE, new Updater().download(config(Arrays.asList(VDF, CERT), "/broken", "/ok")));
        assertEquals("c.crt 1", installed(CERT + "/c.crt"));
    }

    @Test
    public void aStopDuringADownloadEndsUserAbort() throws IOException {
        publishBoth("1");
        Updater updater = new Updater();
        // The stop is requested on the first file request, after the infos were fetched, so the
        // abort hits a file download.
        onFileRequest = updater::attemptStopDownload;

        assertEquals(UpdaterResult.ERROR_USER_ABORT, updater.download(config()));
        assertFalse(new File(install, VDF + ".info").exists());
        assertFalse(new File(install, CERT + ".info").exists());

        // The stop does not carry over to the next run, and a finished run can't be stopped.
        onFileRequest = () -> { };
        assertEquals(UpdaterResult.DONE, updater.download(config()));
        // After DONE, attemptStopDownload reports ALREADY_DONE, the same answer UpdaterStatus.stop
        // gives from DONE.
        assertEquals(UpdaterStatus.AbortResponse.ALREADY_DONE, updater.attemptStopDownload());
    }

    @Test
    public void moduleIndexChangesUnlessTheInstalledOneIsEqual() throws Exception {
        MavapiConfig config = config();
        Updater updater = new Updater();
        ModuleIndex index = ModuleIndex.Parse.fromString("a.vdf 01ab\nb.vdf 02cd\n");
        // No index file is installed yet, so any index counts as changed.
        assertTrue(updater.hasModuleIndexChanged(config, VDF, index));

        install.mkdirs();
        // The installed index lives at <install>/<module>.idx; its lines are in reverse order,
        // which ModuleIndex equality ignores.
        Files.write(new File(install, VDF + ".idx").toPath(), "b.vdf 02cd\na.vdf 01ab\n".getBytes(StandardCharsets.UTF_8));
        assertFalse(updater.hasModuleIndexChanged(config, VDF, index));
        // A different digest for b.vdf makes the index differ.
        assertTrue(updater.hasModuleIndexChanged(config, VDF, ModuleIndex.Parse.fromString("a.vdf 01ab\nb.vdf 03ef\n")));
    }
}
