/*
 * Shows the pending order (product, price, currency and wallet deductions, remaining amount) and
 * lets the user choose how to pay the rest. Data comes from static state in UserSession,
 * CurrencyManager, PayOrderStore and AppContextHolder; amounts are kept in hundredths and divided
 * by 100 for display. The pay types that are offered come from a bitmask, and the chosen bit is
 * kept in selectPayType, which PayButtonListener hands to PayRequester. The back button reports a
 * cancel to the pay listener before closing.
 */
package com.belsanex.ganga.pay.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJPayListener;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.CurrencyManager;
import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.PayManager;
import com.belsanex.ganga.yijie.sdk.PayRequester;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.PayOrderStore;
import com.belsanex.ganga.yijie.sdk.UserSession;

public class YijiePayActivity extends Activity{

	/**
	 * Set once in onCreate; it may be null, so each call site checks PayManager's listener first.
	 */
	YJPayListener payListner;
	/**
	 * Zero means nothing has been chosen yet. Otherwise it holds one pay-type bit (2, 8, 4, 16 or
	 * 32), or PAY_TYPE_PLATFORM when nothing is left to pay.
	 */
	int selectPayType=0;
	RadioButton rbtn_aplipay_web = null;//支付宝网页
	RadioButton rbtn_aplipay_app = null;//支付宝app
	RadioButton rbtn_wx_web  = null;//微信web支付
	RadioButton rbtn_wx_plugin = null;//微信
	RadioButton rbtn_up=null;//银联

    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	View ll = View.inflate(this, ResourceUtil.getLayoutId(this, "sf_pay_layout"), null);
		setContentView(ll);

    	this.payListner = PayManager.getInstance().getPayListener();
		View backBtn = ll.findViewById(getResourceId("btn_back"));
		backBtn.setOnClickListener(new NoDoubleClickListener() {
			public void onNoDoubleClick(View v) {
				if(PayManager.getInstance().getPayListener()!=null){
					payListner.payFail(YJResultData.PAY_CANCEL, "pay cancel");
				}
				finish();
			}
		});
		TextView tvAccount = (TextView)ll.findViewById(getResourceId("account")) ;
		tvAccount.setText(String.format(ResourceUtil.getString(this, "sf_account_name") , UserSession.getUsername()));
		TextView tvBalance = (TextView)ll.findViewById(getResourceId("balance")) ;
		// Values are stored in hundredths, so a balance of 1234 is passed to the format as 12.34.
		tvBalance.setText(String.format(ResourceUtil.getString(this, "sf_balance") , CurrencyManager.currencyName , CurrencyManager.currencyBalance / 100.0));
		TextView tvWallet = (TextView)ll.findViewById(getResourceId("wallet")) ;
		tvWallet.setText(String.format(ResourceUtil.getString(this, "sf_wallet") , PayOrderStore.getWalletBalance() / 100.0));

