/*
 * Thrown by Downloader.downloadFile and UpdateInfoParser.verifyAndParseFile, and declared as a
 * checked exception by their callers.
 */
package com.brarilia.mavapi.update;

/**
 * Thrown when downloaded content does not match the digest or size that it was announced with.
 */
public class FailedValidationException extends Exception {
    public FailedValidationException(String message) {
        super(message);
    }
}
