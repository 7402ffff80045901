/*
 * An exception whose toString returns its package-visible message field, which is null unless set.
 */
package com.belsanex.ganga.yijie.sdk;

/**
 * SDK异常
 *
 *
 */
public class SdkException extends Exception {

    String message;

    /**
     * 取异常描述
     *
     * @return
     */
    @Override
    public String toString() {
        return message;
    }
}
