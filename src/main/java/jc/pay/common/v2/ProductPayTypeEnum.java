package jc.pay.common.v2;

/** The constant names are the pay types the server lists for a product. */
public enum ProductPayTypeEnum {
	AliPay("alipay"), WeChat("wechat"), UnionPay("unionpay"), Speedy("speedy");

	private final String code;

	ProductPayTypeEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
