/*
 * Sets the global config for both modules, runs one update and prints its result. It then lists
 * every installed file with its size, recursing through folders.
 */
package com.brarilia.mavapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The README's example, left out of the test run: updates both modules into
 * target/example-install from the server that the property update.server names.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterExample {

    @Test
    public void update() {
        File install = new File("target/example-install");
        // Without the update.server property, the server address is null.
        Mavapi.setConfig(new MavapiConfig(RuntimeEnvironment.getApplication(), install.getAbsolutePath(),
                Arrays.asList("axvdf-common-int", "avkccert-common-int"),
                Collections.singletonList(new MavapiConfig.UpdateServer(System.getProperty("update.server"))),
                false, "EXAMPLE"));
        // The no-argument download is called after Mavapi.setConfig, as in the tests that rely on
        // the global config.
        System.out.println("Update result: " + new Updater().download());
        print(install);
    }

    private static void print(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // Sorted so that the listing is stable, since listFiles gives no order.
            Arrays.sort(children);
            for (File child : children) {
                print(child);
            }
        } else {
            System.out.println("  " + file.getPath() + " (" + file.length() + " bytes)");
        }
    }
}
