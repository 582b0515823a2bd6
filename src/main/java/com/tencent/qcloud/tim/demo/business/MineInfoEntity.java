/*
 * Phone lookup request body. The user name goes under "userName" and the phone number under
 * "phonenumber".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class MineInfoEntity extends BaseEntity {

    public MineInfoEntity(String phoneNumber, String userName) {
        super();
        map.put("userName", userName);
        map.put("phonenumber", phoneNumber);
    }
}
