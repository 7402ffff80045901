/*
 * Receives the outcome of a real-name check: success, already verified with an age, or failure
 * with a message.
 */
package com.belsanex.ganga.pay;

public  interface HjRealNameListener {


    /**
     * 实名认证成功
     */
    void sucess();

    /**
     * 已经实名认证过，不需要再次认证
     */
    void hasAlreadyRegist(int age);

    /**
     * 实名认证失败
     */
    void error(String msg);


}
