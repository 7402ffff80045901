/*
 * Gives the phone-register request and response the REQ_REPORT and RSP_REPORT opcodes.
 */
package com.belsanex.ganga.yijie.sdk;

public class ProtocolIds {
    public static int phoneRegisterRequest = OpCodes.REQ_REPORT;
    public static int phoneRegisterResponse = OpCodes.RSP_REPORT;
}
