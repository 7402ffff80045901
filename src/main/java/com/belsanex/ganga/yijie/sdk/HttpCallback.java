/*
 * Receives each state of an HttpTask; HttpTask always posts these calls to the main thread.
 */
package com.belsanex.ganga.yijie.sdk;

public interface HttpCallback {
    void onRequestStateChanged(HttpTask task, TaskState state, Object obj);
}
