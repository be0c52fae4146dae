/*
 * An ItemTouchHelper that builds its own DefaultItemTouchHelpCallback from a listener and keeps a
 * reference to it. Callers can then switch drag and swipe on and off through the helper alone.
 */
package com.cyvimex.yangxi.ui.bbs.itemtouch;

import android.support.v7.widget.helper.ItemTouchHelper;

public class DefaultItemTouchHelper extends ItemTouchHelper {
    private DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
    }

    private DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
        // Kept so the two setters below reach the same callback the superclass uses.
        itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
