/*
 * Gathers device and environment values once in init and serves them from static fields through
 * getters. init must run first with a Context: until then the getters return their initial blanks
 * and zeros, and the cuid code needs that context. The cuid is looked up in order from the
 * in-memory field, SharedPreferences and then generateCuid. generateCuid tries a system setting,
 * then a file on external storage, and finally hashes the device id, the Android id and a random
 * UUID. The value found is written back to the other stores, so later runs get the same one.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

public class DeviceInfo {
  /**
   * These defaults hold until init runs, and networkType starts at 0, the same code used for an
   * unknown network.
   */
  private static String deviceId = "";
  private static String packageName = "";
  private static String macAddress = "";
  private static String model = "";
  private static String manufacturer = "";
  private static int screenWidth = 0;
  private static int screenHeight = 0;
  private static int sdkVersion = 0;
  private static long availMemory = 0L;
  private static int networkType;
  private static String ipAddress = "0";
  private static Context context;
  private static String cuid = "";

  public static void init(Context ctx) {
    context = ctx;
    try {
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

      // A null device id becomes the empty string, while an exception, such as a missing
      // phone-state permission, sets a fixed fallback instead.
      deviceId = (telephonyManager.getDeviceId() == null ? "" : telephonyManager.getDeviceId());
    } catch (Exception e) {
      deviceId = "123456789";
    }
    try {
      WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
      if (wifiInfo != null) {
        String address = wifiInfo.getMacAddress();
        // WifiInfo gives the IP as a packed int, and it is kept here as decimal text, not in
        // dotted form.
        ipAddress = Integer.toString(wifiInfo.getIpAddress());
        // When the MAC is null the IP text takes its place, and when there is no wifi info both
        // fields keep their defaults.
        macAddress = address == null ? ipAddress : address;
      }
    }
    catch (Exception e) {
      macAddress = "123456789";
    }
    packageName = context.getPackageName();
    model = Build.MODEL;
    manufacturer = Build.MANUFACTURER;
    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    // The display size comes from the older getWidth and getHeight calls on the default display.
    screenWidth = wm.getDefaultDisplay().getWidth();
    screenHeight = wm.getDefaultDisplay().getHeight();
    sdkVersion = Build.VERSION.SDK_INT;
    ActivityManager mAm = (ActivityManager)context
      .getSystemService(Context.ACTIVITY_SERVICE);
    ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
    mAm.getMemoryInfo(outInfo);
    // availMem is the available memory in bytes at init time and is not refreshed later.
    availMemory = outInfo.availMem;
    networkType = getNetworkType();
    // The result stays in the cuid field and is what getSerial returns.
    getCuid();
  }

  private static String getCuid() {
    // Each source is tried only when the one before it gave an empty value.
    if (TextUtils.isEmpty(cuid)) {
      cuid = readCachedCuid();
      if (TextUtils.isEmpty(cuid)) {
        cuid = generateCuid();
        // Only a non-empty generated value is cached, so an empty result is generated again on the
        // next call.
        if (!TextUtils.isEmpty(cuid)) {
          SharedPreferences prefs = context.getSharedPreferences("hj_datasdk_settings", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("hj_cuid_cache", cuid);
          // commit writes synchronously and blocks until the write is done.
          editor.commit();
        }
      }
    }
    return cuid;
  }

  private static String readCachedCuid()
  {
    SharedPreferences prefs = context.getSharedPreferences("hj_datasdk_settings", Context.MODE_PRIVATE);
    return prefs.getString("hj_cuid_cache", "");
  }

  private static int getNetworkType() {
    // 0 means no connection or an unknown one, 1 means wifi, and 2 to 4 come from
    // mapSubtypeToNetworkType for mobile. Any exception in the lookup is caught below and leaves
    // 0.
    int netType = 0;
    try
    {
      ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

      if (connectivityManager != null) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
          netType = 1;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
          netType = mapSubtypeToNetworkType(info.getSubtype());
        }
      } } catch (Exception e) {
      e.printStackTrace(); }
    return netType;
  }

  private static int mapSubtypeToNetworkType(int subType) {
    // Mobile subtypes are grouped by generation: for example EDGE gives 2, HSPA gives 3, LTE gives
    // 4, and any other subtype falls through to 0.
    switch (subType) {
    case TelephonyManager.NETWORK_TYPE_GPRS:
    case TelephonyManager.NETWORK_TYPE_EDGE:
    case TelephonyManager.NETWORK_TYPE_CDMA:
    case TelephonyManager.NETWORK_TYPE_1xRTT:
    case TelephonyManager.NETWORK_TYPE_IDEN:
      return 2;
    case TelephonyManager.NETWORK_TYPE_UMTS:
    case TelephonyManager.NETWORK_TYPE_EVDO_0:
    case TelephonyManager.NETWORK_TYPE_EVDO_A:
    case TelephonyManager.NETWORK_TYPE_HSDPA:
    case TelephonyManager.NETWORK_TYPE_HSUPA:
    case TelephonyManager.NETWORK_TYPE_HSPA:
    case TelephonyManager.NETWORK_TYPE_EVDO_B:
    case TelephonyManager.NETWORK_TYPE_EHRPD:
    case TelephonyManager.NETWORK_TYPE_HSPAP:
      return 3;
    case TelephonyManager.NETWORK_TYPE_LTE:
      return 4;
    }
    return 0;
  }

  public static String getDeviceId()
  {
    return deviceId;
  }

  public static String getSerial() {
    return cuid;
  }

  public static String getPackageName() {
    return packageName;
  }

  public static String getMacAddress() {
    return macAddress;
  }

  public static String getModel() {
    return model;
  }

  public static String getManufacturer() {
    return manufacturer;
  }

  public static long getAvailMemory() {
    return availMemory;
  }

  public static int getScreenWidth() {
    return screenWidth;
  }

  public static int getScreenHeight() {
    return screenHeight;
  }

  public static int getSdkVersion() {
    return sdkVersion;
  }

  public static boolean isBlank(String str) {
    // Null, whitespace-only text and the word "null" in any case all count as blank, so " NULL "
    // is blank.
    return (str == null) || ("".equalsIgnoreCase(str.trim())) || ("null".equalsIgnoreCase(str.trim()));
  }

  private static String generateCuid()
  {
    // This local deviceId shadows the static field but reads the same value through getDeviceId,
    // so init must have filled it first.
    String deviceId = getDeviceId();
    String androidID = getAndroidId();
    String systemCuid = "";
    String cacheCuid = "";
    try {
      systemCuid = Settings.System.getString(context.getContentResolver(), "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (!TextUtils.isEmpty(systemCuid)) {
      // A value found in system settings is also copied to the file, so both stores agree.
      writeCuidToFile(systemCuid);
      return systemCuid;
    }
    cacheCuid = readCuidFromFile();
    if (!TextUtils.isEmpty(cacheCuid)) {
    	// A value read from the file is copied back into system settings for the next lookup.
    	saveSystemSetting("", cacheCuid);
    }
    if (TextUtils.isEmpty(cacheCuid))
    {
      // The new value mixes in a random UUID, so it differs each time it is generated, even on the
      // same device. It is then saved to both stores.
      String value = deviceId + androidID + UUID.randomUUID().toString();
      cacheCuid = Hasher.hash(value);
      saveSystemSetting("", cacheCuid);
      writeCuidToFile(cacheCuid);
    }
    return cacheCuid;
  }

  private static void saveSystemSetting(String key, String value)
  {
    try {
      // Writing system settings can be refused by the platform, and any failure here is only
      // logged.
      Settings.System.putString(context.getContentResolver(), key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static String readCuidFromFile() {
    String content = "";
    try {
      File file = new File(Environment.getExternalStorageDirectory(), "");

      FileReader fileReader = new FileReader(file);
      BufferedReader bufferedReader = new BufferedReader(fileReader);
      StringBuilder sb = new StringBuilder();
      String line = "";
      // Lines are joined without separators before decoding.
      while ((line = bufferedReader.readLine()) != null) {
        sb.append(line);
      }
      bufferedReader.close();
      String text = sb.toString();
      // Content that is only whitespace counts as no value.
      if (!TextUtils.isEmpty(text.trim())) {
        return new String(Cipher
          .decrypt("", "", Base64Util.decode(text.getBytes())));
      }
      return "";
    }
    catch (FileNotFoundException e)
    {
      e.printStackTrace();
      // Every read error returns the empty string, so generateCuid moves on to the next source.
      return content; } catch (IOException e) {
      e.printStackTrace();
      return content;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return content;
  }

  private static void writeCuidToFile(String cuid) {
    if (!TextUtils.isEmpty(cuid)) {
      File file = null;
      FileWriter writer = null;
      try {
        file = new File(Environment.getExternalStorageDirectory(), "");
        File dirFile = new File(file.getParent());
        // The parent directories are created first, so the FileWriter does not fail on a missing
        // folder.
        dirFile.mkdirs();
        // Opening with append set to false overwrites any earlier content.
        writer = new FileWriter(file, false);

        byte[] rsaContent = Cipher.encrypt("", "", cuid.getBytes());
        writer.write(Base64Util.encode(rsaContent, "utf-8"));
        writer.flush();
        writer.close();
        // The writer is set to null after closing, so the finally block does not close it a second
        // time.
        writer = null;
      } catch (IOException e) {
        if (writer != null)
          try {
            writer.close();
            writer = null;
          } catch (IOException e1) {
            e1.printStackTrace();
          }
      }
      catch (Exception e2) {
        if (writer != null)
          try {
            writer.close();
            writer = null;
          } catch (IOException e3) {
            e3.printStackTrace();
          }
      }
      finally
      {
        if (writer != null)
          try {
            writer.close();
            writer = null;
          } catch (IOException e4) {
            e4.printStackTrace();
          }
      }
    }
  }

  private static String getAndroidId()
  {
    String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    // A blank or "null" Android id becomes the empty string before it is mixed into the cuid.
    if (isBlank(androidId)) {
      androidId = "";
    }
    return androidId;
  }
}
