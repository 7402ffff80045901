/*
 * Handles a tap on a saved account. It copies the name into the account field and into
 * lastAccount, and shows or hides the password row for that name. It then closes the dropdown,
 * resetting the arrow icon and the shared dropdownOpen flag.
 */
package com.belsanex.ganga.yijie.sdk;

import android.view.View;
import android.widget.AdapterView;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginDialog dialog;

    AccountItemClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int keyIcon = ResourceHelper.getDrawable(dialog.activity, "bottom_key");
        dialog.dropdownKeyIcon.setBackgroundResource(keyIcon);
        // The position indexes dialog.historyAccounts, which must be the same list that backs the
        // current adapter.
        String account = dialog.historyAccounts.get(position);
        dialog.accountEdit.setText(account);
        dialog.lastAccount = account;
        dialog.setPasswordRowVisibility(account);
        dialog.accountListParent.setVisibility(View.GONE);
        LoginDialog.dropdownOpen = false;
    }
}
