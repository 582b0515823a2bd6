/*
 * Verification-code request body. It holds the phone number under the key "number".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class SendSmsEntity extends BaseEntity {

    public SendSmsEntity(String number) {
        super();
        map.put("number", number);
    }
}
