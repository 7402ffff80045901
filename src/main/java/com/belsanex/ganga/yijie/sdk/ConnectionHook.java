/*
 * Two hooks for setting up an HttpURLConnection, the second also given the task definition and
 * URL; both may throw IOException.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public interface ConnectionHook {
    void configureConnection(HttpURLConnection connection) throws IOException;

    void prepareConnection(HttpURLConnection connection, DownloadTaskDefinition task, URL url) throws IOException;
}