		// Looked up on the activity rather than on ll; this works only because setContentView has
		// already run.
		final LinearLayout infoBar = (LinearLayout)findViewById(getResourceId("pay_info_bar")) ;
    	addPayInfoView(infoBar, String.format(ResourceUtil.getString(this, "sf_pay_name") ,PayOrderStore.getProductName()));
    	addPayInfoView(infoBar, String.format(ResourceUtil.getString(this, "sf_pay_price") ,PayOrderStore.getProductPrice() / 100.0));
    	// The currency and wallet lines appear only when those deductions are non-zero.
    	if (PayOrderStore.getCurrencyPay() != 0)
    		addPayInfoView(infoBar, String.format(ResourceUtil.getString(this, "sf_pay_curr") , CurrencyManager.currencyName , PayOrderStore.getCurrencyPay() / 100.0));
    	if (PayOrderStore.getWalletPay() != 0)
    		addPayInfoView(infoBar, String.format(ResourceUtil.getString(this, "sf_pay_wallet") ,PayOrderStore.getWalletPay() / 100.0));
		// The rate is stored in tenths, so a stored 85 is formatted as 8.5.
		addPayInfoView(infoBar, String.format(ResourceUtil.getString(this, "sf_pay_remain") ,PayOrderStore.getActualPay() / 100.0,CurrencyManager.payRate/10.0));

		
		Button paybBtn = (Button)ll.findViewById(getResourceId("pay_button"));
		paybBtn.setOnClickListener(new PayButtonListener(this));
		final TextView tvPayType = (TextView)ll.findViewById(getResourceId("pay_type_pro"));
    	final RadioGroup rgPayWay = (RadioGroup)ll.findViewById(getResourceId("pay_type"));
    	// When nothing remains to pay, no buttons or listener are set up and the selector stays
    	// hidden.
    	if (PayOrderStore.getActualPay() == 0)
    	{
    		//无需另外付款，不显示支付方式
    		selectPayType = PayRequester.PAY_TYPE_PLATFORM;
			tvPayType.setVisibility(View.INVISIBLE);
			rgPayWay.setVisibility(View.INVISIBLE);
			return;
		}
        // Each set bit adds one choice, and the order of the checks below decides the default. For
        // example, 0x14 (4 and 16) adds both web WeChat and the plugin, and preselects 4 because
        // it is tested first.
        long payType=AppContextHolder.getPayTypes();
        Logger.log("YijiePayActivity:#paytype="+payType);
        if((payType&2)!=0){
			rbtn_aplipay_web= addRadioButton(rgPayWay,ResourceUtil.getString(this, "sf_alipay"),ResourceUtil.getDrawableId(this, "sf_zfb_pay"));
            // Only the first added button is preselected; later ones see a non-zero value and are
            // left unchecked.
            if(selectPayType==0){
                selectPayType=2;
                rbtn_aplipay_web.setChecked(true);
                // The check is set before the change listener is registered, so the marker is
                // drawn here directly.
                refreshRadioButton(rbtn_aplipay_web);
            }

		}
        if((payType&8)!=0){
			rbtn_aplipay_app= addRadioButton(rgPayWay,ResourceUtil.getString(this, "sf_alipay_app"),ResourceUtil.getDrawableId(this, "sf_zfb_pay"));
            if(selectPayType==0){
                selectPayType=8;
                rbtn_aplipay_app.setChecked(true);
                refreshRadioButton(rbtn_aplipay_app);
            }

		}
		
        if((payType&4)!=0){
			rbtn_wx_web= addRadioButton(rgPayWay,ResourceUtil.getString(this, "sf_wx_web"),ResourceUtil.getDrawableId(this, "sf_wx_pay"));
            if(selectPayType==0){
                selectPayType=4;
                rbtn_wx_web.setChecked(true);
                refreshRadioButton(rbtn_wx_web);
            }

		}
		
        if((payType&0x10)!=0){
            rbtn_wx_plugin= addRadioButton(rgPayWay,ResourceUtil.getString(this, "sf_wechatpay"),ResourceUtil.getDrawableId(this, "sf_wx_pay"));
            if(selectPayType==0){
                selectPayType=16;
                rbtn_wx_plugin.setChecked(true);
                refreshRadioButton(rbtn_wx_plugin);
            }

		}

