/*
 * Adds only the module name to the shared Module steps.
 */
package com.brarilia.mavapi.update;

/**
 * The certificate module: the common module behaviour alone.
 */
public class ModuleAVKCCert extends Module {
    public ModuleAVKCCert() {
        super("avkccert-common-int");
    }
}
