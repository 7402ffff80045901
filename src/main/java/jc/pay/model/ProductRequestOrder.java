/*
 * Describes the product side of an order: what is paid for, by whom, how much, in which currencies
 * and with which pay type, plus a return URL, a test flag and three free-form extra strings. Every
 * field is set by a plain setter with no checks, and the class has no getters, so values pass
 * through unchanged to whatever reads the object.
 */
package jc.pay.model;

import java.math.BigDecimal;

import jc.pay.common.v2.ProductPayTypeEnum;

public class ProductRequestOrder {
	private ProductPayTypeEnum payType;
	private String extra;
	private String userId;
	/**
	 * Amount and pricing are separate BigDecimals, each with its own currency string; nothing here
	 * ties one to the other or converts between them.
	 */
	private BigDecimal amount;
	private ClientInfo clientInfo;
	private String subject;
	private String subjectDesc;
	private String productCode;
	private String returnUrl;
	private String productOrderNo;
	private String goodsId;
	private BigDecimal pricing;
	/**
	 * A primitive boolean, so an order is not a test order (false) unless setTest(true) is called.
	 */
	private boolean test;
	private String pricingCurrency;
	private String amountCurrency;
	private String extra2;
	private String extra3;

	public void setPayType(ProductPayTypeEnum payType) {
		this.payType = payType;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setClientInfo(ClientInfo clientInfo) {
		this.clientInfo = clientInfo;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubjectDesc(String subjectDesc) {
		this.subjectDesc = subjectDesc;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public void setProductOrderNo(String productOrderNo) {
		this.productOrderNo = productOrderNo;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public void setPricing(BigDecimal pricing) {
		this.pricing = pricing;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	public void setPricingCurrency(String pricingCurrency) {
		this.pricingCurrency = pricingCurrency;
	}

	public void setAmountCurrency(String amountCurrency) {
		this.amountCurrency = amountCurrency;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}
}
