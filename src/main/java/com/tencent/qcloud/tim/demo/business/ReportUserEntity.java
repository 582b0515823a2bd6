/*
 * Report request body. staffId and userId are stored as Integer values, while content and the
 * phone number are stored as strings, with the number under the key "userPhone".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class ReportUserEntity extends BaseEntity {

    public ReportUserEntity(Integer staffId, String content, Integer userId, String phoneNumber) {
        super();
        map.put("staffId", staffId);
        map.put("content", content);
        map.put("userId", userId);
        map.put("userPhone", phoneNumber);
    }
}
