/*
 * Signature reply: an int app id and a sig string. UserSigBusiness judges success only by whether
 * sig is empty.
 */
package com.tencent.qcloud.tim.demo.business;

class UserSigResult {

    UserSigResult() {

    }

    int sdkappid = 0;
    String sig = "";

}
