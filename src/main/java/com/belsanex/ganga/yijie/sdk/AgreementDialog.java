/*
 * Builds a title-less dialog from hj_agreement_layout and fills its text view from one of two
 * string resources, chosen by the constructor flag. Pressing the agree button closes it. A touch
 * outside does not close it, but back still can, since setCancelable is left at its default.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Shows the service agreement (serviceAgreement true) or the privacy agreement over the dialog
 * that opened it; the agree button closes it.
 */
public class AgreementDialog extends Dialog {
    private boolean serviceAgreement;

    public AgreementDialog(Activity activity, boolean serviceAgreement) {
        super(activity, ResourceUtil.getStyleId(activity, "sf_dialog_style"));
        this.setCanceledOnTouchOutside(false);
        this.serviceAgreement = serviceAgreement;
        // requestFeature has to run before any content is set, so it is called here, ahead of the
        // setContentView in onCreate.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext(), "hj_agreement_layout"), null);
        TextView content = (TextView) view.findViewById(ResourceUtil.getId(getContext(), "agree_content_tv"));
        content.setText(ResourceUtil.getString(getContext(), serviceAgreement ? "sf_service_agreement" : "sf_privacy_agreement"));
        view.findViewById(ResourceUtil.getId(getContext(), "agree_btn")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }
}
