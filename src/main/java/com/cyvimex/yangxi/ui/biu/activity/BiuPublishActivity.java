/*
 * Builds a small publish screen in code and sends its text and media to host 2 as one multipart
 * form. onCreate fills the media list once from the intent. The label under the text box counts
 * the pictures unless a video path is present. Pressing the title's right text calls publish,
 * which reads the current text and attaches each picture and the video. It keeps the subscription
 * so onDestroy can cancel it.
 */
package com.cyvimex.yangxi.ui.biu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscription;

/**
 * 发布Biu：带一段文字发布传进来的图片（showPhotos / CAMERA_DATA）或视频（data），成功后发 PUBLISH_SUCCESS 并关闭
 */
public class BiuPublishActivity extends Activity {
    /**
     * Local file paths, in the order they become the form parts image0, image1 and so on. The list
     * is filled only in onCreate.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private String video;
    private EditText edt_message;
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be present. Picked pictures come first and the camera shot is appended
        // last, so two picked pictures plus one shot give three paths.
        if (getIntent().getStringArrayListExtra("showPhotos") != null) {
            photos.addAll(getIntent().getStringArrayListExtra("showPhotos"));
        }
        if (getIntent().getStringExtra("CAMERA_DATA") != null) {
            photos.add(getIntent().getStringExtra("CAMERA_DATA"));
        }
        // A null or empty value means there is no video, and the label then counts pictures
        // instead.
        video = getIntent().getStringExtra("data");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitleBar title = new CommonTitleBar(this);
        title.setTitle("发布");
        title.setBack();
        title.setRightText("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        edt_message = new EditText(this);
        edt_message.setHint("这一刻的想法...");
        root.addView(edt_message, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView txt_media = new TextView(this);
        // A video wins in the label: with a video path the text reads 视频 1 个 even if pictures were
        // also passed.
        txt_media.setText(TextUtils.isEmpty(video) ? "图片 " + photos.size() + " 张" : "视频 1 个");
        root.addView(txt_media);
        setContentView(root);
    }

    private void publish() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("message", edt_message.getText().toString());
        for (int i = 0; i < photos.size(); i++) {
            File file = new File(photos.get(i));
            builder.addFormDataPart("image" + i, file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The video is added on top of any pictures, so both kinds can go out in one request.
        if (!TextUtils.isEmpty(video)) {
            File file = new File(video);
            builder.addFormDataPart("video", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
        }
        // Only the latest request is kept in subscription, and that is the one onDestroy cancels.
        subscription = Api.getDefault(2).publishBiu(builder.build())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("发布成功");
                        // A fresh RxManager is used only to post the event; BiuNewestFragment
                        // listens for PUBLISH_SUCCESS and reloads its list.
                        new RxManager().post("PUBLISH_SUCCESS", "");
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // subscription stays null until the first publish press, hence the check.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