        if((payType&0x20)!=0){
            rbtn_up= addRadioButton(rgPayWay,ResourceUtil.getString(this, "sf_uppay"),ResourceUtil.getDrawableId(this, "sf_up_pay"));
            if(selectPayType==0){
                selectPayType=32;
                rbtn_up.setChecked(true);
                refreshRadioButton(rbtn_up);
            }

        }
        // Registered after the defaults are set, so the setChecked calls above do not pass through
        // it.
        rgPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{

		    	// Buttons exist only for enabled bits, so each field is null-checked before its id
		    	// is compared.
		    	if(rbtn_aplipay_web!=null&&checkedId== rbtn_aplipay_web.getId())
		    	{
		    		selectPayType = 2;
					refreshRadioButton(rbtn_aplipay_web);
		    	}else if(rbtn_aplipay_app!=null&&checkedId== rbtn_aplipay_app.getId())
                {
                    selectPayType = 8;
                    refreshRadioButton(rbtn_aplipay_app);
                }
		    	else if(rbtn_wx_web!=null&&checkedId== rbtn_wx_web.getId())
		    	{
		    		selectPayType = 4;
					refreshRadioButton(rbtn_wx_web);
		    	}
                else if(rbtn_wx_plugin!=null&&checkedId== rbtn_wx_plugin.getId())
                {
                    selectPayType = 16;
                    refreshRadioButton(rbtn_wx_plugin);
                }
                else if(rbtn_up!=null&&checkedId== rbtn_up.getId())
                {
                    selectPayType = 32;
                    refreshRadioButton(rbtn_up);
                }
			}
		});
    }

    /**
     * Gives rb the selected marker on its right and resets every other created button to its icon
     * alone. Buttons that were never created are skipped, and a button not among the fields clears
     * every marker.
     */
    final void refreshRadioButton(RadioButton rb)
	{
		if (rb == rbtn_aplipay_web)
			rbtn_aplipay_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_zfb_pay"), 0, ResourceUtil.getDrawableId(this, "sf_pay_type_selected"), 0);
		else if (rbtn_aplipay_web != null)
			rbtn_aplipay_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_zfb_pay"), 0, 0, 0);

        if (rb == rbtn_aplipay_app)
            rbtn_aplipay_app.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_zfb_pay"), 0, ResourceUtil.getDrawableId(this, "sf_pay_type_selected"), 0);
        else if (rbtn_aplipay_app != null)
            rbtn_aplipay_app.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_zfb_pay"), 0, 0, 0);

		if (rb == rbtn_wx_web)
			rbtn_wx_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_wx_pay"), 0, ResourceUtil.getDrawableId(this, "sf_pay_type_selected"), 0);
		else if (rbtn_wx_web != null)
			rbtn_wx_web.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_wx_pay"), 0, 0, 0);

        if (rb == rbtn_wx_plugin)
            rbtn_wx_plugin.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_wx_pay"), 0, ResourceUtil.getDrawableId(this, "sf_pay_type_selected"), 0);
        else if (rbtn_wx_plugin != null)
            rbtn_wx_plugin.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_wx_pay"), 0, 0, 0);

        if (rb == rbtn_up)
            rbtn_up.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_up_pay"), 0, ResourceUtil.getDrawableId(this, "sf_pay_type_selected"), 0);
        else if (rbtn_up != null)
            rbtn_up.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawableId(this, "sf_up_pay"), 0, 0, 0);
	}
    protected int getResourceId(String name)
    {
		return ResourceUtil.getId(this, name);
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		
	}
    /**
     * Appends one line of black text to the info bar, in call order.
     */
    private TextView addPayInfoView(LinearLayout layout,String text)
	{
		TextView tvInfo = new TextView(this);
		tvInfo.setText(text);
		tvInfo.setTextColor(Color.BLACK);
		tvInfo.setTextSize(16);
		tvInfo.setPadding(0, 5, 0, 5);
		layout.addView(tvInfo);
		return tvInfo;
		
	}
	
	/**
	 * A transparent button drawable hides the radio circle, so only the icon and text show and
	 * refreshRadioButton draws the selection. No id is assigned here; RadioGroup gives an id to
	 * any added child that lacks one, and the change listener compares against that id.
	 */
	private RadioButton addRadioButton(RadioGroup layout,String text,int iconId)
	{
		RadioButton tvInfo = new RadioButton(this);
		RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 8, 10, 8);
		tvInfo.setLayoutParams(params);
		tvInfo.setText(text);
		tvInfo.setTextSize(16);
		tvInfo.setTextColor(ResourceUtil.getColor(this, "sf_black_color"));
		tvInfo.setPadding(5,0,5,0);
		tvInfo.setButtonDrawable(this.getResources().getDrawable(android.R.color.transparent));
		tvInfo.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);//左上右下
		tvInfo.setCompoundDrawablePadding(5);
		tvInfo.setVisibility(View.VISIBLE);
		layout.addView(tvInfo);
		return tvInfo;
		
	}
	
}
