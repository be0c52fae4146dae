/*
 * Renders each share-sheet entry as an icon and a label, and runs that entry's action when it is
 * tapped. Every tap first dismisses the share dialog. Entries that carry a platform send a web
 * link through the Umeng ShareAction. Other entries are matched on their action string and copy,
 * collect, report, delete, recommend, edit or move the post. The link, text, thumbnail and post
 * ids live in fields that setShareData, setTid and setType fill in, and collect and delete go to
 * the callback from setSharedSon, so all of these must be set before a row is tapped.
 */
package com.cyvimex.yangxi.ui.main.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.ShareBean;
import com.cyvimex.yangxi.ui.bbs.activity.PostActivity;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.manage.activity.PushContentActivity;
import com.cyvimex.yangxi.utils.ShareCallBack_Son;
import com.cyvimex.yangxi.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wevey.selector.dialog.DialogOnItemClickListener;
import com.wevey.selector.dialog.NormalSelectionDialog;
import com.wevey.selector.dialog.NormalShareDialog;

import java.util.ArrayList;
import java.util.List;

public class SharechildAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {
    private UMShareListener umShareListener;
    private NormalShareDialog dialog;
    private String title;
    private String content;
    private String iconurl;
    private String url;
    /**
     * Held in a field so the item listener created inside report() can dismiss the same dialog.
     */
    private NormalSelectionDialog btmdialog;
    private String type;
    private ShareCallBack_Son sharedSon;
    private String tid;
    private String fid;
    private String pid;

    public SharechildAdapter(Context context, List<ShareBean> data, UMShareListener umShareListener, NormalShareDialog dialog) {
        super(R.layout.share_item_lay, data);
        this.umShareListener = umShareListener;
        this.dialog = dialog;
    }


    @Override
    protected void convert(BaseViewHolder viewHolder, final ShareBean contentBean) {
        viewHolder.setBackgroundRes(R.id.share_icon, contentBean.getIcon());
        viewHolder.setText(R.id.share_text, contentBean.getName());
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens for every entry, even one whose action matches no branch
                // below.
                dialog.dismiss();
                // A non-null platform means a third-party share; a null one falls through to the
                // local actions keyed by getAction().
                if (contentBean.getShare_media() != null) {
                    UMImage image;
                    // With no icon URL, the bundled share_icon mipmap is used as the thumbnail
                    // instead.
                    if (StringUtils.isEmpty(iconurl)) {
                        image = new UMImage(mContext, R.mipmap.share_icon);//资源文件
                    } else {
                        image = new UMImage(mContext, iconurl);
                    }
                    UMWeb web = new UMWeb(url);
                    web.setTitle(title);//标题
                    web.setThumb(image);  //缩略图
                    web.setDescription(content);//描述
                    // The context is cast to Activity, so the adapter must be attached inside an
                    // Activity; the result of the share is reported to the listener passed to the
                    // constructor.
                    new ShareAction((Activity) mContext).setPlatform(contentBean.getShare_media()).setCallback(umShareListener).withMedia(web).share();
                } else {//判断除了系统分享的其它操作

                    // TextUtils.equals treats a null action as unequal to each literal, so an
                    // unknown or missing action does nothing after the dismissal.
                    if (TextUtils.equals(contentBean.getAction(), "copy")) {//复制
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Only the link goes to the clipboard, not the title or description.
                        cmb.setPrimaryClip(ClipData.newPlainText(null, url));
                        ToastUitl.showShort("内容已复制到剪切板");
                    } else if (TextUtils.equals(contentBean.getAction(), "collect")) {//收藏
                        sharedSon.collect();

                    } else if (TextUtils.equals(contentBean.getAction(), "report")) {//举报
                        report();
                    } else if (TextUtils.equals(contentBean.getAction(), "delete")) {//删除
                        sharedSon.delete();
                    } else if (TextUtils.equals(contentBean.getAction(), "push")) {//推荐
                        // Uses the type and tid from setShareData or from the single setters,
                        // whichever ran last.
                        PushContentActivity.startAction((Activity) mContext, type, tid);
                    } else if (TextUtils.equals(contentBean.getAction(), "edit")) {//编辑
                        // Post ids are passed under "efid", "etid" and "epid", and request code
                        // 110 lets the host Activity's onActivityResult pick out this return.
                        Intent intent = new Intent(mContext, PostActivity.class);
                        intent.putExtra("efid", fid);
                        intent.putExtra("etid", tid);
                        intent.putExtra("epid", pid);
                        ((Activity) mContext).startActivityForResult(intent, 110);

                    } else if (TextUtils.equals(contentBean.getAction(), "move")) {//移动
                        // Unlike edit, this starts without a result and sends the ids as
                        // Serializable extras in a Bundle, with "move" set to true.
                        Intent intent = new Intent(mContext, SelectModuleActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("move", true);
                        bundle.putSerializable("fid", fid);
                        bundle.putSerializable("tid", tid);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                }

            }
        });
    }

    //添加分享内容；
    public void setShareData(String iconurl, String url, String title, String content, String type, String tid, String fid, String pid) {
        // Only stores the values; nothing is shared until a row is tapped, and then the current
        // field values are used.
        this.iconurl = iconurl;//分享图标
        this.url = url;//分享链接
        this.title = title;//标题
        this.content = content;//详情
        this.type = type;
        this.tid = tid;
        this.fid = fid;
        this.pid = pid;
    }

    public void setSharedSon(ShareCallBack_Son sharedSon) {
        this.sharedSon = sharedSon;
    }

    private void report() {


        // A new dialog is built on each report tap and replaces the previous one in btmdialog.
        btmdialog = new NormalSelectionDialog.Builder(mContext)
                .setlTitleVisible(true)//是否显示标题
                .setTitleHeight(65)//标题高度
                .setTitleText("请选择举报的理由")//标题内容
                .setTitleTextSize(14)//标题字体大小
                .setTitleTextColor(R.color.colorPrimary)//标题颜色
                .setItemHeight(40)//item Height
                .setItemWidth(0.9f)//dialog的宽度
                .setItemTextColor(R.color.colorPrimaryDark)
                .setItemTextSize(14)//itme字体大小
                .setCancleButtonText("取消")//取消标题
                .setOnItemListener(new DialogOnItemClickListener() {
                    // The chosen position is not read, so each reason gets the same toast and the
                    // dialog closes.
                    @Override
                    public void onItemClick(Button button, int position) {
                        ToastUitl.showShort("举报成功！");
                        btmdialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(true)//点击外部是否取消
                .build();
        // The list order sets the item positions passed to onItemClick, from 0 for the first
        // reason to 3 for the last.
        ArrayList<String> list = new ArrayList<>();
        list.add("地域攻击");
        list.add("淫秽色情");
        list.add("营销诈骗");
        list.add("其他理由");
        btmdialog.setDataList(list);
        btmdialog.show();
    }

    /**
     * Changes only tid, for example before a recommend tap, and leaves the other share fields as
     * they were.
     */
    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
