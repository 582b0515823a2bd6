/*
 * Holds one string constant: the key for the device token.
 */
package com.tencent.qcloud.tim.demo.constants;

public class SPManager {
    public final static String  DEVICE_TOKEN    = "device_token";
}
