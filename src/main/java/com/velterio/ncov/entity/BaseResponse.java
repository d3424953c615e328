/*
 * Common reply fields, with only getters and filled by deserialization; the response subclasses
 * add a data payload.
 */
package com.velterio.ncov.entity;

/**
 * 服务器应答的公共部分：flag 为 true 表示成功，msg 为提示信息
 */
public class BaseResponse {
    private boolean flag;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
