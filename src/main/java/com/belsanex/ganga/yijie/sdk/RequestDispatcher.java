/*
 * Picks the first registered RequestHandler whose canHandle accepts the definition's url, builds
 * its HttpTask and starts it if asked. A DefaultRequestHandler is always added first, so later
 * handlers are tried only when it declines.
 */
package com.belsanex.ganga.yijie.sdk;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class RequestDispatcher {
   private List<RequestHandler> handlers = new ArrayList();

   public RequestDispatcher() {
      this.addHandler(new DefaultRequestHandler());
   }

   public void addHandler(RequestHandler handler) {
      this.handlers.add(handler);
   }

   public HttpTask dispatch(DownloadTaskDefinition definition, boolean execute) throws MalformedURLException {
      for (RequestHandler aHandler : handlers)
      {
         if (!aHandler.canHandle(definition.url))
            continue;

         HttpTask httpTask = aHandler.createTask(definition);
         if (execute)
            httpTask.execute();
         return httpTask;
      }

      // Null when no handler accepts the url, so callers must check the result.
      return null;
   }
}
