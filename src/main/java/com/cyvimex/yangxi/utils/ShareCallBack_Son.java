package com.cyvimex.yangxi.utils;

/**
 * The share panel's local actions that its host screen carries out.
 */
public interface ShareCallBack_Son {
    void collect();

    void delete();
}
