/*
 * Receives a parsed reply or an error code.
 */
package com.velterio.ncov.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 请求结果回调。应答按类型参数 T 解析，所以使用时要写成带类型参数的匿名子类。
 */
public abstract class ResultCallback<T> {

    public abstract void onDataReceived(T response);

    public abstract void onError(int errorCode);

    /**
     * Reads T from the direct superclass, so the callback must be a direct subclass with a
     * concrete type argument; a raw subclass makes the cast fail.
     */
    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
