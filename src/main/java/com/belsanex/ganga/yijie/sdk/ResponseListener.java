/*
 * Callback that receives a success flag, the response data and a message.
 */
package com.belsanex.ganga.yijie.sdk;

public interface ResponseListener {
    void response(boolean success, ResponseData rd, String message);
}
