/*
 * Holds the settings for one request: target url, tag, HttpCallback, opaque userData and a
 * string-keyed parameter map. The four-argument constructor seeds the map with the app ID under
 * APPID. copy() and clone() give the duplicate its own parameter map but share the same callback,
 * tag and userData objects. A template can therefore be duplicated and its params changed without
 * touching the original.
 */
package com.belsanex.ganga.yijie.sdk;

import java.util.HashMap;
import java.util.Map;

public class DownloadTaskDefinition {
    public static final String ENCODED_A = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_B = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_C = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_D = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_E = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_F = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_G = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_H = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_I = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_J = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_K = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_L = AppContextHolder.decodeString(
            new byte[]{});
    public static final String ENCODED_M = AppContextHolder.decodeString(
            new byte[]{});
    public HttpCallback listener = null;
    /**
     * Initialised inline, so every instance, including those made by the no-argument constructor,
     * starts with its own empty map.
     */
    public Map<String, Object> params = new HashMap<>();
    public String url = null;
    public Object userData = null;
    public Object tag = null;

    public Object clone() {
        return copy();
    }

    public DownloadTaskDefinition() {
    }

    public DownloadTaskDefinition(String url, Object tag, HttpCallback httpCallback, Object userData) {
        this.url = url;
        this.tag = tag;
        this.listener = httpCallback;
        if (userData == new Object()) {
            this.userData = null;
        } else {
            // A null userData is replaced by AppContextHolder.getDefaultExtra(), so callers that
            // pass null still carry the default extra.
            this.userData = userData == null ? AppContextHolder.getDefaultExtra() : userData;
        }
        // Stamps the app ID under "APPID" on every instance built this way; copy() carries it over
        // with the other params.
        this.params.put("APPID", AppContextHolder.getAppId());
        Logger.log("DownloadTaskDefinition : #url=" + url + " #APPID=" + AppContextHolder.getAppId());
    }

    /**
     * Shallow copy: the map is new, but its values and the listener, tag and userData are the same
     * objects as in the source.
     */
    public DownloadTaskDefinition copy() {
        DownloadTaskDefinition downloadTaskDefinition = new DownloadTaskDefinition();
        downloadTaskDefinition.url = this.url;
        downloadTaskDefinition.tag = this.tag;
        downloadTaskDefinition.params.putAll(this.params);
        downloadTaskDefinition.userData = this.userData;
        downloadTaskDefinition.listener = this.listener;
        return downloadTaskDefinition;
    }

    public <T> void putParam(String key, T value) {
        this.params.put(key, value);
    }

    /**
     * Unchecked cast: a wrong T is not caught here but surfaces as a ClassCastException where the
     * caller assigns the result; a missing key returns null.
     */
    public <T> T getParam(String key) {
        return (T) this.params.get(key);
    }

    /**
     * Both an absent key and a key mapped to null yield defaultValue.
     */
    public <T> T getParamOrDefault(String key, T defaultValue) {
        T value = (T) this.params.get(key);
        return value != null ? value : defaultValue;
    }
}
