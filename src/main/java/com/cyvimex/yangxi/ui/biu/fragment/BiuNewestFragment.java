/*
 * Lists the newest Biu posts in a ListView whose rows are built in code, and holds the current
 * reply target for the parent BiuMainFragment. The presenter loads the list when the view is set
 * up and again on each PUBLISH_SUCCESS event. returnNewest then replaces the contents of posts and
 * refreshes the adapter. rePlay turns a "post,reply" string into tid, pid, to_cid, toUser and
 * position, which the parent reads through the getters. Scrolling posts HIDE_MENU or SHOW_MENU.
 */
package com.cyvimex.yangxi.ui.biu.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.bean.ReplayBean;
import com.cyvimex.yangxi.bean.WfxMainBean;
import com.cyvimex.yangxi.bean.WfxlistBean;
import com.cyvimex.yangxi.ui.biu.contract.BiuNewestContract;
import com.cyvimex.yangxi.ui.biu.model.BiuNewestModel;
import com.cyvimex.yangxi.ui.biu.presenter.BiuNewestPresenter;
import com.cyvimex.yangxi.ui.main.fragment.BiuMainFragment;
import com.cyvimex.yangxi.utils.BaseUtil;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import rx.functions.Action1;
import sj.keyboard.XhsEmoticonsKeyBoard;

/**
 * Biu "最新" page: the newest posts with their replies. Tapping a post or a reply posts
 * BIU_NAMECLICK; the parent then calls rePlay, which makes it the reply target.
 */
