/*
 * Signature request body. It stores the user id under the key "userid".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class UserSigEntity extends BaseEntity {

    public UserSigEntity(String userId) {
        super();
        map.put("userid", userId);
    }
}
