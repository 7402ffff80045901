/*
 * Shows a recharge screen where the user picks or types an amount, sees how it splits between the
 * wallet balance and an outside payment, chooses a payment channel and starts a payment. onCreate
 * builds the whole screen: it fills the account and balance labels and appends pay-info lines
 * whose layout depends on PayOrderStore.getOrderType(). It adds one radio button per enabled bit
 * of the pay-type mask and wires all listeners. The price grid and the text field both write
 * selectPrice and recompute payWallet and payRemain, which the recharge button passes to
 * PayOrderStore before calling PayRequester. Payment results and the back button close the screen
 * and pass a result to the listener taken from PayManager in onCreate.
 */
package com.belsanex.ganga.pay.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.CurrencyManager;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.PayManager;
import com.belsanex.ganga.yijie.sdk.PayRequester;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.PayOrderStore;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.UserSession;

public class YijieRechargeActivity extends Activity {
    /**
     * These three labels are created by addPayInfoView in onCreate. Which of them exist depends on
     * the order type and the wallet balance, so the update code repeats the same checks before
     * writing to them.
     */
    TextView payWalletText;
    TextView payAmountText;
    TextView getCurrencyText;
    YJPayListener payListner;
    /**
     * Holds one of the channel bits 2, 8, 4, 16 or 32, or 0 while no channel has been offered; the
     * recharge button may overwrite it with PayRequester.PAY_TYPE_PLATFORM.
     */
    int selectPayType = 0;
    /**
     * Amount in whole units, taken from a grid tile or the text field, whichever was used last; a
     * value of 0 makes the recharge button refuse to proceed.
     */
    int selectPrice = 0;
    RadioButton rbtn_aplipay_web = null;
    RadioButton rbtn_aplipay_app = null;
    RadioButton rbtn_wx_web = null;
    RadioButton rbtn_wx_plugin = null;
    RadioButton rbtn_up = null;
    EditText inputPrice = null;
    /**
     * Both values are kept in hundredths: the labels divide them by 100.0, and setActualPay
     * receives payRemain unchanged. Both stay 0 until an amount is chosen.
     */
    long payWallet = 0;//此次充值所需要钱包余额
    long payRemain = 0;//游戏币折算成真实货币

    /**
     * The item click handler indexes this array by grid position, so the adapter's items must line
     * up with these entries in the same order.
     */
    int[] priceMap = {50, 100, 200, 500, 1000, 2000};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout and every view id below are looked up by name at run time through
        // ResourceUtil rather than through generated resource constants.
        View view = View.inflate(this, ResourceUtil.getLayoutId(this, "sf_charge_layout"), null);
        setContentView(view);

        // Captured once here; the back button and both payment callbacks call this captured
        // instance.
        payListner = PayManager.getInstance().getPayListener();


