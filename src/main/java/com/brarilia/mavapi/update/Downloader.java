/*
 * Performs the HTTP side of an update with plain GET requests over HttpURLConnection, reading each
 * body fully into memory. A run calls initialize first and may then add headers. It fetches infos
 * as text and files as gzip data, which is decompressed and checked against its FileEntry before
 * it is written to disk. A stop request from another thread is polled between reads, so a download
 * ends with UserAbortException within one buffer of the request.
 */
package com.brarilia.mavapi.update;

import com.brarilia.mavapi.MavapiConfig;
import com.brarilia.mavapi.update.model.FileEntry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

/**
 * Fetches module infos and files from an update server.
 */
public class Downloader {

    /** A request that the server refused; errorCode is its HTTP status. */
    public static class DownloaderException extends Exception {
        public final int errorCode;

        public DownloaderException(String message, int errorCode) {
            super(message);
            this.errorCode = errorCode;
        }
    }

    /** A download that ended on a stop request. */
    public static class UserAbortException extends Exception {
        public UserAbortException(String message) {
            super(message);
        }
    }

    private final Map<String, String> headers = new HashMap<>();
    /**
     * Volatile because attemptStop is called from another thread while fetch polls the flag.
     */
    private volatile boolean stopRequested;
    /**
     * Counts bytes as they are read from response streams, for infos and files alike, including
     * the partial body of a stopped download.
     */
    private long totalDownloadSize;

    /**
     * Prepares a new run: no header, no stop request and nothing downloaded yet.
     */
    public void initialize(MavapiConfig config) {
        // Headers are cleared here, so setAdditionalHeader must be called after initialize to take
        // effect.
        headers.clear();
        stopRequested = false;
        totalDownloadSize = 0;
    }

    /**
     * Sets a header that is sent with every request.
     */
    public void setAdditionalHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * @return the text of {@code <address>/<module>.info}
     */
    public String downloadInfo(String module, String address) throws IOException, DownloaderException, UserAbortException {
        return new String(fetch(address + "/" + module + ".info"), StandardCharsets.UTF_8);
    }

    /**
     * Fetches the gzip-compressed file {@code <address>/<entry.name>}, checks the size and digest
     * of its content and writes it to targetDir + its last name segment.
     */
    public void downloadFile(FileEntry entry, String targetDir, String address)
            throws IOException, DownloaderException, UserAbortException, FailedValidationException {
        ByteString content;
        try (BufferedSource source = Okio.buffer(Okio.source(
                new GZIPInputStream(new ByteArrayInputStream(fetch(address + "/" + entry.name)))))) {
            content = source.readByteString();
        }
        // The size compared is the decompressed size, and nothing is written unless both size and
        // digest match, so a corrupt download never overwrites a file here.
        if (content.size() != entry.size || !content.sha256().hex().equals(entry.sha256)) {
            throw new FailedValidationException(entry.name + " does not match its size or digest");
        }
        // The entry name "axvdf-common-int/a.vdf" is fetched as address +
        // "/axvdf-common-int/a.vdf" but written as targetDir + "a.vdf", so targetDir must end in
        // the separator; an existing file is overwritten.
        try (BufferedSink sink = Okio.buffer(Okio.sink(new File(targetDir + entry.fileName())))) {
            sink.write(content);
        }
    }

    /**
     * Makes the running download, and any later one until the next initialize, end in a
     * UserAbortException.
     */
    public void attemptStop() {
        stopRequested = true;
    }

    /**
     * @return the bytes fetched since initialize
     */
    public long getTotalDownloadSize() {
        return totalDownloadSize;
    }

    private byte[] fetch(String url) throws IOException, DownloaderException, UserAbortException {
        // Checked before connecting, so a stop requested between requests ends the next request
        // without any traffic.
        checkStopped();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            // Any status other than 200 ends the request and carries the status code in
            // DownloaderException.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new DownloaderException("HTTP " + code + " for " + url, code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    checkStopped();
                    body.write(buffer, 0, read);
                    totalDownloadSize += read;
                }
            }
            // A stop that arrives during the last read still aborts, even though the whole body is
            // already in memory.
            checkStopped();
            return body.toByteArray();
        } finally {
            // Runs on every path, including aborts and errors.
            connection.disconnect();
        }
    }

    private void checkStopped() throws UserAbortException {
        if (stopRequested) {
            throw new UserAbortException("Download stopped");
        }
    }
}
