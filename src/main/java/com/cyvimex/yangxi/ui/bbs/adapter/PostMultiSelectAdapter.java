/*
 * Shows the options of one checkbox field as toggles and keeps the selection only in the field
 * bean's mValueList. Binding reads that list, while clicks and setIschecked write to it, so the
 * bean stays the single record of what is checked. For example, with choices A, B and C and the
 * boxes for A and C clicked on, the list holds "1" and "3".
 */
package com.cyvimex.yangxi.ui.bbs.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.PostTypeChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of a checkbox field as toggles. A checked choice puts its 1-based index into the
 * bean's mValueList.
 */
public class PostMultiSelectAdapter extends RecyclerView.Adapter<PostMultiSelectAdapter.ViewHolder> {
    private Context mContext;
    private int mLayoutRes;
    private PostTypeChildBean mPostTypeChildBean;
    private List<String> mChoices;
    private ItemCheckedChangedListener mItemCheckedChangedListener;

    public PostMultiSelectAdapter(Context context, int layoutRes, PostTypeChildBean postTypeChildBean) {
        mContext = context;
        mLayoutRes = layoutRes;
        mPostTypeChildBean = postTypeChildBean;
        // A field without choices gets an empty list and so shows no rows.
        mChoices = postTypeChildBean.getRules().getChoices() == null ? new ArrayList<String>() : postTypeChildBean.getRules().getChoices();
        // Creates mValueList when it is absent, so binding and clicks can use it without null
        // checks; an existing list keeps its earlier picks.
        if (postTypeChildBean.getmValueList() == null) {
            postTypeChildBean.setmValueList(new ArrayList<String>());
        }
    }

    public interface ItemCheckedChangedListener {
        void onItemCheckedChanged(boolean isChecked);
    }

    public void setmItemCheckedChangedListener(ItemCheckedChangedListener itemCheckedChangedListener) {
        mItemCheckedChangedListener = itemCheckedChangedListener;
    }

    /**
     * 0 checks every choice, 1 clears them all.
     */
    public void setIschecked(int ischecked) {
        // Any value other than 0 leaves the list empty; 0 with three choices gives "1", "2", "3".
        List<String> values = mPostTypeChildBean.getmValueList();
        values.clear();
        if (ischecked == 0) {
            for (int i = 0; i < mChoices.size(); i++) {
                values.add(String.valueOf(i + 1));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.ckb_item.setText(mChoices.get(position));
        // The checked state is rebuilt from the list on each bind, so recycled rows never keep a
        // stale check.
        holder.ckb_item.setChecked(mPostTypeChildBean.getmValueList().contains(String.valueOf(position + 1)));
    }

    @Override
    public int getItemCount() {
        return mChoices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox ckb_item;

        ViewHolder(View view) {
            super(view);
            ckb_item = (CheckBox) view.findViewById(R.id.ckb_item);
            ckb_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String value = String.valueOf(getAdapterPosition() + 1);
                    List<String> values = mPostTypeChildBean.getmValueList();
                    // Removing first keeps each index in the list at most once; it is re-added
                    // only if the box is now checked, so the list order follows the order of
                    // clicks.
                    values.remove(value);
                    if (ckb_item.isChecked()) {
                        values.add(value);
                    }
                    if (mItemCheckedChangedListener != null) {
                        // Called after the list is updated, with the new checked state.
                        mItemCheckedChangedListener.onItemCheckedChanged(ckb_item.isChecked());
                    }
                }
            });
        }
    }
}
