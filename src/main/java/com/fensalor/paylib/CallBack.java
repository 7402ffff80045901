/*
 * A single-method callback that is handed a URL string.
 */
package com.fensalor.paylib;

public interface CallBack {
    void onToActivity(String url);
}
