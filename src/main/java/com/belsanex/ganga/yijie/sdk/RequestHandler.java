/*
 * A handler claims URLs through canHandle and builds an HttpTask for them.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.MalformedURLException;

public interface RequestHandler {
    boolean canHandle(String url);

    HttpTask createTask(DownloadTaskDefinition definition) throws MalformedURLException;
}
