/*
 * Shows the user's pay records as a paged list. onCreate builds the screen and binds
 * PayRecordAdapter to the static payData list. It requests the first page only when that list is
 * empty, and scrolling to the end and coming to rest requests the next page of MAX_COUNT records.
 * getPayList passes each answer to parasePayRecord or straight to sendMessage; mHandler then hides
 * the waiting indicator, clears loading, and refreshes the list, shows the empty tip or toasts an
 * error. payData, index, loadFlag and loading are static and outlive the screen, and
 * UserCenterActivity resets them through clearPayRecode.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.usercenter.info.PayInfo;
import com.belsanex.ganga.yijie.sdk.AppContextHolder;
import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.PayInfoManager;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消费记录
 */
public class PayRecordActivity extends Activity {

    /**
     * 获取消费记录成功
     */
    public static final int GET_PAYRECORD_SUCCESS = 1;

    /**
     * 获取消费记录失败
     */
    public static final int GET_PAYRECORD_ERROR = 2;

    /**
     * 分页加载数目
     */
    private static final int MAX_COUNT = 30;

    /**
     * Shared by every instance and kept after this screen closes. onCreate fetches only when it is
     * empty. UserCenterActivity.clearPayRecode empties it and also resets index, loadFlag and loading.
     */
    public static ArrayList<PayInfo> payData = new ArrayList<PayInfo>();

    /**
     * Offset of the next page to request: the count of records loaded, e.g. 0, 30, 60.
     */
    public static int index = 0;

    /**
     * Set while a page requested on scroll is under way, so no other page is requested before it
     * answers.
     */
    public static boolean loading = false;

    /**
     * Pay type labels, indexed by code minus one in parasePayRecord; the last entry also serves
     * code 16.
     */
    private final String[] paytypeMap = {"易接支付", "支付宝", "微信", "支付宝", "微信", "银联", "游戏币"};
    ListView payList;

    /**
     * Shown, with payList hidden, when a successful load leaves payData empty.
     */
    TextView emptyTip;

    /**
     * Set by onScroll while the last row is visible and cleared after a page is requested, so one
     * idle event at the bottom starts at most one request; UserCenterActivity also resets it.
     */
    public static boolean loadFlag = false;

    PayRecordAdapter adapter;

    /**
     * Same object as this, kept so the anonymous listeners can pass the activity rather than
     * themselves.
     */
    private Activity activity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        int content_view_id = ResourceUtil.getLayoutId(this, "belsanex_pay_record");
        View view = View.inflate(this, content_view_id, null);
        setContentView(view);

