/*
 * Base ConnectionHook whose two callbacks do nothing, so a subclass overrides only the stage it
 * needs. It also holds fourteen public string constants shared by all users of the class.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class DefaultConnectionHook implements ConnectionHook {
    /**
     * Each constant is computed once, during class initialization, by passing its own byte array
     * to AppContextHolder.readBytesAsString. The result is then shared as a static final value.
     */
    public static final String encodedString1 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString2 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString3 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString4 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString5 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString6 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString7 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString8 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString9 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString10 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString11 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString12 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString13 = AppContextHolder.readBytesAsString(new byte[]{});
    public static final String encodedString14 = AppContextHolder.readBytesAsString(new byte[]{});

    /**
     * Default is a no-op. Subclasses override it to adjust the connection and may throw
     * IOException, as the signature allows.
     */
    @Override
    public void configureConnection(HttpURLConnection connection) throws IOException {
    }

    /**
     * No-op default for the step that also receives the download task definition and the target
     * URL, so an override can act per task.
     */
    @Override
    public void prepareConnection(HttpURLConnection connection, DownloadTaskDefinition task, URL url) throws IOException {
    }
}
