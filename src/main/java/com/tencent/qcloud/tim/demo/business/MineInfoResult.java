/*
 * Phone lookup reply: a status code, a message, and a DataResult that holds the number.
 */
package com.tencent.qcloud.tim.demo.business;

class MineInfoResult {

    MineInfoResult() {

    }

    Integer code = 0;
    String msg = "";

    DataResult data;
}
