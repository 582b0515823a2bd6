/*
 * History request body. The two names are stored under "userName" and "finishName".
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class SaveHistoryEntity extends BaseEntity {

    public SaveHistoryEntity(String userName, String finishName) {
        super();
        map.put("userName", userName);
        map.put("finishName", finishName);
    }
}