        view.findViewById(getResourceId("activity_layout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached to the very view this id names, so the check holds for
                // every click it receives, and tapping the background hides the soft keyboard.
                if (v.getId() == ResourceUtil.getIdentifier(YijieRechargeActivity.this, "activity_layout")) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

            }
        });


        view.findViewById(getResourceId("btn_back")).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cancel result is sent only when PayManager currently holds a listener; the
                // screen closes in either case.
                if (PayManager.getInstance().getPayListener() != null) {
                    payListner.payFail(YJResultData.PAY_CANCEL, "pay cancel");
                }
                YijieRechargeActivity.this.finish();
            }
        });


        //当前账号
        TextView account = (TextView) view.findViewById(getResourceId("account"));
        account.setText(String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_account_name"), UserSession.getUsername()));

        //游戏名
        TextView name = (TextView) view.findViewById(getResourceId("game"));
        name.setText(String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_game_name"), AppContextHolder.getGameName(this)));

        //游戏币余额
        TextView currency_balance = (TextView) view.findViewById(getResourceId("currency_balance"));
        // Currency and wallet balances are stored in hundredths and shown divided by 100.0, so a
        // stored balance of 1250 is shown as 12.5.
        currency_balance.setText(String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_balance"), CurrencyManager.currencyName, CurrencyManager.currencyBalance / 100.0));

        //钱包余额
        TextView wallet_balance = (TextView) view.findViewById(getResourceId("wallet_balance"));
        wallet_balance.setText(String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet"), PayOrderStore.getWalletBalance() / 100.0));


        LinearLayout pay_info = (LinearLayout) findViewById(getResourceId("pay_info_bar"));

        // Order type 2 gets two lines, both formatted from selectPrice directly. Any other type
        // gets a currency line, a wallet line only when the wallet balance is nonzero, and an
        // actual-pay line. Because the wallet line is optional, every later write to payWalletText
        // sits behind the same balance check.
        if (PayOrderStore.getOrderType() == 2) {

            payWalletText = addPayInfoView(pay_info, String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_recharge"), selectPrice));

            payAmountText = addPayInfoView(pay_info, String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_pay"), selectPrice));
        } else {
            getCurrencyText = addPayInfoView(pay_info, String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_get_currency"), 0, CurrencyManager.currencyName));
            if (PayOrderStore.getWalletBalance() != 0) {
                payWalletText = addPayInfoView(pay_info, String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_pay_wallet"), (selectPrice) / 1.0));
            }

            // selectPrice is still 0 here, so the first placeholder formats as 0 until an amount
            // is chosen; the second placeholder shows payRate divided by 10.
            payAmountText = addPayInfoView(pay_info, String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_actual_pay"), (float) selectPrice * CurrencyManager.payRate, CurrencyManager.payRate / 10.0));
        }

        final PriceGridAdapter adapter = new PriceGridAdapter(this);
        final GridView priceGrid = (GridView) view.findViewById(getResourceId("select_price"));
        priceGrid.setAdapter(adapter);
        priceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        //输入价格
        inputPrice = (EditText) view.findViewById(getResourceId("input_price"));
        inputPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Typing overrides any tile pick, so every tile is redrawn as unselected. Tile
                // clicks do not clear the text field either, so whichever control was touched last
                // decides selectPrice.
                for (int i = 0; i < priceGrid.getChildCount(); i++) {
                    priceGrid.getChildAt(i).setBackgroundResource(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_price_unselected"));
                }

                // An empty field counts as 0, which the recharge button refuses; any other text is
                // parsed as a decimal int.
                int price = (inputPrice.getText().toString().isEmpty()) ? 0 : Integer.valueOf(inputPrice.getText().toString());
                YijieRechargeActivity.this.selectPrice = price;

                // In order type 2 the whole amount is paid outside the wallet: payRemain becomes
                // selectPrice times 100, and payWallet is left unchanged.
                if (PayOrderStore.getOrderType() == 2) {
                    String payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_recharge"), selectPrice);
                    YijieRechargeActivity.this.payWalletText.setText(payWalletStr);
                    YijieRechargeActivity.this.payRemain = selectPrice * 100;
                    String payAmountStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_pay"), selectPrice);
                    YijieRechargeActivity.this.payAmountText.setText(payAmountStr);
                } else {
                    String currencyStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_get_currency"), selectPrice, CurrencyManager.currencyName);
                    YijieRechargeActivity.this.getCurrencyText.setText(currencyStr);
                    String payWalletStr;
                    // The wallet covers as much of the cost as it can. With payRate 100,
                    // selectPrice 50 and a wallet balance of 3000, the cost is 5000, so payWallet
                    // becomes 3000 and payRemain becomes 2000, shown as 30.0 and 20.0. With a
                    // balance of 8000 the else branch sets payWallet to 5000 and payRemain to 0.
                    if (selectPrice * CurrencyManager.payRate >= PayOrderStore.getWalletBalance()) {
                        YijieRechargeActivity.this.payWallet = PayOrderStore.getWalletBalance();
                        YijieRechargeActivity.this.payRemain = selectPrice * CurrencyManager.payRate - PayOrderStore.getWalletBalance();
                        payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_pay_wallet"), payWallet / 100.0);
                    } else {
                        YijieRechargeActivity.this.payWallet = selectPrice * CurrencyManager.payRate;
                        YijieRechargeActivity.this.payRemain = 0L;
                        payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_pay_wallet"), payWallet / 100.0);
                    }
                    if (PayOrderStore.getWalletBalance() != 0) {
                        YijieRechargeActivity.this.payWalletText.setText(payWalletStr);
                    }

                    // payRemain is the part still to be paid outside the wallet, shown in whole
                    // units by dividing by 100.0.
                    String payAmountStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_actual_pay"), payRemain / 100.0, CurrencyManager.payRate / 10.0);
                    YijieRechargeActivity.this.payAmountText.setText(payAmountStr);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        RadioGroup radioGroup = (RadioGroup) view.findViewById(getResourceId("rg_pay_type"));//支付方式
        // Each bit of the mask enables one channel. Buttons are added and tested in the order 2,
        // 8, 4, 0x10, 0x20, and only the first one found is checked and recorded as the default.
        // For a mask of 0x14 that is the bit 4 button, and the 0x10 button is added unchecked.
        // With none of these bits set, selectPayType stays 0.
        int type = (int) AppContextHolder.getPayTypeMask();

        if ((type & 2) != 0) {
            rbtn_aplipay_web = addRadioButton(radioGroup, ResourceUtil.getStringId(this, "sf_alipay"), ResourceUtil.getDrawableId(this, "sf_zfb_pay"));
            if (selectPayType == 0) {
                selectPayType = 2;
                rbtn_aplipay_web.setChecked(true);
                refreshRadioButton(rbtn_aplipay_web);
            }
        }

        if ((type & 8) != 0) {
            rbtn_aplipay_app = addRadioButton(radioGroup, ResourceUtil.getStringId(this, "sf_alipay_app"), ResourceUtil.getDrawableId(this, "sf_zfb_pay"));
            if (selectPayType == 0) {
                selectPayType = 8;
                rbtn_aplipay_app.setChecked(true);
                refreshRadioButton(rbtn_aplipay_app);
            }
        }

        if ((type & 4) != 0) {
            rbtn_wx_web = addRadioButton(radioGroup, ResourceUtil.getStringId(this, "sf_wx_web"), ResourceUtil.getDrawableId(this, "sf_wx_pay"));
            if (selectPayType == 0) {
                selectPayType = 4;
                rbtn_wx_web.setChecked(true);
                refreshRadioButton(rbtn_wx_web);
            }
        }

        if ((type & 0x10) != 0) {
            rbtn_wx_plugin = addRadioButton(radioGroup, ResourceUtil.getStringId(this, "sf_wechatpay"), ResourceUtil.getDrawableId(this, "sf_wx_pay"));
            if (selectPayType == 0) {
                selectPayType = 16;
                rbtn_wx_plugin.setChecked(true);
                refreshRadioButton(rbtn_wx_plugin);
            }
        }

        if ((type & 0x20) != 0) {
            rbtn_up = addRadioButton(radioGroup, ResourceUtil.getStringId(this, "sf_uppay"), ResourceUtil.getDrawableId(this, "sf_up_pay"));
            if (selectPayType == 0) {
                selectPayType = 32;
                rbtn_up.setChecked(true);
                refreshRadioButton(rbtn_up);
            }
        }

        // Buttons that were never added stay null, hence the null checks before the ids are
        // compared; each branch restores the bit value its button was created for.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbtn_aplipay_web != null && checkedId == rbtn_aplipay_web.getId()) {
                    selectPayType = 2;
                    refreshRadioButton(rbtn_aplipay_web);
                } else if (rbtn_aplipay_app != null && checkedId == rbtn_aplipay_app.getId()) {
                    selectPayType = 8;
                    refreshRadioButton(rbtn_aplipay_app);
                } else if (rbtn_wx_web != null && checkedId == rbtn_wx_web.getId()) {
                    selectPayType = 4;
                    refreshRadioButton(rbtn_wx_web);
                } else if (rbtn_wx_plugin != null && checkedId == rbtn_wx_plugin.getId()) {
                    selectPayType = 16;
                    refreshRadioButton(rbtn_wx_plugin);
                } else if (rbtn_up != null && checkedId == rbtn_up.getId()) {
                    selectPayType = 32;
                    refreshRadioButton(rbtn_up);
                }
            }
        });
        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tile click dismisses the keyboard opened by the amount field before changing
                // the selection.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                view.setBackgroundResource(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_price_selected"));//设置背景边框
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (i != position) {
                        parent.getChildAt(i).setBackgroundResource(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_price_unselected"));
                    }

                }

                // From here the code repeats the same split as the text watcher above. A change to
                // the calculation must be made in both places, or the labels and the values
                // submitted will differ depending on how the amount was entered.
                YijieRechargeActivity.this.selectPrice = priceMap[position];

                if (PayOrderStore.getOrderType() == 2) {
                    String payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_recharge"), selectPrice);
                    YijieRechargeActivity.this.payWalletText.setText(payWalletStr);
                    YijieRechargeActivity.this.payRemain = selectPrice * 100;
                    String payAmountStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_wallet_pay"), selectPrice);
                    YijieRechargeActivity.this.payAmountText.setText(payAmountStr);
                } else {

                    String currencyStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_get_currency"), selectPrice, CurrencyManager.currencyName);
                    YijieRechargeActivity.this.getCurrencyText.setText(currencyStr);
                    String payWalletStr;
                    if (selectPrice * CurrencyManager.payRate >= PayOrderStore.getWalletBalance()) {
                        YijieRechargeActivity.this.payWallet = PayOrderStore.getWalletBalance();
                        YijieRechargeActivity.this.payRemain = selectPrice * CurrencyManager.payRate - YijieRechargeActivity.this.payWallet;
                        payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_pay_wallet"), payWallet / 100.0);
                    } else {
                        YijieRechargeActivity.this.payWallet = selectPrice * CurrencyManager.payRate;
                        YijieRechargeActivity.this.payRemain = 0L;
                        payWalletStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_pay_wallet"), payWallet / 100.0);
                    }
                    if (PayOrderStore.getWalletBalance() != 0) {
                        YijieRechargeActivity.this.payWalletText.setText(payWalletStr);
                    }

                    String payAmountStr = String.format(ResourceUtil.getStringId(YijieRechargeActivity.this, "sf_actual_pay"), payRemain / 100.0, CurrencyManager.payRate / 10.0);
                    YijieRechargeActivity.this.payAmountText.setText(payAmountStr);
                }

            }
        });

        Button rechargeBtn = (Button) view.findViewById(getResourceId("recharge_button"));//充值按钮
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops submission when no amount is chosen, whether nothing has been picked yet
                // or the field was emptied.
                if (selectPrice == 0) {
                    ToastUtil.show(YijieRechargeActivity.this, "输入金额需要大于0");
                    return;
                }

                // 钱包余额足够时全部使用钱包支付
                if (YijieRechargeActivity.this.payRemain == 0) {
                    YijieRechargeActivity.this.selectPayType = PayRequester.PAY_TYPE_PLATFORM;
                }

                // The store receives payRemain as the actual payment and the product price
                // converted to hundredths, so an amount of 50 is stored as 5000. Both are written
                // before pay() is called.
                PayOrderStore.setActualPay(YijieRechargeActivity.this.payRemain);
                PayOrderStore.setProductPrice(YijieRechargeActivity.this.selectPrice * 100);
                // This listener closes the screen on either outcome and then relays the result.
                PayRequester.getInstance().pay(YijieRechargeActivity.this, YijieRechargeActivity.this.selectPayType, new YJPayListener() {
                    @Override
                    public void paySuccess(String message) {
                        // The screen closes before the result is passed to the listener captured
                        // in onCreate, when there is one.
                        YijieRechargeActivity.this.finish();
                        if (PayManager.getInstance().getPayListener() != null) {
                            payListner.paySuccess(message);
                        }
                    }

                    @Override
                    public void payFail(int code, String message) {
                        // Same order as on success: the screen closes first, then the failure code
                        // and message are relayed if PayManager still holds a listener.
                        YijieRechargeActivity.this.finish();
                        if (PayManager.getInstance().getPayListener() != null) {
                            payListner.payFail(code, message);
                        }
                    }
                });
            }
        });

    }

    /**
     * Creates a plain black label, appends it to the bar and returns it, so the caller can keep a
     * reference and rewrite its text as the amount changes.
     */
    private TextView addPayInfoView(LinearLayout payType, String text) {
        TextView textView = new TextView(YijieRechargeActivity.this);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(16);
        textView.setPadding(0, 5, 0, 0);
        payType.addView(textView);
        return textView;

    }

    /**
     * The id parameter is a drawable resource shown to the left of the text, not a view id. The
     * default radio circle is replaced by a transparent drawable, so the icon and the marker added
     * by refreshRadioButton are the only visuals. No view id is set here; the check listener
     * compares against whatever getId() returns.
     */
    private RadioButton addRadioButton(RadioGroup rg, String buttonText, int id) {
        RadioButton radioButton = new RadioButton(this);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);

        lp.setMargins(10, 8, 10, 8);
        radioButton.setLayoutParams(lp);
        radioButton.setText(buttonText);
        radioButton.setTextSize(16);
        radioButton.setTextColor(ResourceUtil.getColor(YijieRechargeActivity.this, "sf_black_color"));
        radioButton.setPadding(5, 0, 5, 0);
        radioButton.setButtonDrawable(getResources().getDrawable(android.R.color.transparent));

        radioButton.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        radioButton.setCompoundDrawablePadding(5);
        radioButton.setVisibility(View.VISIBLE);
        rg.addView(radioButton);
        return radioButton;
    }


    /**
     * Draws the selection marker on the right of cur and resets every other added button to its
     * icon alone; buttons that were never added are null and are skipped.
     */
    final void refreshRadioButton(RadioButton cur) {
        if (cur == rbtn_aplipay_web) {
            rbtn_aplipay_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_zfb_pay"), 0, ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_pay_type_selected"), 0);
        } else if (rbtn_aplipay_web != null) {
            rbtn_aplipay_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_zfb_pay"), 0, 0, 0);
        }

        if (cur == rbtn_aplipay_app) {
            rbtn_aplipay_app.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_zfb_pay"), 0, ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_pay_type_selected"), 0);
        } else if (rbtn_aplipay_app != null) {
            rbtn_aplipay_app.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_zfb_pay"), 0, 0, 0);
        }

        if (cur == rbtn_wx_web) {
            rbtn_wx_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_wx_pay"), 0, ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_pay_type_selected"), 0);
        } else if (rbtn_wx_web != null) {
            rbtn_wx_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_wx_pay"), 0, 0, 0);
        }

        if (cur == rbtn_wx_plugin) {
            rbtn_wx_plugin.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_wx_pay"), 0, ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_pay_type_selected"), 0);
        } else if (rbtn_wx_plugin != null) {
            rbtn_wx_plugin.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_wx_pay"), 0, 0, 0);
        }

        if (cur == rbtn_up) {
            rbtn_up.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_up_pay"), 0, ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_pay_type_selected"), 0);
        } else if (rbtn_up != null) {
            rbtn_up.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(YijieRechargeActivity.this, "sf_up_pay"), 0, 0, 0);
        }
    }

    /**
     * Resolves a view id by name through ResourceUtil; every id lookup in onCreate goes through
     * this method.
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getIdentifier(this, name);
    }

    /**
     * Closes the screen; unlike the on-screen back button, this path reports no cancel result to
     * the pay listener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }




}
