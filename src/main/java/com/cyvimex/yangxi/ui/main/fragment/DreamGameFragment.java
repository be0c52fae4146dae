/*
 * Shows the game page, ApiConstants.ServerAddress plus game.html, through DlyFragment.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import com.cyvimex.yangxi.api.ApiConstants;

/**
 * 梦游：游戏H5页
 */
public class DreamGameFragment extends DlyFragment {
    public DreamGameFragment() {
        dlyContent("梦游", ApiConstants.ServerAddress + "game.html", true);
    }
}
