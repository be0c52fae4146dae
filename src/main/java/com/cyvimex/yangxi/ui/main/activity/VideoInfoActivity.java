/*
 * Plays one video fetched by the aid extra, on a layout built in code with a title bar, a player
 * and a caption line. The response sets up the player, its cover image and the caption, and a
 * non-zero position extra makes playback start right away from that point. Back presses go to the
 * player first. Leaving the page releases every player, and destroying it cancels the request.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.ui.bbs.bean.VideoListBean;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.CommonTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import rx.Subscription;

/**
 * 视频详情：按aid从服务器取视频，从列表里播放到的位置（position）接着播
 */
public class VideoInfoActivity extends AppCompatActivity {
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitleBar title = new CommonTitleBar(this);
        title.setTitle("视频详情");
        title.setBack();
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final JCVideoPlayerStandard player = new JCVideoPlayerStandard(this);
        // The player fills the row's width; its height comes from BaseUtil.AutoPX applied to 405.
        root.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, (int) BaseUtil.AutoPX(405, this));
        final TextView info = new TextView(this);
        root.addView(info);
        setContentView(root);

        JSONObject obj = new JSONObject();
        try {
            // If the aid extra is absent, org.json removes the key on a null value, so the request
            // body is then an empty object.
            obj.put("aid", getIntent().getStringExtra("aid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscription = Api.getDefault(2).getVideoInfo(obj.toString())
                .compose(RxHelper.<VideoListBean.Data.videoList>handleResult())
                .subscribe(new RxSubscriber<VideoListBean.Data.videoList>(this, true) {
                    @Override
                    protected void _onNext(VideoListBean.Data.videoList bean) {
                        player.setUp(bean.getExtra(), JCVideoPlayer.SCREEN_LAYOUT_NORMAL, bean.getTitle());
                        ImageLoaderUtils.displayVideoImage2(VideoInfoActivity.this, player.thumbImageView, bean.getImg().get(0));
                        // The caption is the title, a new line, then the popularity count followed
                        // by 次播放 and the show time.
                        info.setText(bean.getTitle() + "\n" + bean.getPopularity() + "次播放  " + bean.getShowtime());
                        // position is the playback point handed over from the list, and 0 when
                        // absent. Above 0 the player jumps there and starts by itself; at 0 it
                        // waits for the user to press play.
                        player.seekToInAdvance = getIntent().getIntExtra("position", 0);
                        if (player.seekToInAdvance > 0) {
                            player.startVideo();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The player gets the press first, and the activity closes only when backPress() returns
        // false.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscription.unsubscribe();
    }
}
