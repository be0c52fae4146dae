/*
 * Offers two buttons, photo and video, that each launch the system camera with a fresh file in the
 * external cache as the output. The file is kept in the output field between the click and
 * onActivityResult, and the button's request code is reused as this activity's result code.
 */
package com.cyvimex.yangxi.ui.shoot;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;

/**
 * 拍摄：选拍照或录像后交给系统相机，结果码 101（照片）/102（视频）带 path 返回；没有相机权限时返回 103
 */
public class CameraActivity extends Activity {
    public static final int RESULT_PHOTO = 101;
    public static final int RESULT_VIDEO = 102;
    public static final int RESULT_NO_PERMISSION = 103;
    private File output;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is only checked, never requested here; the caller just receives 103.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            setResult(RESULT_NO_PERMISSION);
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(button("拍照", MediaStore.ACTION_IMAGE_CAPTURE, ".jpg", RESULT_PHOTO));
        root.addView(button("录像", MediaStore.ACTION_VIDEO_CAPTURE, ".mp4", RESULT_VIDEO));
        setContentView(root);
    }

    /**
     * A button that has the system camera write into a new file; the request code is the result
     * code answered on success.
     */
    private Button button(String text, final String action, final String suffix, final int resultCode) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names the file by the current millisecond, as "<millis>.jpg", so each tap gets a
                // new file.
                output = new File(getExternalCacheDir(), System.currentTimeMillis() + suffix);
                startActivityForResult(new Intent(action).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)), resultCode);
            }
        });
        return button;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture leaves this screen open so the user can pick again; on success a
        // photo answers 101 and a video 102, each with the file path.
        if (resultCode == RESULT_OK) {
            setResult(requestCode, new Intent().putExtra("path", output.getAbsolutePath()));
            finish();
        }
    }
}
