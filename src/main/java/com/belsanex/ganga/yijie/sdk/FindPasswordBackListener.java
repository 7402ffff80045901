/*
 * Back button of FindPasswordDialog: closes it and reopens ChooseFindMethodDialog with the same
 * activity and fromBindFlow flag.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;

class FindPasswordBackListener extends NoDoubleClickListener {
	final FindPasswordDialog dialog;

	FindPasswordBackListener(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		dialog.dismiss();
		new ChooseFindMethodDialog(dialog.activity, dialog.fromBindFlow).show();
	}

}
