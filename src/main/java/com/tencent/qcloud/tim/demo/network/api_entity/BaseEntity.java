/*
 * Request body holder: callers fill the public map, and NetWork sends it for the named API.
 */
package com.tencent.qcloud.tim.demo.network.api_entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体，map 即请求体
 */
public class BaseEntity {

    public Map<String, Object> map = new HashMap<>();
}
