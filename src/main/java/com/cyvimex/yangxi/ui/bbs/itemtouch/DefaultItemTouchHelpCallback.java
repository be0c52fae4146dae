/*
 * Decides which RecyclerView rows ItemTouchHelper may move, and forwards finished moves and swipes
 * to a listener as adapter positions. Any row whose view type is not PostActivity.PIC gets zero
 * movement flags, so it can be neither dragged nor swiped. Both switches start false, so
 * long-press drag and swipe stay off until the setters turn them on.
 */
package com.cyvimex.yangxi.ui.bbs.itemtouch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.cyvimex.yangxi.ui.bbs.activity.PostActivity;

/**
 * Only image rows move: up and down by drag, left and right by swipe. Long-press drag and swipe
 * follow the two switches; PostAdapter starts a drag itself.
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {
    /**
     * Receives every move and swipe; it is set once in the constructor and never replaced.
     */
    private OnItemTouchCallbackListener onItemTouchCallbackListener;
    private boolean isCanDrag = false;
    private boolean isCanSwipe = false;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags tell ItemTouchHelper to start no drag or swipe for this row.
        if (viewHolder.getItemViewType() != PostActivity.PIC) {
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        // The listener's answer goes back to ItemTouchHelper: true means the item has moved to the
        // target position.
        return onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is not passed on, so the listener treats left and right swipes
        // alike.
        onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
    }

    public interface OnItemTouchCallbackListener {
        void onSwiped(int adapterPosition);

        boolean onMove(int srcPosition, int targetPosition);
    }
}
