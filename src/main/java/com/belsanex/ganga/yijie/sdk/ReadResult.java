/*
 * Carries one int type id for a read result, set in the constructor.
 */
package com.belsanex.ganga.yijie.sdk;

public class ReadResult {

    int type;
    
    /**
     * 构造读取结果
     */
    public ReadResult(int type) {
        this.type = type;
    }

    /**
     * 取该项的类型ID
     * 
     * @return
     */
    public int getType() {
        return type;
    }

}
