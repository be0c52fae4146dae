/*
 * Acts as an invisible hop: it opens the system picker for videos on external storage, turns the
 * chosen content URI into a file path through MediaStore's DATA column, and closes.
 */
package com.cyvimex.yangxi.ui.shoot;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * 选择本地视频：交给系统相册挑一个视频，以 videoData（文件路径）返回 RESULT_OK
 */
public class VideoChooseActivity extends Activity {

    public static void startAction(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), VideoChooseActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation so the picker is not launched a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor.moveToFirst()) {
                setResult(RESULT_OK, new Intent().putExtra("videoData", cursor.getString(0)));
            }
            cursor.close();
        }
        // Finishing on every result means a cancel, or a query with no row, returns the default
        // RESULT_CANCELED with no data.
        finish();
    }
}
