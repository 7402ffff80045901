/*
 * Back button of FindPasswordByOthersDialog; delegates to finishWithResult, which closes it and
 * opens a LoginDialog.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class FindPasswordByOthersBackListener extends NoDoubleClickListener {

	final FindPasswordByOthersDialog dialog;

	FindPasswordByOthersBackListener(FindPasswordByOthersDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		dialog.finishWithResult();
	}

}
