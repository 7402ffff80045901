/*
 * Callback interface that receives a list of pay type strings.
 */
package com.fensalor.paylib;

import java.util.List;

public interface PayTCallBack {
    void payTypeList(List<String> types);
}
