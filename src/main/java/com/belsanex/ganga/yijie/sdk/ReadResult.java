package com.belsanex.ganga.yijie.sdk;

public class ReadResult {

    int count;
    
    /**
     * 构造读取结果
     */
    public ReadResult(int count) {
        this.count = count;
    }

    /**
     * 取读取的字节数
     * 
     * @return
     */
    public int getCount() {
        return count;
    }

}
