/*
 * Holds the client's imei and imsi strings, each set through a setter and never read within the
 * class.
 */
package jc.pay.model;

public class ClientInfo {
	private String imei;
	private String imsi;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}
}
