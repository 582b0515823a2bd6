/*
 * History reply: a message, and a status code that defaults to 0.
 */
package com.tencent.qcloud.tim.demo.business;

class SaveHistoryResult {

    SaveHistoryResult() {

    }
    String msg = "";
    Integer code = 0;
}
