/*
 * Builds the personal-center screen: five rows open their own screens through one click handler,
 * and the header is refilled from the logged-in user each time the screen resumes. An unread count
 * of system messages is read from the local greenDAO store. The screen closes itself when a
 * LOGIN_OUT event is posted, as PersonSettingActivity.logout does.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;

import rx.functions.Action1;

/**
 * 个人中心: the logged-in user's head, name and uid, and the ways to the profile, collected posts,
 * system messages, feedback and settings.
 */
public class PersonIndexActivity extends BaseActivity implements View.OnClickListener {
    private ImageView img_avatar;
    private TextView txt_name, txt_uid, txt_unread;

    @Override
    public int getLayoutId() {
        return R.layout.act_person_index;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("个人中心");
        img_avatar = (ImageView) findViewById(R.id.img_avatar);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_uid = (TextView) findViewById(R.id.txt_uid);
        txt_unread = (TextView) findViewById(R.id.txt_unread);
        // Every row shares this activity as listener and onClick tells them apart by view id, so a
        // new row needs both an id here and a case there.
        for (int id : new int[]{R.id.layout_info, R.id.layout_collect, R.id.layout_sysmsg, R.id.layout_feedback, R.id.layout_setting}) {
            findViewById(id).setOnClickListener(this);
        }
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UserItem user = AppApplication.getUserItem();
        // With no user the header keeps whatever it showed before.
        if (user == null) {
            return;
        }
        ImageLoaderUtils.displayCircle(this, img_avatar, user.getAvatar());
        txt_name.setText(user.getUsername());
        txt_uid.setText("UID：" + user.getUid());
        // Counts stored messages whose Click column equals the string "0".
        long unread = AppApplication.getDaoSession().getSystemMsgBeanDao().queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).count();
        // A count of 0 clears the badge text; a count of 3 shows "3".
        txt_unread.setText(unread > 0 ? String.valueOf(unread) : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_info:
                startActivity(MyDataActivity.class);
                break;
            case R.id.layout_collect:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.layout_sysmsg:
                startActivity(PersonSysMsgActy.class);
                break;
            case R.id.layout_feedback:
                startActivity(UserFeedbackActivity.class);
                break;
            case R.id.layout_setting:
                startActivity(PersonSettingActivity.class);
                break;
        }
    }
}
