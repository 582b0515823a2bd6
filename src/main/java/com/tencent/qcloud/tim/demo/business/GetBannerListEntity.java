/*
 * Request body for the banner list. It adds nothing to the inherited map.
 */
package com.tencent.qcloud.tim.demo.business;

import com.tencent.qcloud.tim.demo.network.api_entity.BaseEntity;

class GetBannerListEntity extends BaseEntity {

    public GetBannerListEntity() {
        super();
    }
}
