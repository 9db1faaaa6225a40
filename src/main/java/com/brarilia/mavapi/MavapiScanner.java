/*
 * Declares only the two callbacks that a scan ends with, one for success and one for an error,
 * both carrying MavapiCallbackData.
 */
package com.brarilia.mavapi;

/**
 * The scanner of the SDK. Only its listener interface is part of this code: the scanning engine
 * calls it when a scan ends.
 */
public class MavapiScanner {

    public interface ScannerListener {
        void onScanComplete(MavapiCallbackData data);

        void onScanError(MavapiCallbackData data);
    }
}
