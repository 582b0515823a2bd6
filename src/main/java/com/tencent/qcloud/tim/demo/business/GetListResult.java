/*
 * List reply: a status code, a message, a total count and the DataModel rows.
 */
package com.tencent.qcloud.tim.demo.business;

import java.util.List;

class GetListResult {

    GetListResult() {

    }
    Integer code = 0;
    String msg = "";
    int total = 0;
    List<DataModel> rows;
}
