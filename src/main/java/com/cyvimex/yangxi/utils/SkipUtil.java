package com.cyvimex.yangxi.utils;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.TopicActivity;
import com.cyvimex.yangxi.ui.person.activity.PersonSysMsgActy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the screen an advert or a tapped push message points at.
 */
public class SkipUtil {

    /**
     * A url opens as a web page, a tid as a thread, with its parent screens below it as for a deep
     * link, so that back leads into the app (the only caller passes withParentStack true).
     *
     * @return true when a screen was opened
     */
    public static boolean adsJump(AdvBean.Adbean bean, Activity act, boolean withParentStack) {
        Intent intent = new Intent(act, ThreadInfoActivity.class);
        if (!TextUtils.isEmpty(bean.getUrl())) {
            intent.putExtra("url", bean.getUrl());
        } else if (!TextUtils.isEmpty(bean.getTid())) {
            intent.putExtra("tid", bean.getTid());
        } else {
            return false;
        }
        TaskStackBuilder.create(act).addNextIntentWithParentStack(intent).startActivities();
        return true;
    }

    /**
     * Push payload: "type_from" is system_msg, link (with "url"), topicdetail, topicbbsdetail or
     * a thread (with "tid"), the same types as the deep link. context is the push handler's, not
     * an Activity.
     */
    public static void checkClick(Context context, String customContentJson) {
        if (TextUtils.isEmpty(customContentJson)) {
            return;
        }
        JSONObject object;
        try {
            object = new JSONObject(customContentJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String type = object.optString("type_from");
        String tid = object.optString("tid");
        Intent intent = new Intent();
        if ("system_msg".equals(type)) {
            intent.setClass(context, PersonSysMsgActy.class);
        } else if ("link".equals(type)) {
            intent.setClass(context, ThreadInfoActivity.class);
            intent.putExtra("url", object.optString("url"));
        } else if ("topicdetail".equals(type)) {
            intent.setClass(context, TopicActivity.class);
            intent.putExtra("tid", tid);
        } else if ("topicbbsdetail".equals(type)) {
            intent.setClass(context, BiuinfoActivity.class);
            intent.putExtra("name", "详情");
            intent.putExtra("tid", tid);
        } else if (!TextUtils.isEmpty(tid)) {
            intent.setClass(context, ThreadInfoActivity.class);
            intent.putExtra("name", "帖子详情");
            intent.putExtra("tid", tid);
        } else {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
