/*
 * Supplies the rows of the LoginDialog saved-account dropdown from a list of names it holds by
 * reference. getView reuses row views through AccountViewHolder, picks a guest or regular icon,
 * and attaches a DeleteAccountClick for the row's position. After a confirmed delete,
 * ConfirmDeleteListener edits accounts and reports through the optional OnAccountDeletedListener.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class HistoryAccountAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, and by DeleteAccountClick and ConfirmDeleteListener to open the dialog
     * and reach storage.
     */
    Context context;
    /**
     * Not copied: AccountDropdownClick passes dialog.historyAccounts, so a removal here also
     * changes the dialog's list.
     */
    ArrayList<String> accounts;
    /**
     * May stay null; ConfirmDeleteListener checks it before calling.
     */
    OnAccountDeletedListener accountDeletedListener;

    public HistoryAccountAdapter(Context context, ArrayList<String> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    public int getCount() {
        // A null list counts as zero rows.
        return this.accounts == null ? 0 : this.accounts.size();
    }

    public Object getItem(int position) {
        return this.getAccount(position);
    }

    public String getAccount(int position) {
        return this.accounts.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when an earlier row is removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        HistoryAccountAdapter.AccountViewHolder holder;
        // A row view is inflated only when the ListView has none to recycle. The holder stored as
        // its tag saves repeated findViewById lookups.
        if (convertView == null) {
            holder = new AccountViewHolder();
            convertView = View.inflate(this.context, ResourceHelper.getLayout(this.context, "belsanex_history_account_item"), null);
            holder.accountText = (TextView) convertView.findViewById(this.getResId("history_account"));
            holder.deleteButton = (LinearLayout) convertView.findViewById(this.getResId("clear_account_btn"));
            holder.accountIcon = (ImageView) convertView.findViewById(this.getResId("item_img"));
            convertView.setTag(holder);
        } else {
            holder = (HistoryAccountAdapter.AccountViewHolder) convertView.getTag();
        }

        // guest accounts get their own icon
        if (this.accounts.get(position).contains("游客")) {
            int guestIcon = ResourceHelper.getDrawable(this.context, "quick_his");
            holder.accountIcon.setBackgroundResource(guestIcon);
        } else {
            int accountIcon = ResourceHelper.getDrawable(this.context, "hj_account_gray");
            holder.accountIcon.setBackgroundResource(accountIcon);
        }

        holder.accountText.setText(this.accounts.get(position));
        // A new listener on every bind, because a recycled row may now show a different position.
        holder.deleteButton.setOnClickListener(new DeleteAccountClick(this, position));
        return convertView;
    }

    protected int getResId(String key) {
        return ResourceHelper.getId(this.context, key);
    }

    public void setOnAccountDeletedListener(OnAccountDeletedListener listener) {
        this.accountDeletedListener = listener;
    }

    public interface OnAccountDeletedListener {
        void onAccountDeleted(String accountName);
    }

    /**
     * Holds the three child views of one row and is stored as that row's tag.
     */
    public class AccountViewHolder {
        ImageView accountIcon;
        TextView accountText;
        LinearLayout deleteButton;

        protected AccountViewHolder() {
        }
    }
}
