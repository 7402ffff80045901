package com.belsanex.ganga.yijie.sdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.util.List;

/**
 * 根据package name获取应用图标
 */
public class PackageIconLoader {
	
	/**
	 * 获取应用图标
	 */
	public static Bitmap loadAppIcon(String packageName) {
		// Scans every installed package and matches the name ignoring case. A null or unknown name
		// returns null.
		PackageManager packageManger = SimInfoUtil.getAppContext().getPackageManager();
		List<PackageInfo> packs = packageManger.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if (p.packageName.equalsIgnoreCase(packageName)) {
				// Assumes the icon is a BitmapDrawable; any other drawable type makes this cast
				// throw ClassCastException.
				return ((BitmapDrawable) p.applicationInfo
						.loadIcon(packageManger)).getBitmap();
			}
		}
		return null;
	}
	
}
