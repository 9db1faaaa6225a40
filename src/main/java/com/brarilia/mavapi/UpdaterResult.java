/*
 * Results of one update run; the tests expect DONE after files were installed and UP_TO_DATE when
 * a repeated run finds nothing new.
 */
package com.brarilia.mavapi;

/**
 * The outcome of an update run.
 */
public enum UpdaterResult {
    DONE,
    UP_TO_DATE,
    ERROR_BAD_CONFIGURATION,
    ERROR_USER_ABORT,
    ERROR_VALIDATION,
    ERROR_SSL_PINNING_FAILED,
    ERROR_DOWNLOAD,
    ERROR_PARSE,
    ERROR_BACKUP,
    ERROR_INITIALIZATION_REQUIRED,
    ERROR_INTERNAL
}
