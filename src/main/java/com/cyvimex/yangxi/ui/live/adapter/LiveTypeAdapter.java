/*
 * Binds live-category entries to item_live_type rows, choosing an icon source for each item and
 * showing the category name.
 */
package com.cyvimex.yangxi.ui.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.LiveTypeResBean;

public class LiveTypeAdapter extends BaseQuickAdapter<LiveTypeResBean.DataEntity.CataListEntity, BaseViewHolder> {


    public LiveTypeAdapter() {
        super(R.layout.item_live_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveTypeResBean.DataEntity.CataListEntity bean) {
        // A null entry leaves the row's views untouched. A non-empty icon URL is loaded with toux2
        // as placeholder and error image; with no URL, the category named "关注" gets the follow
        // mipmap, and any other gets toux2.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getIcon())) {
                ImageLoaderUtils.display(mContext, (ImageView) helper.getView(R.id.img_icon), bean.getIcon(), R.drawable.toux2, R.drawable.toux2);
            } else if ("关注".equals(bean.getCataName())) {
                helper.setImageResource(R.id.img_icon, R.mipmap.icon_follow);
            } else {
                helper.setImageResource(R.id.img_icon, R.drawable.toux2);
            }
            helper.setText(R.id.txt_name, bean.getCataName());
        }

    }
}
