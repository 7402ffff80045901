package com.belsanex.ganga.yijie.sdk;

import android.content.Context;

/**
 * Unbinds the bound phone: UnbindDialog with code and unbind type 1.
 */
public class UnbindPhoneDialog extends UnbindDialog {

    public UnbindPhoneDialog(Context context, String phone) {
        super(context, phone, 1);
    }
}
