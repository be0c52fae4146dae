// Stand-in for the weavey selector dialogs (1.x, not served): a bottom share panel holding a grid
// of share rows (e.g. the app's SharechildAdapter). The rows are created with the Activity as
// their context, since that adapter casts its context to Activity.
package com.wevey.selector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class NormalShareDialog {
    private final Dialog mDialog;
    private final RecyclerView mList;

    public NormalShareDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mList = new RecyclerView(activity);
        mList.setLayoutManager(new GridLayoutManager(activity, 4));
        mDialog.setContentView(mList);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mList.setAdapter(adapter);
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
