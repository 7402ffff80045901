package jc.pay.message.v2;

import jc.pay.common.v2.PluginEnum;

public class CurrentPluginAlipayAppResponse {
	// "1" means an app plug-in is current; pluginEnum then names it
	private String returnCode;
	private PluginEnum pluginEnum;

	public String getReturnCode() {
		return returnCode;
	}

	public PluginEnum getPluginEnum() {
		return pluginEnum;
	}
}
