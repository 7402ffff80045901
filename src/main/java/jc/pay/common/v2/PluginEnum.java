package jc.pay.common.v2;

/** The plug-in behind the Alipay app: the native one, or Heepay (hfb). */
public enum PluginEnum {
	AliPay("AliPay"), Heepay("Heepay");

	private final String name;

	PluginEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
