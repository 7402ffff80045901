/*
 * Calls PaySdk directly against a local PayWebServer. First the pay-type query must list four
 * types in this order. Then creating an order must return code "1" and a pay URL on the same host
 * that ends with the order number.
 */
package jc.pay.sdk.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;

import jc.pay.common.v2.ProductPayTypeEnum;
import jc.pay.common.v2.SceneTypeEnum;
import jc.pay.message.v2.OrderCreateRequest;
import jc.pay.message.v2.OrderCreateResponse;
import jc.pay.message.v2.ProductPayTypeQueryRequest;
import jc.pay.model.ProductRequestOrder;
import org.junit.Test;
import stubs.PayWebServer;

public class PaySdkTest {

	@Test
	public void listsPayTypesAndCreatesTheOrderSent() throws Exception {
		PayWebServer server = PayWebServer.start();
		try {
			PaySdk paySdk = new PaySdk();
			paySdk.setHost(server.host());
			// With this on, the assertion below expects the pay URL to start with https and the
			// server's host.
			paySdk.setOpenSSL(true);

			ProductPayTypeQueryRequest query = new ProductPayTypeQueryRequest();
			query.setProductCode("kzwg");
			assertEquals(Arrays.asList("AliPay", "WeChat", "UnionPay", "Speedy"), paySdk.getProductPayType2(query).getTypes());

			ProductRequestOrder order = new ProductRequestOrder();
			order.setPayType(ProductPayTypeEnum.AliPay);
			order.setAmount(new BigDecimal("6.0"));
			order.setProductCode("kzwg");
			order.setProductOrderNo("G-1001");
			// The return URL carries the order number in its query, as the pay flow's orders do.
			order.setReturnUrl(server.returnUrl() + "?orderId=G-1001_x_s");
			OrderCreateRequest request = new OrderCreateRequest();
			request.setSceneTypeEnum(SceneTypeEnum.ANDROID);
			request.setProductRequestOrder(order);
			request.setMchId("10001");
			OrderCreateResponse response = paySdk.preOrderCreate(request);

			assertEquals("1", response.getReturnCode());
			String url = response.getPayResponse().getUrl();
			assertTrue(url, url.startsWith("https://" + server.host() + "/") && url.endsWith("orderNo=G-1001"));
		} finally {
			// Stopped in finally, so the server closes even when an assertion fails.
			server.stop();
		}
	}
}
