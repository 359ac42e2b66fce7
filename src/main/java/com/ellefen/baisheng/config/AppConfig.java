/*
 * Holds fixed application constants: a key prefix, a product id and two SDK identifiers.
 */
package com.ellefen.baisheng.config;

public final class AppConfig {
    public static final String KEY_PREFIX = "key";
    public static final String PRODUCT_ID = "1";
    public static final String UMENG_APPKEY = "placeholder-umeng-appkey";
    public static final String appId = "placeholder-agora-appid";
}
