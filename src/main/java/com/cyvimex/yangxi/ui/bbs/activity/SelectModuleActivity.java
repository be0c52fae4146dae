/*
 * Loads the module list in initView and shows the module names in a plain list whose positions
 * match the loaded list. The "move" extra decides what a click does. In move mode it sends the
 * thread's tid, its current fid and the clicked fid as JSON, and closes once the move succeeds.
 * Otherwise it opens PostActivity for the clicked module. Both requests are added to mRxManager,
 * and a failure shows the error message as a toast.
 */
package com.cyvimex.yangxi.ui.bbs.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.ui.bbs.bean.ModuleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择版块：发帖时选中的版块交给 PostActivity（fid）；移动模式（move、fid、tid）下把帖子移到选中的版块
 */
public class SelectModuleActivity extends BaseActivity {
    /**
     * Read from the "move" extra in initView. The default, false, selects posting mode.
     */
    private boolean move;

    @Override
    public int getLayoutId() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Hides the layout's own title view; the title bar text set next is shown instead.
        findViewById(R.id.title).setVisibility(View.GONE);
        move = getIntent().getBooleanExtra("move", false);
        commonTitleBar.setTitle(move ? "移动到版块" : "选择版块");
        // The list and its click handler are set up only when this request succeeds, so until then
        // the list is empty and no click can start a post or a move.
        mRxManager.add(Api.getDefault(2).getModuleList("")
                .compose(RxHelper.<List<ModuleBean>>handleResult())
                .subscribe(new RxSubscriber<List<ModuleBean>>(this, true) {
                    @Override
                    protected void _onNext(final List<ModuleBean> modules) {
                        List<String> names = new ArrayList<>();
                        for (ModuleBean module : modules) {
                            names.add(module.getName());
                        }
                        ListView list_view = (ListView) findViewById(R.id.list_view);
                        list_view.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
                        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (move) {
                                    // Only the target comes from the click; the thread's own tid
                                    // and fid come from this screen's intent.
                                    moveThread(modules.get(position).getFid());
                                } else {
                                    // PostActivity closes this screen after a successful post.
                                    startActivity(new Intent(mContext, PostActivity.class)
                                            .putExtra("fid", modules.get(position).getFid()).putExtra("module", true));
                                }
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    private void moveThread(String tofid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tid", getIntent().getStringExtra("tid"));
            // A missing "tid" or "fid" extra gives null, and JSONObject.put with a null value
            // removes that key, so it is left out of the request body.
            obj.put("fid", getIntent().getStringExtra("fid"));
            obj.put("tofid", tofid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mRxManager.add(Api.getDefault(2).moveThread(obj.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("移动成功");
                        // Closes only on success; after a failure the screen stays open so another
                        // module can be chosen.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
