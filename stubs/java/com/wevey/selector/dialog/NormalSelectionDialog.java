// Stand-in for the weavey selector dialogs (1.x, not served): a bottom dialog with an optional
// title, one Button per item and a cancel button. Heights are dp, text sizes sp, colours are
// colour resource ids, the width is a fraction of the screen width.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class NormalSelectionDialog {
    private final Builder mBuilder;
    private final Dialog mDialog;
    private final LinearLayout mItems;

    private NormalSelectionDialog(Builder builder) {
        mBuilder = builder;
        Context context = builder.mContext;
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCanceledOnTouchOutside(builder.mCanceledOnTouchOutside);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (builder.mTitleVisible) {
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(builder.mTitleText);
            title.setTextSize(builder.mTitleTextSize);
            title.setTextColor(context.getResources().getColor(builder.mTitleTextColor));
            root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, dp(builder.mTitleHeight));
        }
        mItems = new LinearLayout(context);
        mItems.setOrientation(LinearLayout.VERTICAL);
        root.addView(mItems);
        Button cancel = button(builder.mCancleButtonText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.addView(cancel, ViewGroup.LayoutParams.MATCH_PARENT, dp(builder.mItemHeight));
        mDialog.setContentView(root);
    }

    public void setDataList(ArrayList<String> list) {
        mItems.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Button item = button(list.get(i));
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBuilder.mListener.onItemClick(item, position);
                }
            });
            mItems.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, dp(mBuilder.mItemHeight));
        }
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout((int) (mBuilder.mContext.getResources().getDisplayMetrics().widthPixels * mBuilder.mItemWidth),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private Button button(String text) {
        Button button = new Button(mBuilder.mContext);
        button.setText(text);
        button.setTextSize(mBuilder.mItemTextSize);
        button.setTextColor(mBuilder.mContext.getResources().getColor(mBuilder.mItemTextColor));
        return button;
    }

    private int dp(int value) {
        return (int) (value * mBuilder.mContext.getResources().getDisplayMetrics().density);
    }

    public static class Builder {
        private final Context mContext;
        private boolean mTitleVisible;
        private int mTitleHeight = 50;
        private String mTitleText = "";
        private int mTitleTextSize = 14;
        private int mTitleTextColor = android.R.color.black;
        private int mItemHeight = 45;
        private float mItemWidth = 0.92f;
        private int mItemTextColor = android.R.color.black;
        private int mItemTextSize = 14;
        private String mCancleButtonText = "取消";
        private DialogOnItemClickListener mListener;
        private boolean mCanceledOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setlTitleVisible(boolean visible) {
            mTitleVisible = visible;
            return this;
        }

        public Builder setTitleHeight(int dp) {
            mTitleHeight = dp;
            return this;
        }

        public Builder setTitleText(String text) {
            mTitleText = text;
            return this;
        }

        public Builder setTitleTextSize(int sp) {
            mTitleTextSize = sp;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            mTitleTextColor = colorRes;
            return this;
        }

        public Builder setItemHeight(int dp) {
            mItemHeight = dp;
            return this;
        }

        public Builder setItemWidth(float screenFraction) {
            mItemWidth = screenFraction;
            return this;
        }

        public Builder setItemTextColor(int colorRes) {
            mItemTextColor = colorRes;
            return this;
        }

        public Builder setItemTextSize(int sp) {
            mItemTextSize = sp;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            mCancleButtonText = text;
            return this;
        }

        public Builder setOnItemListener(DialogOnItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
