/*
 * Static server endpoints and a default key; none is final, so any can be reassigned at runtime.
 */
package com.belsanex.ganga.yijie.sdk;

public class SdkConfig {
  public static String payServerUrl = "http://pay.example/fs/service";
  public static String channelServerUrl = "http://channelfront.example:5284/channelfront/channel/fs";
  public static String defaultKey = "12345678";

}
