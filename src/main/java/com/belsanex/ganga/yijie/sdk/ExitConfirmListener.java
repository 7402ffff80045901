package com.belsanex.ganga.yijie.sdk;

import android.content.DialogInterface;
import android.os.Process;

// Kills the process when the user confirms the exit alert.
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final RealNameRegisterDialog dialog;

    ExitConfirmListener(RealNameRegisterDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Process.killProcess(Process.myPid());
    }
}