public class BiuNewestFragment extends BaseFragment<BiuNewestPresenter, BiuNewestModel> implements BiuNewestContract.View {
    /**
     * Shared by the adapter and rePlay. returnNewest refills this same list object rather than
     * replacing it.
     */
    private final List<WfxlistBean> posts = new ArrayList<>();
    private final PostAdapter mAdapter = new PostAdapter();
    /**
     * The reply-target fields are null until the first rePlay, and each rePlay overwrites all of
     * them together.
     */
    private String tid;
    private String pid;
    private String to_cid;
    private String toUser;
    /**
     * Index in posts of the post being replied to.
     */
    private int position;
    /**
     * First visible row seen at the last scroll callback. It starts at 0, so the first scroll down
     * from the top hides the menu.
     */
    private int lastFirstItem;

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {
        // The presenter needs both the view and the model before lodeNewestRequest can deliver
        // results.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        mPresenter.lodeNewestRequest();
        // A new post from BiuPublishActivity triggers a full reload, which replaces the list
        // rather than adding just the new post.
        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                mPresenter.lodeNewestRequest();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared layout's title bar is hidden on this page.
        view.findViewById(R.id.title).setVisibility(View.GONE);
        ListView list_view = (ListView) view.findViewById(R.id.list_view);
        list_view.setAdapter(mAdapter);
        // Scrolling down hides the parent's floating menu, scrolling up shows it again.
        list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Equal values post nothing, so scrolling within one row does not toggle the menu.
                // A first row of 3 after 2 hides it, and 2 after 3 shows it.
                if (firstVisibleItem > lastFirstItem) {
                    mRxManager.post("HIDE_MENU", null);
                } else if (firstVisibleItem < lastFirstItem) {
                    mRxManager.post("SHOW_MENU", null);
                }
                lastFirstItem = firstVisibleItem;
            }
        });
    }

    /**
     * Makes a post or one of its replies the reply target and opens the parent's emoticon bar.
     *
     * @param msg "post position,reply index", the reply index -1 meaning the post itself
     */
    public void rePlay(String msg) {
        // Both parts must parse as integers, or parseInt throws. For example "4,-1" targets post 4
        // itself and "4,2" targets its third reply.
        String[] at = msg.split(",");
        position = Integer.parseInt(at[0]);
        // position indexes posts as it is now, so a reload between the tap and this call can
        // change which post it points at.
        WfxlistBean post = posts.get(position);
        tid = post.getTid();
        if (Integer.parseInt(at[1]) < 0) {
            // For the post itself, pid holds the author's id and to_cid stays empty.
            pid = post.getAuthorid();
            to_cid = "";
            toUser = post.getAuthor();
        } else {
            // For a reply, pid is the reply author's id and to_cid is the reply's own pid field.
            ReplayBean reply = post.getReplies().get(Integer.parseInt(at[1]));
            pid = reply.getAuthorid();
            to_cid = reply.getPid();
            toUser = reply.getAuthor();
        }
        // The parent fragment must be a BiuMainFragment, or this cast throws ClassCastException.
        XhsEmoticonsKeyBoard ekBar = ((BiuMainFragment) getParentFragment()).getEkBar();
        ekBar.setVisibility(View.VISIBLE);
        // The hint names the person being answered, so the user can see which line they picked.
        ekBar.getEtChat().setHint("回复 " + toUser);
        ekBar.getEtChat().requestFocus();
    }

    public String getTid() {
        return tid;
    }

    public String getPid() {
        return pid;
    }

    public String getTo_cid() {
        return to_cid;
    }

    public String getToUser() {
        return toUser;
    }

    public int getPosition() {
        return position;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    @Override
    public void returnNewest(WfxMainBean bean) {
        // Clearing first means each load fully replaces the old posts; nothing is appended.
        posts.clear();
        posts.addAll(bean.getPosts());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void replyCallBack() {
        // Runs after a reply succeeds. The text is cleared before the bar is dismissed, so the
        // next reply starts empty.
        XhsEmoticonsKeyBoard ekBar = ((BiuMainFragment) getParentFragment()).getEkBar();
        ekBar.getEtChat().setText("");
        ekBar.dismiss();
    }

    /**
     * This page shows no loading indicator of its own.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }

    /**
     * One row per post: the text line, its images or video, then one line per reply.
     */
    private class PostAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return posts.size();
        }

        @Override
        public Object getItem(int i) {
            return posts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * A new row is built on every call and convertView is ignored, so no views carry over
         * between posts.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            WfxlistBean post = posts.get(i);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // The post line carries the target i,-1, so the sixth post sends "5,-1".
            row.addView(line(post.getAuthor() + "：" + post.getMessage(), i + ",-1"));
            // Image side in pixels, scaled from 200 by BaseUtil.AutoPX; the video player is twice
            // this high.
            int size = (int) BaseUtil.AutoPX(200, getContext());
            if (post.getPics() != null) {
                for (String pic : post.getPics()) {
                    ImageView image = new ImageView(getContext());
                    row.addView(image, size, size);
                    ImageLoaderUtils.display(getContext(), image, pic);
                }
            }
            if (!TextUtils.isEmpty(post.getVideo())) {
                JCVideoPlayerStandard player = new JCVideoPlayerStandard(getContext());
                player.setUp(post.getVideo(), JCVideoPlayer.SCREEN_LAYOUT_LIST, "");
                row.addView(player, ViewGroup.LayoutParams.MATCH_PARENT, size * 2);
            }
            if (post.getReplies() != null) {
                for (int r = 0; r < post.getReplies().size(); r++) {
                    ReplayBean reply = post.getReplies().get(r);
                    // When getRequtename() is empty the line reads author：message; otherwise it
                    // reads author 回复 name：message.
                    String to = TextUtils.isEmpty(reply.getRequtename()) ? "" : " 回复 " + reply.getRequtename();
                    // Reply lines carry i,r, where r is the index in getReplies(); rePlay uses it
                    // to find the same reply.
                    row.addView(line(reply.getAuthor() + to + "：" + reply.getMessage(), i + "," + r));
                }
            }
            return row;
        }

        private TextView line(String text, final String target) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setPadding(20, 10, 20, 10);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only posts the target string; it sets no reply state itself.
                    mRxManager.post("BIU_NAMECLICK", target);
                }
            });
            return textView;
        }
    }
}
