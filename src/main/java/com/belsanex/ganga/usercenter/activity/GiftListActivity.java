/*
 * Shows gift packs in two tabs, one for gifts not yet claimed and one for claimed gifts, each
 * backed by an ArrayList that its adapter reads directly. getGiftList asks GiftManager for a JSON
 * array, sorts each entry into a list by its isget flag, drops unclaimed entries with nothing
 * remaining, and posts a message code to mHandler. The handler then shows each list or its empty
 * tip, rebuilds the adapters, and may start LoadICONTask to fetch the one icon shared by all rows.
 * Returning from GiftDetailsActivity clears both lists and fetches them again, and leaving with
 * back deletes the stored icon.
 */
package com.belsanex.ganga.usercenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belsanex.ganga.helper.YJResultData;
import com.belsanex.ganga.pay.YJInfoListener;
import com.belsanex.ganga.usercenter.info.GiftInfo;
import com.belsanex.ganga.yijie.sdk.GameIconStore;
import com.belsanex.ganga.yijie.sdk.Logger;
import com.belsanex.ganga.yijie.sdk.NoDoubleClickListener;
import com.belsanex.ganga.yijie.sdk.ResourceUtil;
import com.belsanex.ganga.yijie.sdk.ToastUtil;
import com.belsanex.ganga.yijie.sdk.YijieSdk;
import com.belsanex.ganga.yijie.sdk.GiftManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class GiftListActivity extends Activity {
	/**
	 * Message codes for mHandler; the list callback sends one of them through sendMsg.
	 */
	private final int	GET_GIFT_LIST_SUCCESS 	= 0;
	private final int	GET_GIFT_LIST_ERROR 	= 1;
	private final int	NETWORK_ERROR			= 2;
	private TabHost tabHost;
	
	ListView unreceivedList;
	ListView receivedList;

	TextView emptyTipUnreceived;
	TextView emptyTipReceived;
	
	GiftListAdapter unreceivedAdapter;
	/**
	 * Unclaimed gifts; the adapter holds this same list object, so adding, removing or clearing
	 * here changes what the adapter shows.
	 */
	ArrayList<GiftInfo> unreceiveData = new ArrayList<GiftInfo>();
	/**
	 * Claimed gifts; like the list above, it is shared by reference with the MyGiftAdapter built
	 * from it.
	 */
	ArrayList<GiftInfo> receiveData = new ArrayList<GiftInfo>();
	
	/**
	 * URL of the first gift icon seen while parsing; it is only filled while empty, so later gifts
	 * never replace it.
	 */
	String		iconUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and views are looked up by resource name through ResourceUtil rather than
		// generated R ids.
		View v = View.inflate(this, ResourceUtil.getLayoutId(this, "belsanex_gift_list"), null);
		setContentView(v);
		View backView = ResourceUtil.findView(this, v, "btn_back");
		backView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				finish();
			}
		});
		
		tabHost = (TabHost) ResourceUtil.findView(this, v, "tabhost");
		// A TabHost that is not inside a TabActivity needs setup() before addTab, or adding tabs
		// fails.
		tabHost.setup();
		tabHost.addTab(tabHost
                .newTabSpec("tab1")
                .setIndicator(createView(ResourceUtil.getString(this, "sf_gift_list")))
                .setContent(getResourceId("tab1")));
		tabHost.addTab(tabHost
				.newTabSpec("tab2")
				.setIndicator(createView(ResourceUtil.getString(this, "sf_my_gift")))
                .setContent(getResourceId("tab2")));
		
		emptyTipUnreceived = (TextView) ResourceUtil.findView(this, v, "gift_list_empty_tip");
		emptyTipReceived = (TextView) ResourceUtil.findView(this, v, "my_gift_empty_tip");
		
		// Starts with an empty list so the tab can draw before the first fetch answers; mHandler
		// replaces this adapter once data arrives.
		unreceivedAdapter = new GiftListAdapter(this, unreceiveData);
		unreceivedAdapter.setDeleteListener(new GiftListAdapter.HjDeleteItemListener() {
			@Override
			public void delete(int position) {
				// The position comes from the adapter, which reads this same list, so removing
				// here drops the row the adapter reported.
				unreceiveData.remove(position);
				unreceivedAdapter.setData(unreceiveData);
				unreceivedAdapter.notifyDataSetInvalidated();
			}
		});
		
		MyGiftAdapter myGiftAdapter = new MyGiftAdapter(this, receiveData);
		
		unreceivedList = (ListView) ResourceUtil.findView(this, v, "gift_list");
		unreceivedList.setAdapter(unreceivedAdapter);
		unreceivedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent = new Intent(GiftListActivity.this, GiftDetailsActivity.class);
				intent.putExtra("giftinfo", unreceiveData.get(position));
				// Both tabs open the same detail screen; onActivityResult refetches whatever the
				// request code is.
				startActivityForResult(intent, 1);
			}
		});
		
		receivedList = (ListView) ResourceUtil.findView(this, v, "my_gift");
		receivedList.setAdapter(myGiftAdapter);
		receivedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				Intent intent = new Intent(GiftListActivity.this, GiftDetailsActivity.class);
				intent.putExtra("giftinfo", receiveData.get(position));
				startActivityForResult(intent, 0);
			}
		});
		
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {
				Logger.log("onTabChanged: tabId:" + tabId);
			}
		});
		
		// Fetches the gifts as soon as the views exist; until the answer, both lists stay empty.
		getGiftList();
	}

	private View createView(String title){
		View v = View.inflate(this, ResourceUtil.getLayoutId(this, "belsanex_tab_layout"), null);
		TextView tv = (TextView) ResourceUtil.findView(this, v, "tv_title");
		tv.setText(title);
		return v;
	}
	
	/**
	 * Fills unreceiveData and receiveData by appending, so callers must clear both lists first or
	 * entries repeat.
	 */
	public void getGiftList(){
		GiftManager.getInstance().getGiftInfo(GiftListActivity.this, new YJInfoListener() {
			@Override
			public void onCallBack(int status, String json) {
				try {
					// Status 0 is success; an empty body means there are no gifts, so both empty
					// tips show at once and no message is sent.
					if(status == 0){
						if(json.isEmpty()){
							emptyTipUnreceived.setVisibility(View.VISIBLE);
							unreceivedList.setVisibility(View.INVISIBLE);
							
							emptyTipReceived.setVisibility(View.VISIBLE);
							receivedList.setVisibility(View.INVISIBLE);
							return;
						}
						JSONArray jsonArray = new JSONArray(json);
						for(int i = 0;i < jsonArray.length();i++){
							JSONObject jsonObject = jsonArray.getJSONObject(i);
							
							GiftInfo info = new GiftInfo();
							// Each field is optional; a missing key leaves that GiftInfo field at
							// whatever the class sets by default.
							if(jsonObject.has("isget")){
								info.setIsget(jsonObject.getInt("isget"));
							}
							if(jsonObject.has("giftid")){
								info.setGiftid(jsonObject.getLong("giftid"));
							}
							if(jsonObject.has("gameid")){
								info.setGameid(jsonObject.getLong("gameid"));
							}
							if(jsonObject.has("giftname")){
								info.setGiftname(jsonObject.getString("giftname"));
							}
							if(jsonObject.has("content")){
								info.setContent(jsonObject.getString("content"));
							}
							if(jsonObject.has("icon")){
								info.setIcon(jsonObject.getString("icon"));
							}
							if(jsonObject.has("total")){
								info.setTotal(jsonObject.getLong("total"));
							}
							if(jsonObject.has("remain")){
								info.setRemain(jsonObject.getLong("remain"));
							}
							if(jsonObject.has("starttime")){
								info.setStarttime(jsonObject.getString("starttime"));
							}
							if(jsonObject.has("endtime")){
								info.setEndtime(jsonObject.getString("endtime"));
							}
							if(jsonObject.has("code")){
								info.setCode(jsonObject.getString("code"));
							}
							
							if(iconUrl.isEmpty()){
								iconUrl = info.getIcon();
							}
							
							// An isget of 0 means not yet claimed; any other value counts as
							// claimed.
							if(info.getIsget() == 0){
								unreceiveData.add(info);
							}else{
								receiveData.add(info);
							}
						}
						
						// drop gifts that have none left
						if(unreceiveData != null && unreceiveData.size() > 0){
							// Removing shifts the next entry down into slot i, so i is stepped
							// back to test that slot again; with remains 5, 0, 0, 3, the loop
							// removes both zeros and keeps 5 and 3.
							for(int i = 0; i < unreceiveData.size(); i++){
								if(unreceiveData.get(i).getRemain() == 0){
									unreceiveData.remove(i);
									i--;
								}
							}
						}
						
						sendMsg(GET_GIFT_LIST_SUCCESS, "");
					}else if(status == YJResultData.NETWORK_ERROR){
						sendMsg(NETWORK_ERROR, "");
					}else{
						// On other failures the server body itself becomes the toast text.
						sendMsg(GET_GIFT_LIST_ERROR, json);	
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Created while the activity is built, so it is bound to the main looper and handleMessage can
	 * touch views whatever thread the callback ran on.
	 */
	public Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what){
				case GET_GIFT_LIST_SUCCESS:
					//如果礼包列表有礼包，但是无记录，就从服务器加载图标
					if(!iconUrl.isEmpty() &&  !GameIconStore.hasIcon(getApplicationContext())){
						LoadICONTask task = new LoadICONTask();
						task.execute(iconUrl);
					}
					
					if(unreceiveData.size() == 0){
						emptyTipUnreceived.setVisibility(View.VISIBLE);
						unreceivedList.setVisibility(View.INVISIBLE);
					}else{
						emptyTipUnreceived.setVisibility(View.INVISIBLE);
						unreceivedList.setVisibility(View.VISIBLE);
						
						// A new adapter is built, and the delete listener reads the field, so
						// deletes act on the adapter now attached to the list.
						unreceivedAdapter = new GiftListAdapter(GiftListActivity.this, unreceiveData);
						unreceivedAdapter.setDeleteListener(new GiftListAdapter.HjDeleteItemListener() {
							@Override
							public void delete(int position) {
								unreceiveData.remove(position);
								unreceivedAdapter.setData(unreceiveData);
								unreceivedAdapter.notifyDataSetInvalidated();
							}
						});
						
						unreceivedList.setAdapter(unreceivedAdapter);
					}
					
					if(receiveData.size() == 0){
						emptyTipReceived.setVisibility(View.VISIBLE);
						receivedList.setVisibility(View.INVISIBLE);
					}else{
						emptyTipReceived.setVisibility(View.INVISIBLE);
						receivedList.setVisibility(View.VISIBLE);
						
						MyGiftAdapter myGiftAdapter = new MyGiftAdapter(GiftListActivity.this, receiveData);
						receivedList.setAdapter(myGiftAdapter);
					}
					break;
				case GET_GIFT_LIST_ERROR:
				// Any code other than success and network error lands here, also reporting a
				// failed login to the SDK listener.
				default:
					String errorMsg = String.valueOf(msg.obj);
					if(errorMsg == null || errorMsg.isEmpty()){
						errorMsg = "获取礼包信息失败";
					}
					ToastUtil.show(getApplicationContext(),errorMsg);
					
					//各种原因引起登录失败
					YijieSdk.getInstance().getLoginListener().loginFail(errorMsg);
					break;
				case NETWORK_ERROR:
					ToastUtil.show(getApplicationContext(),"网络错误");
					break;
			}
		}
	};
	
	/**
	 * Used so that callback results reach the views through mHandler rather than from the callback
	 * thread.
	 */
	final void sendMsg(int what,Object object){
        Message message = new Message();
        message.what = what;
        message.obj = object;
       mHandler.sendMessage(message);
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared first because getGiftList appends to both lists. The adapters are told, so no
		// row shows a cleared entry while the list is fetched again.
		receiveData.clear();
		unreceiveData.clear();
		unreceivedAdapter.notifyDataSetChanged();
		((BaseAdapter) receivedList.getAdapter()).notifyDataSetChanged();
		// Refetches after any return from the detail screen, whatever the result code, because a
		// claim there changes both lists.
		getGiftList();
	}
	
    @Override
    public void onBackPressed() {
        super.onBackPressed();
		// Clears the URL and the stored icon, so the next visit to this screen downloads the icon
		// again.
		iconUrl = "";
		GameIconStore.deleteIcon(getApplicationContext());
    }
    
	protected int getResourceId(String name){
		return ResourceUtil.getResourceId(this, name);
	}
	
	/**
	 * Downloads the image at the given URL off the main thread. An empty path or a failed read
	 * yields null; an image is stored as the game icon, and both lists redraw their rows with it.
	 */
	public class LoadICONTask extends AsyncTask<String, Void, Bitmap>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Logger.log("LoadICONTask onPreExecute");
		}
		
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap vBitmap = null;
			// Only the first argument is used; the handler passes iconUrl.
			String path = params[0];
			Logger.log("LoadICONTask path:" + params[0]);
			try {
				if(!path.isEmpty()) {
					URL url = new URL(path);
					// The stream is closed only after a successful decode call; an IOException
					// skips the close and yields null.
					InputStream is = url.openStream();
					vBitmap = BitmapFactory.decodeStream(is);
					is.close();
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return vBitmap;
		}
		
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			Logger.log("LoadICONTask onPostExecute");
			// On a null bitmap nothing is stored and the rows keep whatever loadIcon returned
			// before.
			if(result != null){
				GameIconStore.saveIcon(getApplicationContext(), result);
				unreceivedAdapter.notifyDataSetChanged();
				((BaseAdapter) receivedList.getAdapter()).notifyDataSetChanged();
			}
		}
	}
	
}
