/*
 * Query request carrying one product code, which can be set but not read back here.
 */
package jc.pay.message.v2;

public class ProductPayTypeQueryRequest {
	private String productCode;

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
}
