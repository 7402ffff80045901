/*
 * Shows one gift package passed in as a GiftInfo extra named "giftinfo" and lets the user claim it
 * or copy its code. While the gift is unclaimed (isget 0), the code field shows the remaining and
 * total counts and the button claims the gift through GiftManager. A success reply updates the
 * GiftInfo and both views in place. Once claimed, the same button copies the code to the
 * clipboard.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.usercenter.info.GiftInfo;
import com.belsanex.ganga.yijie.sdk.GameIconStore;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.GiftManager;

public class GiftDetailsActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int layoutId = ResourceUtil.getLayoutId(this,"belsanex_gift_details");
        // The inflated root is kept so that child views can be found by name under it and under
        // gift_title.
        View contentView = View.inflate(this, layoutId, null);
        setContentView(contentView);

        Intent intent = getIntent();
        // Assumes the starting intent carries this extra, since every later line reads from it.
        final GiftInfo giftInfo = (GiftInfo)intent.getSerializableExtra("giftinfo");

        View giftTitle = ResourceUtil.findViewByName(this, contentView, "gift_title");
        ImageView iconImage = (ImageView) ResourceUtil.findViewByName(this, giftTitle, "gift_icon");
        TextView nameText = (TextView) ResourceUtil.findViewByName(this, giftTitle, "gift_name");
        final TextView codeText = (TextView) ResourceUtil.findViewByName(this, giftTitle, "gift_code");
        final Button copyBtn = (Button) ResourceUtil.findViewByName(this, giftTitle, "btn_copy");
        TextView contentText = (TextView) ResourceUtil.findViewByName(this, contentView, "gift_content");
        TextView validityText = (TextView) ResourceUtil.findViewByName(this, contentView,"gift_validity");

        Bitmap icon = GameIconStore.loadIcon(this);
        iconImage.setImageBitmap(icon);
        nameText.setText(giftInfo.getGiftname());
        contentText.setText(giftInfo.getContent());
        // Validity shows the start and end values joined by "~" with no spacing.
        validityText.setText(giftInfo.getStarttime() + "~" + giftInfo.getEndtime());

        String code = null;
        String rightText = null;

        // isget 0 means not yet claimed: remain and total fill the sf_gift_remain format in that
        // order and the button reads sf_receive. Otherwise the stored code is shown and the button
        // reads sf_copy.
        if (giftInfo.getIsget() == 0) {
            String gift_remain = ResourceUtil.getString(this, "sf_gift_remain");
            code = String.format(gift_remain,giftInfo.getRemain(),giftInfo.getTotal());
            rightText = ResourceUtil.getString(this,"sf_receive");
        } else {
            code = giftInfo.getCode();
            rightText = ResourceUtil.getString(this,"sf_copy");
        }

        codeText.setText(code);
        copyBtn.setText(rightText);
        copyBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The state is read from giftInfo on every tap, so once a successful claim sets
                // isget to 1, the same listener takes the copy branch.
                if (giftInfo.getIsget() == 0) {
                    GiftManager.getInstance().updateGiftState(GiftDetailsActivity.this, giftInfo.getGiftid(), new YJInfoListener() {

                        @Override
                        public void onCallBack(int state, String message) {
                            // State 0 is success; any other state leaves giftInfo unchanged, so
                            // the next tap tries to claim again.
                            if (state == 0) {
                                // The returned message is the code: shown here, and copied by a
                                // later tap.
                                giftInfo.setIsget(1);
                                giftInfo.setCode(message);
                                codeText.setText(message);
                                copyBtn.setText(ResourceUtil.getString(GiftDetailsActivity.this, "sf_copy"));
                                ToastUtil.show(GiftDetailsActivity.this.getApplicationContext(), "领取成功");
                            } else {
                                ToastUtil.show(GiftDetailsActivity.this.getApplicationContext(), "领取失败");
                            }
                        }
                    });
                } else {
                    // Copies the code held in giftInfo, which is either the one carried by the
                    // intent or the one set by a claim.
                    ClipboardManager cm = (ClipboardManager) GiftDetailsActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(giftInfo.getCode());
                    ToastUtil.show(GiftDetailsActivity.this.getApplicationContext(), "复制成功");
                }
            }
        });

        View backButton = ResourceUtil.findViewByName(this, contentView, "btn_back");
        backButton.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    /**
     * Leaves back handling to the default Activity behaviour, just as the btn_back listener calls
     * finish.
     */
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Resolves a resource name to its id through ResourceUtil.getIdentifier.
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getIdentifier(this, name);
    }
}
