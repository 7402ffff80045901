/*
 * On tap, greys the get-code label to #a1a1a1 and asks FindPasswordDialog to send a code, with no
 * input check first.
 */
package com.belsanex.ganga.yijie.sdk;

import android.graphics.Color;
import android.view.View;

class FindPasswordSendCodeListener extends NoDoubleClickListener {
	final FindPasswordDialog dialog;

	FindPasswordSendCodeListener(FindPasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onNoDoubleClick(View v) {
		dialog.getCodeText.setTextColor(Color.parseColor("#a1a1a1"));
		dialog.sendCode();
	}

}
