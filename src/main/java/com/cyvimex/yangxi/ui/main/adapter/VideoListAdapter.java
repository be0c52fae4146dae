/*
 * Shows video rows, each with an inline list-mode player, a thumbnail and text fields. Tapping a
 * row opens the video detail screen with that item's id and the row player's current playback
 * position.
 */
package com.cyvimex.yangxi.ui.main.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.ui.bbs.bean.VideoListBean;
import com.cyvimex.yangxi.ui.main.activity.VideoInfoActivity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoListAdapter extends BaseQuickAdapter<VideoListBean.Data.videoList, BaseViewHolder> {
    public VideoListAdapter() {
        super(R.layout.video_list_adpater);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, VideoListBean.Data.videoList bean) {
        // The player's data source is the item's getExtra() value, and it uses the list screen
        // layout.
        final JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) viewHolder.getView(R.id.list_jcvideo);
        jcVideoPlayerStandard.setUp(bean.getExtra(), JCVideoPlayer.SCREEN_LAYOUT_LIST);
        // Reads index 0 of the image list, so each item needs at least one image or this throws.
        ImageLoaderUtils.displayVideoImage2(mContext, jcVideoPlayerStandard.thumbImageView, bean.getImg().get(0));
        viewHolder.setText(R.id.list_video_title, bean.getTitle());
        viewHolder.setText(R.id.list_video_count, bean.getPopularity());
        viewHolder.setText(R.id.list_video_time, bean.getShowtime());
        // Every text field is taken straight from the bean, with no formatting.
        viewHolder.setText(R.id.list_video_lenth, bean.getPlay_time());
        // The adapter has a single item listener, so each bind replaces it; the player is looked
        // up in the tapped row.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, VideoInfoActivity.class);
                // The position indexes the adapter's current data to find the cid, which is sent
                // under the key "aid".
                intent.putExtra("aid", getData().get(position).getCid());
                // The player is read from the tapped row's own view, so its playback position
                // belongs to that row.
                intent.putExtra("position", ((JCVideoPlayerStandard) view.findViewById(R.id.list_jcvideo)).getCurrentPositionWhenPlaying());
                mContext.startActivity(intent);
            }
        });
    }
}
