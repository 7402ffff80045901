package com.belsanex.ganga.yijie.sdk;

import java.net.MalformedURLException;

/** Takes http and https URLs. */
public class DefaultRequestHandler implements RequestHandler {

    @Override
    public boolean canHandle(String url) {
        // A null URL is refused instead of throwing, and the scheme check is case-sensitive.
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    @Override
    public HttpTask createTask(DownloadTaskDefinition definition) throws MalformedURLException {
        return new HttpTask(definition, new DefaultConnectionHook() {
        });
    }
}