        // 返回
        View backView = ResourceUtil.findView(this, view, "btn_back");
        backView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        payList = (ListView) ResourceUtil.findView(this, view, "pay_list");
        emptyTip = (TextView) ResourceUtil.findView(this, view, "empty_tip");
        // Paging works in two steps: onScroll records whether the end of the list is on screen,
        // and the next idle scroll state decides whether to fetch.
        payList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The size check needs at least one full page loaded.
                if (loadFlag && scrollState == SCROLL_STATE_IDLE && payData.size() >= MAX_COUNT && !loading) {
                    // A size that is not a multiple of the page size means the last page came back
                    // short, so there are no more pages; e.g. 60 records request offset 60, while
                    // 45 records stop paging.
                    if (payData.size() % MAX_COUNT == 0) {
                        // A page that failed leaves the size as it was, so the same page is asked
                        // for again.
                        index = payData.size();
                        loading = true;
                        getPayList();
                        // Cleared so that further idle events wait until onScroll sees the end
                        // again.
                        loadFlag = false;
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // True only when the last visible row is the last item, e.g. rows 20 to 29 of 30;
                // an empty list never counts as being at the end.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount > 0)) {
                    loadFlag = true;
                } else {
                    loadFlag = false;
                }
            }
        });
        // The adapter starts on the shared list itself; reloadList later swaps in a copy.
        adapter = new PayRecordAdapter(activity, payData);
        payList.setAdapter(adapter);

        // Records kept from an earlier visit are shown as they are, with no request; the first
        // page uses index, which clearPayRecode returns to 0.
        if(payData.size() == 0) {
            getPayList();
        }
        Logger.log("PayRecordActivity onCreate payData.size()=" + payData.size());
    }

    /**
     * Requests MAX_COUNT records starting at index. Each outcome ends in a message to mHandler,
     * either sent straight from here or sent after parasePayRecord appends the page.
     */
    public void getPayList() {

        PayInfoManager.getInstance().queryPayRecords(activity, index, MAX_COUNT, new YJInfoListener() {
            @Override
            public void onCallBack(int code, String data) {
                if (code == 0) {
                    // Code 0 with no text means there are no more records; it is reported as
                    // success so loading is cleared without changing payData.
                    if (data.isEmpty()) {
                        sendMessage(GET_PAYRECORD_SUCCESS, "");
                    } else {
                        parasePayRecord(data);
                    }
                } else if (code == YJResultData.NETWORK_ERROR) {
                    // A network failure shows fixed text; other failure codes show the returned
                    // text, or the default message in handleMessage when that text is empty.
                    sendMessage(GET_PAYRECORD_ERROR, "网络错误");
                } else {
                    sendMessage(GET_PAYRECORD_ERROR, data);
                }
            }
        });

    }

    /**
     * 获取资源 id
     *
     * @param name
     * @return
     */
    protected int getResourceId(String name) {
        return ResourceUtil.getResourceId(this, name);
    }

    /**
     * Created while the activity object is built, so its messages run on that thread's looper;
     * every result of getPayList and parasePayRecord ends here, where the views are changed.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            // Each message closes one request, so the waiting indicator and loading are both reset
            // first, on error as well as on success.
            AppContextHolder.hideWaiting();
            loading = false;
            switch (msg.what) {
                case GET_PAYRECORD_SUCCESS:
                    // Only an empty list at this point shows the empty tip; a page with no new
                    // records after earlier pages leaves the list as it is.
                    if(payData.size() == 0) {
                        emptyTip.setVisibility(View.VISIBLE);
                        payList.setVisibility(View.INVISIBLE);
                    } else {
                        // Hands the adapter a fresh copy of payData, so records appended since the
                        // last reload appear.
                        adapter.reloadList(payData);
                    }
                    break;
                case GET_PAYRECORD_ERROR:
                    String error_msg = String.valueOf(msg.obj);
                    // An empty text, as sent on a JSON error, falls back to the default failure
                    // message.
                    if (error_msg == null || error_msg.isEmpty()) {
                        error_msg = "获取消费记录失败";
                    }
                    ToastUtil.show(getApplicationContext(), error_msg);
                    break;
            }
        }

    };

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Packs a tag (GET_PAYRECORD_SUCCESS or GET_PAYRECORD_ERROR) and a text into a Message for
     * mHandler.
     */
    final void sendMessage(int msgTag, String msgObj) {
        Message msg = new Message();
        msg.what = msgTag;
        msg.obj = msgObj;
        mHandler.sendMessage(msg);
    }

    /**
     * Turns a JSON array of record objects into PayInfo entries appended to payData, then reports
     * success. Every field is optional. Each field that is present is put into its string resource
     * template, and a missing one leaves that PayInfo value unset.
     */
    final void parasePayRecord(String payRecord) {
        if(payRecord.isEmpty()) {
            if(payData.size() == 0) {
                emptyTip.setVisibility(View.VISIBLE);
                payList.setVisibility(View.INVISIBLE);
            }
        } else {
            try {
                JSONArray records = new JSONArray(payRecord);
                for (int i = 0; i < records.length(); i++) {
                    JSONObject pay = records.getJSONObject(i);
                    PayInfo payinfo = new PayInfo();
                    if (pay.has("amount")) {
                        long amount = pay.getLong("amount");
                        // Amount is in hundredths, e.g. 1250 becomes 12.5 before formatting.
                        float value = amount / 100f;
                        String amountstr = String.format(
                                ResourceUtil.getString(activity, "sf_pay_amount"),
                                value);
                        payinfo.setAmount(amountstr);
                    }
                    if (pay.has("paytype")) {
                        String type = "";
                        // 16 is checked before the range lookup. Codes 1 to 7 map to
                        // paytypeMap[code - 1], e.g. 3 gives the third entry. Any other code
                        // leaves the type empty.
                        if (pay.getInt("paytype") == 16) {
                            type = paytypeMap[6];
                        } else if (pay.getInt("paytype") >= 1 && pay.getInt("paytype") <= paytypeMap.length) {
                            type = paytypeMap[pay.getInt("paytype") - 1];
                        }
                        String paytypestr = String
                                .format(ResourceUtil.getString(activity,
                                                "sf_pay_method"), type);
                        payinfo.setPayType(paytypestr);
                    }
                    if (pay.has("payresult")) {
                        String result = "";
                        // Only 1 counts as success; any other value, 0 included, is shown as a
                        // failure.
                        if (pay.getInt("payresult") == 1) {
                            result = "支付成功";
                        } else {
                            result = "支付失败";
                        }

                        String resultstr = String.format(ResourceUtil.getString(activity, "sf_pay_result"),
                                result);
                        payinfo.setPayResult(resultstr);
                    }
                    if (pay.has("game")) {
                        String gamename = String.format(ResourceUtil.getString(activity, "sf_game"), pay.getString("game"));
                        payinfo.setGameName(gamename);
                    }

                    if (pay.has("trade")) {
                        String orderid = String.format(ResourceUtil.getString(activity, "sf_pay_order"), pay.getString("trade"));
                        payinfo.setOrderId(orderid);
                    }

                    if (pay.has("time")) {
                        // time is read as milliseconds since the epoch and printed in the device's
                        // default time zone.
                        Date date = new Date(pay.getLong("time"));
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String timestr = formatter.format(date);

                        String time = String.format(ResourceUtil.getString(activity, "sf_pay_time"), timestr);
                        payinfo.setPayTime(time);
                    }
                    // Appended even if the object had none of the known keys, which gives a row
                    // with no values set.
                    payData.add(payinfo);
                }
                sendMessage(GET_PAYRECORD_SUCCESS, "");
            } catch (JSONException e) {
                // A malformed element stops parsing. Records added before it stay in payData, and
                // the page is reported as failed.
                e.printStackTrace();
                sendMessage(GET_PAYRECORD_ERROR, "");
            }
        }
    }
}
