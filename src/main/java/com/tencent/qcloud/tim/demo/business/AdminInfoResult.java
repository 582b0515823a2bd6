/*
 * Admin lookup reply: a status code, a message, and a list of Data entries that each hold a user
 * id and a user name.
 */
package com.tencent.qcloud.tim.demo.business;

import java.util.List;

public class AdminInfoResult {

    Integer code = 0;
    String msg = "";
    List<Data> data;

    public static class Data {
        Integer userId;
        String userName;

        public Integer getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
