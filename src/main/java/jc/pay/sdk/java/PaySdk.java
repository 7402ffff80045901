/*
 * Client for a payment web API. Each request method turns its request object into JSON with Gson
 * and posts it through HttpUtils.sendPostJson to a URL that getUrl builds from the host and a
 * fixed path. The JSON reply is then parsed into the matching response type. The host and openSSL
 * settings are shared by every call, so set them before sending requests. An IOException from the
 * HTTP call passes straight to the caller.
 */
package jc.pay.sdk.java;

import com.google.gson.Gson;

import java.io.IOException;

import jc.pay.message.v2.CurrentPluginAlipayAppRequest;
import jc.pay.message.v2.CurrentPluginAlipayAppResponse;
import jc.pay.message.v2.OrderCreateRequest;
import jc.pay.message.v2.OrderCreateResponse;
import jc.pay.message.v2.OrderQueryRequest;
import jc.pay.message.v2.OrderQueryResponse;
import jc.pay.message.v2.PayPluginQueryRequest;
import jc.pay.message.v2.PayPluginQueryResponse;
import jc.pay.message.v2.ProductPayTypeQueryRequest;
import jc.pay.message.v2.ProductPayTypeQueryResponse;
import jc.pay.message.v2.ProductPayTypeQueryResponse2;

public class PaySdk {
	/**
	 * Holds a host with an optional port but no scheme, because getUrl adds the scheme.
	 */
	private String host = "203.0.113.10:9527";
	private boolean openSSL = false;

	public void setHost(String host) {
		this.host = host;
	}
	
	public String getUrl(String path){
		StringBuffer sb = new StringBuffer();
		if(openSSL){
			sb.append("https://");
		}else{
			sb.append("http://");
		}
		sb.append(host);
		sb.append(path);
		return sb.toString();
	}

	public boolean isOpenSSL() {
		return openSSL;
	}

	public void setOpenSSL(boolean openSSL) {
		this.openSSL = openSSL;
	}

	/**
	 * These paths are public and mutable, so a caller can point any endpoint elsewhere; getUrl
	 * appends each one to the host.
	 */
	public String prePayPath = "/pay.webapi/pre_order_create";
	public String queryPath = "/pay.webapi/order_query";

	public String payPluginQueryPath = "/pay.webapi/pay_plugin_query";
	public String productPayType = "/pay.webapi/product_paytype";
	public String productPayType2 = "/pay.webapi/product_paytype2";
	public String currAlipayApp = "/pay.webapi/curr_alipayapp";

	/**
	 * A fresh Gson per call means no parser state is shared between requests; if the reply body is
	 * empty, fromJson returns null rather than a response.
	 */
	public OrderCreateResponse preOrderCreate(OrderCreateRequest req) throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(prePayPath), gson.toJson(req), "UTF-8");
		OrderCreateResponse resp = gson.fromJson(jsonResp, OrderCreateResponse.class);
		return resp;
	}
	public OrderQueryResponse queryOrder(OrderQueryRequest req)throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(queryPath), gson.toJson(req), "UTF-8");
		OrderQueryResponse resp = gson.fromJson(jsonResp, OrderQueryResponse.class);
		return resp;
	}
	public CurrentPluginAlipayAppResponse getCurrAlipayApp(CurrentPluginAlipayAppRequest req)throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(currAlipayApp), gson.toJson(req), "UTF-8");
		CurrentPluginAlipayAppResponse resp = gson.fromJson(jsonResp, CurrentPluginAlipayAppResponse.class);
		return resp;
	}
	public PayPluginQueryResponse getPayPlugin(PayPluginQueryRequest req)throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(payPluginQueryPath), gson.toJson(req), "UTF-8");
		PayPluginQueryResponse resp = gson.fromJson(jsonResp, PayPluginQueryResponse.class);
		return resp;
	}
	public ProductPayTypeQueryResponse getProductPayType(ProductPayTypeQueryRequest req) throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(productPayType), gson.toJson(req), "UTF-8");
		ProductPayTypeQueryResponse resp = gson.fromJson(jsonResp, ProductPayTypeQueryResponse.class);
		return resp;
	}
	/**
	 * Takes the same request type as getProductPayType but posts to the productPayType2 path and
	 * parses the reply as ProductPayTypeQueryResponse2.
	 */
	public ProductPayTypeQueryResponse2 getProductPayType2(ProductPayTypeQueryRequest req) throws IOException {
		Gson gson = new Gson();
		String jsonResp = HttpUtils.sendPostJson(getUrl(productPayType2), gson.toJson(req), "UTF-8");
		ProductPayTypeQueryResponse2 resp = gson.fromJson(jsonResp, ProductPayTypeQueryResponse2.class);
		return resp;
	}
	
	public static void main(String[] args) {
		PaySdk paySdk = new PaySdk();
		paySdk.setOpenSSL(true);
		System.out.println(paySdk.getUrl(""));
	}
}
