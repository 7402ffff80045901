package com.belsanex.ganga.usercenter;

/**
 * 提交角色信息回调接口
 */
public interface YJSubmitRoleListener {

    /*提交成功回调*/
    void submitSuccess();

    /*提交失败回调*/
    void submitFail(String msg);
}
