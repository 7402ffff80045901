/*
 * Self-check button of FindPasswordByOthersDialog: dismisses it without opening any other dialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class SelfCheckClickListener extends NoDoubleClickListener {

	final FindPasswordByOthersDialog dialog;

	SelfCheckClickListener(FindPasswordByOthersDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		dialog.dismiss();
	}

}
