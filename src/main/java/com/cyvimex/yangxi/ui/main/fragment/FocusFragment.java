/*
 * The same thread list as the home tab, asking for the focus list.
 */
package com.cyvimex.yangxi.ui.main.fragment;

/**
 * 关注：关注的人发的帖子（未登录时为空）
 */
public class FocusFragment extends IndexModeChildFragment {

    @Override
    protected String listType() {
        return "focus";
    }
}
