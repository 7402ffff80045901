/*
 * execute posts Started to the main thread and then runs run on a new thread. run reports Stopped
 * with the status code for any non-200 reply, Finished with the bytes, or Error with the
 * IOException. It disconnects in every case.
 */
package com.belsanex.ganga.yijie.sdk;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * POSTs the definition's body to its url on a worker thread, loads the reply into the
 * definition's tag (a PacketWriter) and reports each state to its listener on the main thread.
 */
public class HttpTask implements Runnable {
    private final DownloadTaskDefinition definition;
    private final URL url;
    private final ConnectionHook hook;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The URL is parsed here, so a malformed url fails when the task is built rather than on the
     * worker thread.
     */
    public HttpTask(DownloadTaskDefinition definition, ConnectionHook hook) throws MalformedURLException {
        this.definition = definition;
        this.url = new URL(definition.url);
        this.hook = hook;
    }

    public void execute() {
        report(TaskState.Started, null);
        new Thread(this).start();
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // configureConnection runs before the fixed timeouts, the POST method and output are
            // set, so those later settings replace anything the hook chose for them.
            hook.configureConnection(connection);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // Headers come from userData only when it is a Map; keys and values are turned into
            // strings, and a null one becomes "null".
            if (definition.userData instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) definition.userData).entrySet()) {
                    connection.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
            hook.prepareConnection(connection, definition, url);
            // A missing body is sent as zero bytes. The fixed length must equal the bytes written
            // below or the write fails.
            byte[] body = definition.getParamOrDefault(DownloadTaskDefinition.ENCODED_B, new byte[0]);
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                report(TaskState.Stopped, connection.getResponseCode());
                return;
            }
            InputStream in = connection.getInputStream();
            byte[] data = StreamUtil.readFully(in, -1, 4096, null);
            in.close();
            // The reply replaces whatever the PacketWriter held, and the same array is also passed
            // on with Finished.
            if (definition.tag instanceof PacketWriter) {
                ((PacketWriter) definition.tag).load(data, 0, data.length);
            }
            report(TaskState.Finished, data);
        } catch (IOException e) {
            Logger.log(e);
            report(TaskState.Error, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(final TaskState state, final Object obj) {
        final HttpCallback listener = definition.listener;
        if (listener != null) {
            // Posting to the main looper keeps listener calls on the main thread and in the order
            // they were reported; with no listener, nothing is posted.
            mainHandler.post(() -> listener.onRequestStateChanged(HttpTask.this, state, obj));
        }
    }
}
