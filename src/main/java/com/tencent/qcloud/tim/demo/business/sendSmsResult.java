/*
 * Gson target for the SMS-sending response, with code defaulting to 0 and msg to an empty string.
 */
package com.tencent.qcloud.tim.demo.business;

public class sendSmsResult {

    sendSmsResult() {

    }

    Integer code = 0;
    String msg = "";
}
