/*
 * Every method rebuilds the path from the app's private usersys directory, so saving, loading,
 * checking and deleting all act on one shared file. Failures are printed and swallowed rather than
 * thrown.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves, loads and deletes the cached icon usersys/gameicon.dat in private storage.
 */
public class GameIconStore {
	
	private static String dirName = "usersys";

	public static boolean hasIcon(Context context){
		// getDir creates the directory if it does not exist, so no mkdirs call is needed here.
		String path = context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		File f = new File(path,"gameicon.dat");
		if(f.exists()){
			return true;
		}else{
			return false;
		}
	}

	public static void saveIcon(Context context, Bitmap icon) {
		SdkLog.log("GameIcon saveIcon");
		String path = context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(new File(path,"gameicon.dat"));
			// PNG is lossless, so the encoder ignores the quality argument of 100.
			icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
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

    public static void deleteIcon(Context context){
        SdkLog.log("GameIcon deleteIcon ");
        String path = context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
        File f = new File(path,"gameicon.dat");
        if(f.exists()){
            f.delete();
        }
    }

	public static Bitmap loadIcon(Context context) {
		SdkLog.log("GameIcon loadIcon");
		String path = context.getDir(dirName, Context.MODE_PRIVATE).getAbsolutePath();
		FileInputStream fis = null;
		File f;
		Bitmap map = null;
		try {
			f = new File(path,"gameicon.dat");
			if(!f.exists()){
				return null;
			}
			fis = new FileInputStream(f);
			// The whole file is read into one buffer sized from its length and then decoded, and
			// decodeByteArray returns null if the bytes are not a decodable image.
			byte[] buffer = new byte[(int)f.length()];
			fis.read(buffer);
			map = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
		} catch (Throwable t) {
			// Catching Throwable also covers out-of-memory errors while decoding a large bitmap,
			// and the method then returns null.
			t.printStackTrace();
			SdkLog.log("GameIcon loadIcon Throwable:"+t.getMessage());
		}finally{
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return map;
	}
}
