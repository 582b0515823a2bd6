/*
 * Banner reply: a status code that defaults to 0, and a list of image strings.
 */
package com.tencent.qcloud.tim.demo.business;

import java.util.List;

class GetBannerListResult {

    GetBannerListResult() {

    }
    Integer code = 0;
    List<String> imgList;
}
