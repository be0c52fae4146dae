/*
 * Fills one item_sys_msg row per stored system message; the list is given at construction and each
 * row is bound by convert.
 */
package com.cyvimex.yangxi.ui.person.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 系统消息列表: title (stored as test3), text and the time (epoch seconds).
 */
public class SysMsgAdapter extends BaseQuickAdapter<SystemMsgBean, BaseViewHolder> {

    public SysMsgAdapter(List<SystemMsgBean> data) {
        super(R.layout.item_sys_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean item) {
        helper.setText(R.id.txt_title, item.getTest3());
        helper.setText(R.id.txt_description, item.getDescription());
        // The seconds are multiplied as a long, so "90" becomes 90000 ms with no int overflow; a
        // null or non-numeric time throws NumberFormatException, and the pattern uses the device's
        // default time zone.
        helper.setText(R.id.txt_time, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(item.getTime()) * 1000)));
    }
}
