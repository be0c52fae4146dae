/*
 * Shows the user's collected posts in one row layout that holds six sub-layouts, and picks one of
 * them by the post's template and picture count. convert hides every sub-layout except the chosen
 * one and fills it through one of five set methods. Each set method ends in isPay, which shows a
 * paid or unpaid badge for paid posts or, when there is no pay status, for pinned posts. isPay
 * also wires the unpaid badge to jumpToMoney, which builds a Castplatbean from the current user
 * and the order and opens CastplatActivity. Tapping a row opens ThreadInfoActivity with the post's
 * tid.
 */
package com.cyvimex.yangxi.ui.person.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.person.bean.MyCollectBean;
import com.cyvimex.yangxi.ui.wallet.activity.CastplatActivity;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;

/**
 * 收藏列表的适配器
 */

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean.SectionBean, BaseViewHolder> {

    /**
     * Rows use section_list_adapter. No data is passed here, so the list comes later through the
     * base adapter's data methods.
     */
    public MyCollectAdapter() {
        super(R.layout.section_list_adapter);

    }

    /**
     * Each handled template sets the visibility of all six sub-layouts, because rows are recycled
     * and may have shown another template before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MyCollectBean.SectionBean data) {

        // Template "7": a picture count other than 0 or 3 (for example 1, 2 or 5) picks the
        // left-image layout. A count of 0 or 3 picks the three-image layout, which shows pictures
        // only when there are exactly 3.
        if (data.getTemplate().equals("7")) {
            if (data.getPics().size() != 3 && data.getPics().size() != 0) {
                helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(View.VISIBLE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageLeft(helper, data);
            } else {
                helper.getView(R.id.seven_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setSevenImageMulti(helper, data);
            }

        } else if (data.getTemplate().equals("8")) {
            // Template "8" uses the same split: 1, 2 or 4 and more pictures give the single-image
            // layout, while 0 or 3 give the multi-image one.
            if (data.getPics().size() != 3 && data.getPics().size() != 0) {
                helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_single).setVisibility(View.VISIBLE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setEightImageSingle(helper, data);
            } else {
                helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
                helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
                helper.getView(R.id.eight_image_multi).setVisibility(View.VISIBLE);
                helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
                helper.getView(R.id.nine_image_single).setVisibility(View.GONE);
                helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
                setEightImageMulti(helper, data);
            }

        } else if (data.getTemplate().equals("9")) {
            // Template "9" always uses its single layout; setNineImageSingle itself hides the
            // picture when the list is empty.
            helper.getView(R.id.seven_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.seven_image_left).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_multi).setVisibility(View.GONE);
            helper.getView(R.id.eight_image_single).setVisibility(View.GONE);
            helper.getView(R.id.nine_image_single).setVisibility(View.VISIBLE);
            helper.getView(R.id.section_mode_ad).setVisibility(View.GONE);
            setNineImageSingle(helper, data);
        }

        // The item click listener is replaced on every bind. It reads the post from getData at the
        // clicked position, so it does not depend on which row's bind set it.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ThreadInfoActivity.class);
                intent.putExtra("tid", getData().get(position).getTid());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills template 7's three-image layout: the author's avatar, name, title, view count after
     * the 阅读 prefix, and time.
     */
    private void setSevenImageMulti(BaseViewHolder helper, MyCollectBean.SectionBean data) {
        ImageLoaderUtils.display(mContext, ((ImageView) helper.getView(R.id.multi_image_user)), data.getAvatar());
        helper.setText(R.id.multi_text_name, data.getAuthor());
        helper.setText(R.id.multi_text_title, data.getSubject());
        helper.setText(R.id.multi_text_views, "阅读 " + data.getViews());
        helper.setText(R.id.multi_text_time, data.getTime());
        // All three slots are hidden first so a recycled row keeps no pictures from an earlier
        // post. With 0 pictures, only the text remains.
        helper.getView(R.id.multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.multi_img_2).setVisibility(View.GONE);
        if (data.getPics().size() == 3) {
            helper.getView(R.id.multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.multi_img_0)), data.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.multi_img_1)), data.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.multi_img_2)), data.getPics().get(2));
        }
        // The pay views of this sub-layout go to isPay, which sets their visibility and click
        // handling after the content is filled.
        isPay(helper.getView(R.id.multi_layout_pay),
                helper.getView(R.id.multi_btn_pay_yes),
                helper.getView(R.id.multi_btn_pay_no),data);
    }

    /**
     * Fills template 7's left-image layout, used for 1, 2 or more than 3 pictures; only the first
     * picture is shown.
     */
    private void setSevenImageLeft(BaseViewHolder helper, MyCollectBean.SectionBean data) {
        ImageLoaderUtils.display(mContext, ((ImageView) helper.getView(R.id.left_image_user)), data.getAvatar());
        helper.setText(R.id.left_text_name, data.getAuthor());
        helper.setText(R.id.left_text_title, data.getSubject());
        helper.setText(R.id.left_text_views, "阅读 " + data.getViews());
        helper.setText(R.id.left_text_time, data.getTime());
        // convert sends only lists whose size is not 0 or 3 here, so this holds on that path; it
        // still keeps get(0) in range.
        if (data.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.left_image_pic)), data.getPics().get(0));
        }
        isPay(helper.getView(R.id.left_layout_pay),
                helper.getView(R.id.left_btn_pay_yes),
                helper.getView(R.id.left_btn_pay_no),data);
    }

    /**
     * Fills template 8's multi-image layout, reached for 0 or 3 pictures. Unlike template 7's
     * multi layout, it shows no view count.
     */
    private void setEightImageMulti(BaseViewHolder helper, MyCollectBean.SectionBean data) {
        ImageLoaderUtils.display(mContext, ((ImageView) helper.getView(R.id.eight_multi_image_user)), data.getAvatar());
        helper.setText(R.id.eight_multi_text_name, data.getAuthor());
        helper.setText(R.id.eight_multi_text_title, data.getSubject());
        helper.setText(R.id.eight_multi_text_time, data.getTime());
        // All three images are hidden first so a recycled row does not show old pictures.
        helper.getView(R.id.eight_multi_img_0).setVisibility(View.GONE);
        helper.getView(R.id.eight_multi_img_1).setVisibility(View.GONE);
        helper.getView(R.id.eight_multi_img_2).setVisibility(View.GONE);
        // Exactly three pictures fill the three slots in order; with 0 pictures the slots stay
        // hidden.
        if (data.getPics().size() == 3) {
            helper.getView(R.id.eight_multi_img_0).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_1).setVisibility(View.VISIBLE);
            helper.getView(R.id.eight_multi_img_2).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.eight_multi_img_0)), data.getPics().get(0));
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.eight_multi_img_1)), data.getPics().get(1));
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.eight_multi_img_2)), data.getPics().get(2));
        }
        isPay(helper.getView(R.id.eight_multi_layout_pay),
                helper.getView(R.id.eight_multi_btn_pay_yes),
                helper.getView(R.id.eight_multi_btn_pay_no),data);
    }

    /**
     * Fills template 8's single-image layout, reached for 1, 2 or more than 3 pictures.
     */
    private void setEightImageSingle(BaseViewHolder helper, MyCollectBean.SectionBean data) {
        ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.eight_single_image_user)), data.getAvatar());
        if (data.getPics().size() > 0) {
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.eight_single_image_user)), data.getPics().get(0));
        }
        helper.setText(R.id.eight_single_text_name, data.getAuthor());
        helper.setText(R.id.eight_single_text_title, data.getSubject());
        helper.setText(R.id.eight_single_text_view, "阅读 " + data.getViews());
        helper.setText(R.id.eight_single_text_time, data.getTime());
        isPay(helper.getView(R.id.eight_single_layout_pay),
                helper.getView(R.id.eight_single_btn_pay_yes),
                helper.getView(R.id.eight_single_btn_pay_no),data);
    }

    /**
     * Fills template 9's layout with title and time. The first picture and single_view are shown
     * only when at least one picture exists, and both are hidden otherwise so a recycled row loses
     * an old image.
     */
    private void setNineImageSingle(BaseViewHolder helper, MyCollectBean.SectionBean data) {
        if (data.getPics().size() > 0) {
            helper.getView(R.id.single_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.single_view).setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayRoundedCorners2(mContext, ((ImageView) helper.getView(R.id.single_img)), data.getPics().get(0));
        } else {
            helper.getView(R.id.single_img).setVisibility(View.GONE);
            helper.getView(R.id.single_view).setVisibility(View.GONE);
        }
        helper.setText(R.id.single_text_title, data.getSubject());
        helper.setText(R.id.single_text_time, data.getTime());
        isPay(helper.getView(R.id.single_layout_pay),
                helper.getView(R.id.single_btn_pay_yes),
                helper.getView(R.id.single_btn_pay_no),data);
    }

    /**
     * Decides the badge in two stages. pay_status "0" shows the unpaid badge and makes the layout
     * open payment for the post, "1" shows the paid badge, and any other value hides the layout.
     * Then, only when pay_status is empty or "-1", top_status decides the same way for pinning.
     * Example: pay_status "-1" with top_status "0" ends with the unpaid badge, which pays for
     * pinning at top_price.
     */
    private void isPay(View layout_pay, View btn_pay_yes, View btn_pay_no, final MyCollectBean.SectionBean data) {
        // A recycled row drops the payment of the post it showed before.
        layout_pay.setOnClickListener(null);

        switch (data.getPay_status()) {
            case "0":                           //支付贴
                layout_pay.setVisibility(View.VISIBLE);
                btn_pay_yes.setVisibility(View.GONE);
                btn_pay_no.setVisibility(View.VISIBLE);
                layout_pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pays for the post itself with its order number and price under
                        // PAY_TO_POST.
                        jumpToMoney(data.getOrderno(), data.getPrice(), ApiConstants.PAY_TO_POST);
                    }
                });
                break;
            case "1":
                layout_pay.setVisibility(View.VISIBLE);
                btn_pay_yes.setVisibility(View.VISIBLE);
                btn_pay_no.setVisibility(View.GONE);
                break;
            default:                            //不是支付贴
                layout_pay.setVisibility(View.GONE);
                break;
        }
        //不是支付贴,判断置顶贴
        if (TextUtils.isEmpty(data.getPay_status()) || TextUtils.equals(data.getPay_status(), "-1")) {
            // -1 means no recognised top status: any top_status other than "0" or "1" keeps it and
            // hides the layout.
            int top_status = -1;
            switch (data.getTop_status()) {
                case "0":
                    top_status = 0;
                    break;
                case "1":
                    top_status = 1;
                    break;
            }
            // This runs only after the first switch's default branch has hidden the layout, so
            // each case sets the badge views from scratch.
            switch (top_status) {
                case 0:                    //未支付
                    layout_pay.setVisibility(View.VISIBLE);
                    btn_pay_yes.setVisibility(View.GONE);
                    btn_pay_no.setVisibility(View.VISIBLE);
                    layout_pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pays for pinning with the top order number and top price under
                            // PAY_TO_TOP.
                            jumpToMoney(data.getTop_orderno(), data.getTop_price(), ApiConstants.PAY_TO_TOP);
                        }
                    });
                    break;
                case 1:                   //已支付
                    layout_pay.setVisibility(View.VISIBLE);
                    btn_pay_yes.setVisibility(View.VISIBLE);
                    btn_pay_no.setVisibility(View.GONE);
                    break;
                default:                 //不是置顶贴
                    layout_pay.setVisibility(View.GONE);
                    break;
            }
        }
    }

    //跳到支付页
    void jumpToMoney(String outtradeno, String price, String code) {
        // The payer is the current user from AppApplication, so getUserItem must not be null here.
        // Title and detail are the same fixed text 付费发帖 for both post and pinning payments.
        Castplatbean castplatbean = new Castplatbean();
        castplatbean.setName(AppApplication.getUserItem().getUsername());
        castplatbean.setKkuserid(AppApplication.getUserItem().getUid());
        castplatbean.setMoney(price);
        castplatbean.setOuttradeno(outtradeno);
        castplatbean.setOuttradetitle("付费发帖");
        castplatbean.setOuttradedetail("付费发帖");
        castplatbean.setAppcode(code);
        // mContext must be an Activity for this cast to succeed.
        CastplatActivity.startAction((Activity) mContext, castplatbean);
    }
}
