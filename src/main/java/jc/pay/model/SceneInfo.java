/*
 * Holds an app name and a package name, which are set through setters only; the class has no
 * getters.
 */
package jc.pay.model;

public class SceneInfo {
	private String appName;
	private String packageName;

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
