package com.cyvimex.yangxi.utils;

/**
 * Keys of the objects kept by CacheServerResponse.
 */
public class CacheConstants {
    public static final String BOOTBEAN = "cache_bootbean";
    public static final String ADVBEAN = "cache_advbean";
    public static final String WEATHERBEAN = "cache_weatherbean";
}
