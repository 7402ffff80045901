/*
 * Exposes an order-creation result through getters only: the return code, an error message and the
 * PayResponse with the pay data.
 */
package jc.pay.message.v2;

import jc.pay.plugin.model.PayResponse;

public class OrderCreateResponse {
	// "1" means the order was created
	private String returnCode;
	private String errorMsg;
	private PayResponse payResponse;

	public String getReturnCode() {
		return returnCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public PayResponse getPayResponse() {
		return payResponse;
	}
}
