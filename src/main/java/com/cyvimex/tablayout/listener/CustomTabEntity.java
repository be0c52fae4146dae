package com.cyvimex.tablayout.listener;

/**
 * One tab of CommonTabLayout: its title and the icons for the selected and unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
