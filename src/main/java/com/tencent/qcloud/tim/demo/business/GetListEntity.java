/*
 * Request body for the list fetch. It stores finishName under the key "finishName".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class GetListEntity extends BaseEntity {

    public GetListEntity(String finishName) {
        super();
        map.put("finishName", finishName);
    }
}
