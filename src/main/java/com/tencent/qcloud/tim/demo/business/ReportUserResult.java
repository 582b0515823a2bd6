/*
 * Report reply: a status code that defaults to 0, and a message.
 */
package com.tencent.qcloud.tim.demo.business;

class ReportUserResult {

    ReportUserResult() {

    }
    Integer code = 0;
    String msg = "";
}
