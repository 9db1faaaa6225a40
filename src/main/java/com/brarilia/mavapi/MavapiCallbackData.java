package com.brarilia.mavapi;

/**
 * What the scanning engine hands to a {@link MavapiScanner.ScannerListener}.
 */
public class MavapiCallbackData {
}
