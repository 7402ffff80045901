package jc.pay.plugin.model;

public class AlipayOrderRequest {
	// order timeout, e.g. "30m"
	private String it_b_pay;

	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}
}
