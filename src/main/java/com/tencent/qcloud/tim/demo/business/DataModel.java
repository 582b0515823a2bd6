/*
 * One row of the finished list: a date-time string, a user name and a phone number, each starting
 * as an empty string.
 */
package com.tencent.qcloud.tim.demo.business;

public class DataModel {

    /**
     * MyAdapter slices this string at fixed positions, so it needs at least sixteen characters.
     */
    String nowDate = "";
    String userName = "";
    String phonenumber = "";

    public String getNowDate() {
        return nowDate;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }
}
