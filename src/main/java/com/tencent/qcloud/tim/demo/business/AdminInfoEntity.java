/*
 * Request body for the admin lookup. It stores the given id under "groupId" in the inherited map.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class AdminInfoEntity extends BaseEntity {

    public AdminInfoEntity(String groupId) {
        super();
        map.put("groupId", groupId);
    }
}
