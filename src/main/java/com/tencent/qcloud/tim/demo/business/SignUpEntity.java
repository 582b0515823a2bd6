/*
 * Sign-up request body. The constructor takes the password before the number and stores them under
 * "password" and "phonenumber", with the verification code under "code".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class SignUpEntity extends BaseEntity{

    public SignUpEntity(String userName, String password, String number, String verCode) {
        super();
        map.put("userName", userName);
        map.put("phonenumber", number);
        map.put("password", password);
        map.put("code", verCode);
    }
}
