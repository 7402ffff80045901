package jc.pay.plugin.model;

public class PayResponse {
	// the page to load, or the Heepay token id
	private String url;
	private String payCenterOrderNo;
	// "agentId_payType" (Heepay)
	private String extParam;

	public String getUrl() {
		return url;
	}

	public String getPayCenterOrderNo() {
		return payCenterOrderNo;
	}

	public String getExtParam() {
		return extParam;
	}
}
