/*
 * Holds the phone number found in MineInfoResult.data.
 */
package com.tencent.qcloud.tim.demo.business;

class DataResult {

    DataResult() {

    }

    public String phonenumber;
}
