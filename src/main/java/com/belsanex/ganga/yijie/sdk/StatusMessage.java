/*
 * Carries a decoded status code and message under the supplied op code.
 */
package com.belsanex.ganga.yijie.sdk;

public class StatusMessage extends ReadResult {

    public int code;
    public String message;


    public StatusMessage(int opCode) {
        super(opCode);
    }


}
