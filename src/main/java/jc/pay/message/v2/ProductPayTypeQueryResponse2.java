/*
 * Response whose only getter returns the stored types list as it is, and that list is null if
 * never filled.
 */
package jc.pay.message.v2;

import java.util.List;

public class ProductPayTypeQueryResponse2 {
	// names of ProductPayTypeEnum constants
	private List<String> types;

	public List<String> getTypes() {
		return types;
	}
}
