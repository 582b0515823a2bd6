/*
 * Generic response wrapper with a code, a message and a typed data payload, with code defaulting
 * to 0 and the message to an empty string.
 */
package com.tencent.qcloud.tim.demo.network;

public class HttpResult<T> {

    Integer code = 0;
    String msg = "";
    T data;
}
