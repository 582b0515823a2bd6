/*
 * Login request body. The user name goes under "userName" and the password under "password".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class LoginEntity extends BaseEntity {

    public LoginEntity(String userName, String pwd) {
        super();
        map.put("userName", userName);
        map.put("password", pwd);
    }
}
