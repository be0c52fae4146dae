package com.cyvimex.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    /**
     * The tab clicked is already the current one.
     */
    void onTabReselect(int position);
}
