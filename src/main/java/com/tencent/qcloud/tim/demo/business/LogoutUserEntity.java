/*
 * Logout request body. It stores the user id under the lower-case key "userid".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class LogoutUserEntity extends BaseEntity {

    public LogoutUserEntity(String userId) {
        super();
        map.put("userid", userId);
    }
}
