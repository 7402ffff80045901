/*
 * Scene type of an order request; ANDROID is its only constant.
 */
package jc.pay.common.v2;

public enum SceneTypeEnum {
	ANDROID
}
