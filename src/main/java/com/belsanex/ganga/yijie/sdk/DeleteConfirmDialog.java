/*
 * Inflates hj_delete_history_layout and wires its sure and cancel views. The callback is optional:
 * a click with none set just closes the dialog. dismiss runs before the callback, so the callback
 * runs after this dialog has been asked to close.
 */
package com.belsanex.ganga.yijie.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Asks before a saved account is removed from the history list. Each button closes the dialog,
 * then tells the callback.
 */
public class DeleteConfirmDialog extends Dialog {
    /**
     * Read when a button is clicked, so the most recent setCallback wins, whether it was called
     * before or after show.
     */
    private Callback callback;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public DeleteConfirmDialog(Context context) {
        super(context, ResourceUtil.getStyleId(context, "sf_dialog_style"));
        this.setCanceledOnTouchOutside(false);
        // Back still closes the dialog without calling either callback method, since setCancelable
        // is left at its default.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), ResourceUtil.getLayoutId(getContext(), "hj_delete_history_layout"), null);
        view.findViewById(ResourceUtil.getId(getContext(), "sure_tv")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        view.findViewById(ResourceUtil.getId(getContext(), "cancel_tv")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        setContentView(view);
    }
}
