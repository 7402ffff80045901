/*
 * Keeps a list of previously used user names in usersys/historyaccounts.dat, stored as JSON of the
 * form {"historyuser":[{"username":...},...]}. Every write first reloads the list, edits it in
 * memory and then rewrites the whole file, so the file keeps insertion order with the latest name
 * last. loadHistoryAccounts also stores the context in a static field, which removeHistoryAccount
 * later uses to build the path. removeHistoryAccount also tells HistoryLoginDialog whether any
 * names remain.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAccountStore {

	/**
	 * This is set on every load or save, and removeHistoryAccount relies on the load it performs
	 * to fill it before building the path.
	 */
	private static Context appContext;
	private static String dirName = "usersys";

	
	public static ArrayList<String> loadHistoryAccounts(Context context)
	{
		appContext = context;
		ArrayList<String> names = new ArrayList<String>();
		String path = appContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		File p = new File(path);
		// The directory is created before the file check, and a missing file yields an empty list
		// rather than null.
		if(!p.exists()) {
			p.mkdirs();
		}

		FileInputStream fis = null;
		File f = null;
		try {
			f = new File(p,"historyaccounts.dat");
			if(!f.exists()){
				return names;
			}
			
			fis = new FileInputStream(f);
			byte[] buffer = new byte[(int)f.length()];
			fis.read(buffer);
			String jsonStr = new String(buffer,"utf-8");
			
			JSONObject jsonObject = new JSONObject(jsonStr);
			if(jsonObject.has(keyHistory)){
				
				JSONArray jsonArray = (JSONArray)jsonObject.get(keyHistory);
				
				if(jsonArray == null || jsonArray.length() == 0){
					return names;
				}
				JSONObject data = null;

				for(int i=0;i<jsonArray.length();i++){
					data = jsonArray.getJSONObject(i);
					// Entries without a username key are skipped silently.
					if(data.has(keyUsername)){
						names.add(data.getString(keyUsername));
					}
				}	
			}	
		} catch (Throwable t) {
			// Any read or parse failure returns null instead of an empty list. saveHistoryAccount
			// then writes a list holding only the new name, and removeHistoryAccount returns false
			// without touching the file.
			return null;
		}finally{
			try {
				if (fis != null) {			
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return names;
	}
	
	private static String keyHistory = "historyuser";
	private static String keyUsername = "username";
	
	public static void saveHistoryAccount(Context context, String username, String oldusername)
	{
		appContext = context;
		List<String> names = loadHistoryAccounts(context);
		if(names!=null){
			for(int i=0; i<names.size();i++){
				// When a different old name is given, only that old name is dropped, so the new
				// name takes its place at the end. Otherwise every earlier copy of username is
				// dropped so it is added back once at the end. For example, the list [a,b,c] with
				// username b and no old name becomes [a,c,b].
				if(!TextUtils.isEmpty(oldusername) && !oldusername.equals(username)){
					if(oldusername.equals(names.get(i))){
						// Decrementing i after the removal keeps the loop from skipping the
						// element that shifts into this slot.
						names.remove(i--);
					}
				}else{
					if(username.equals(names.get(i))){
						names.remove(i--);
					}	
				}
			}
		}

		String path = appContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		File f = new File(path,"historyaccounts.dat");
		FileOutputStream fos = null;
		try {	
			if(!f.exists()){
				f.createNewFile();
			}

			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();

			if(names !=null){
				for(int j=0; j<names.size();j++){
					JSONObject data = new JSONObject();
					data.put(keyUsername, names.get(j));
					jsonArray.put(j, data);
				}
				JSONObject data = new JSONObject();
				data.put(keyUsername, username);
				jsonArray.put(names.size(), data);
			}else{
				JSONObject data = new JSONObject();
				data.put(keyUsername, username);
				jsonArray.put(0, data);
			}

			jsonObject.put(keyHistory, jsonArray);
			
			fos = new FileOutputStream(f, false);
			fos.write(jsonObject.toString().getBytes("utf-8"));
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
	}
	
	
	public static boolean removeHistoryAccount(Context context, String username)
	{
		List<String> names = loadHistoryAccounts(context);
		boolean res = false;
		FileOutputStream fos = null;
		if(names!=null){

			for(int i=0; i<names.size();i++){
				if(username.equals(names.get(i))){
					// Only the first match is removed, and the break ends the scan.
					names.remove(i);
					break;
				}
			}
			if(names.size() != 0){
				HistoryLoginDialog.resetAccountInput(username,true);
			}else{
				HistoryLoginDialog.resetAccountInput(username,false);
			}
			String path = appContext.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
			File f = new File(path,"historyaccounts.dat");
			
			JSONObject jsonObject = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			try {
				for(int j=0; j<names.size();j++){
					JSONObject data = new JSONObject();
					data.put(keyUsername, names.get(j));
					jsonArray.put(j, data);
				}
				jsonObject.put(keyHistory, jsonArray);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {	
				fos = new FileOutputStream(f, false);
				fos.write(jsonObject.toString().getBytes("utf-8"));
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				try {
					if (fos != null) {
						fos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
			res = true;
		}
		
		return res;
	}

}
