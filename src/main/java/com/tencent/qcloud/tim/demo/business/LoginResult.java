/*
 * Gson target for the login response: code, msg and a nested data object holding the user id. The
 * no-argument constructor leaves 0 and an empty string when the JSON omits those fields, while
 * data stays null.
 */
package com.tencent.qcloud.tim.demo.business;

public class LoginResult {

    LoginResult() {

    }

    Integer code = 0;
    String msg = "";
    Data data;

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        Integer userId;

        public Integer getUserId() {
            return userId;
        }
    }
}
