/*
 * The same thread list as the home tab, asking for the headlines list.
 */
package com.cyvimex.yangxi.ui.main.fragment;

/**
 * 头条：服务器设为头条的帖子
 */
public class HeadlinesFragment extends IndexModeChildFragment {

    @Override
    protected String listType() {
        return "headlines";
    }
}
