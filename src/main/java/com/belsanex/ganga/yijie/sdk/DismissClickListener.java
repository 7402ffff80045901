/*
 * Dialog button listener whose click only dismisses the dialog that raised it, so the prompt
 * closes with nothing else done.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
  final FloatHandler owner;

  DismissClickListener(FloatHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int which) {
    dialogInterface.dismiss();
  }
}
