/*
 * Scans every installed package for a name equal to the argument, ignoring case, and returns that
 * package's icon as a Bitmap, or null when none matches.
 */
package com.belsanex.ganga.yijie.sdk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * 根据package name获取应用图标
 */
public class PackageIconLoader {
	
	/**
	 * 获取应用图标
	 */
	public static Bitmap loadAppIcon(String packageName) {
		PackageManager packageManger = SimInfoUtil.getAppContext().getPackageManager();
		List<PackageInfo> packs = packageManger.getInstalledPackages(0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			if (p.packageName.equalsIgnoreCase(packageName)) {
				// An adaptive or vector icon is drawn into a bitmap of its own size.
				Drawable icon = p.applicationInfo.loadIcon(packageManger);
				if (icon instanceof BitmapDrawable) {
					// The BitmapDrawable's own bitmap is returned, not a new one.
					return ((BitmapDrawable) icon).getBitmap();
				}
				// Drawables without an intrinsic size report -1, so each side is at least 1 pixel.
				Bitmap bitmap = Bitmap.createBitmap(Math.max(1, icon.getIntrinsicWidth()),
						Math.max(1, icon.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
				icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				icon.draw(new Canvas(bitmap));
				return bitmap;
			}
		}
		return null;
	}
	
}
