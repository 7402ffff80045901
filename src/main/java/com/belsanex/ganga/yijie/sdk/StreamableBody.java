/*
 * A request body that writes itself to a stream and can report its length in advance.
 */
package com.belsanex.ganga.yijie.sdk;

import java.io.OutputStream;

public interface StreamableBody
{
  public abstract void writeTo(OutputStream out);

  public abstract long getContentLength();
}
