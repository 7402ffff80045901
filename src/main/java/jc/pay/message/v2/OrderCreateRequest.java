/*
 * Holds an order-creation request: the scene type, SDK version, scene info, the
 * ProductRequestOrder and merchant id. Each is filled by a setter that stores the value as given,
 * so an unset field stays null, and the class declares no getters.
 */
package jc.pay.message.v2;

import jc.pay.common.v2.SceneTypeEnum;
import jc.pay.model.ProductRequestOrder;
import jc.pay.model.SceneInfo;

public class OrderCreateRequest {
	private SceneTypeEnum sceneTypeEnum;
	private String sdkVersion;
	private SceneInfo sceneInfo;
	private ProductRequestOrder productRequestOrder;
	private String mchId;

	public void setSceneTypeEnum(SceneTypeEnum sceneTypeEnum) {
		this.sceneTypeEnum = sceneTypeEnum;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public void setSceneInfo(SceneInfo sceneInfo) {
		this.sceneInfo = sceneInfo;
	}

	public void setProductRequestOrder(ProductRequestOrder productRequestOrder) {
		this.productRequestOrder = productRequestOrder;
	}

	public void setMchId(String mchId) {
		this.mchId = mchId;
	}
}
