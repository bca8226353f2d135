/*
 * Generic envelope that Gson fills; the type of data comes from T.
 */
package com.torvelix.droid.api;

/**
 * 接口返回的外层结构：code 为 0 表示成功
 */
public class BaseResponse<T> {

    public int code;

    public String msg;

    public T data;
}
