// Stand-in for the ImageSelector library (not served): lists the device's images (MediaStore) in a
// grid built in code; the user taps one (single) or ticks up to maxNum and confirms (multi), or
// takes a photo. Answers RESULT_OK with the paths as the String ArrayList extra "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImgSelActivity extends Activity {
    private static final String EXTRA_CONFIG = "config";
    private static final int REQ_CAMERA = 1, REQ_CROP = 2;
    private ImgSelConfig mConfig;
    private final ArrayList<String> mPaths = new ArrayList<>();
    private GridView mGrid;
    private Button mOk;
    private File mOutFile;

    public static void startActivity(Activity activity, ImgSelConfig config, int requestCode) {
        activity.startActivityForResult(intent(activity, config), requestCode);
    }

    public static void startActivity(android.support.v4.app.Fragment fragment, ImgSelConfig config, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), config), requestCode);
    }

    private static Intent intent(Context context, ImgSelConfig config) {
        return new Intent(context, ImgSelActivity.class).putExtra(EXTRA_CONFIG, config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = (ImgSelConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) { // null when there is no media provider
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }

        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText(mConfig.title);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mConfig.needCamera) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    takePhoto();
                }
            });
            bar.addView(camera);
        }
        mGrid = new GridView(this);
        mGrid.setNumColumns(3);
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        mGrid.setAdapter(new ArrayAdapter<String>(this, 0, mPaths) {
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                ImageView cell = (ImageView) view;
                if (cell == null) {
                    cell = new ImageView(ImgSelActivity.this);
                    cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    cell.setPadding(6, 6, 6, 6);
                    StateListDrawable ticked = new StateListDrawable(); // a ticked cell is framed
                    ticked.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(0xFF2196F3));
                    cell.setBackground(ticked);
                }
                Glide.with(ImgSelActivity.this).load(new File(getItem(position))).centerCrop().into(cell);
                return cell;
            }
        });
        if (mConfig.multiSelect) {
            mGrid.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            mOk = new Button(this);
            mOk.setText("确定(0/" + mConfig.maxNum + ")");
            mOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> chosen = new ArrayList<>();
                    SparseBooleanArray checked = mGrid.getCheckedItemPositions();
                    for (int i = 0; i < checked.size(); i++) {
                        if (checked.valueAt(i)) {
                            chosen.add(mPaths.get(checked.keyAt(i)));
                        }
                    }
                    done(chosen);
                }
            });
            bar.addView(mOk);
        }
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mConfig.multiSelect) {
                    pick(mPaths.get(position));
                    return;
                }
                if (mGrid.getCheckedItemCount() > mConfig.maxNum) {
                    mGrid.setItemChecked(position, false);
                    Toast.makeText(ImgSelActivity.this, "最多选择" + mConfig.maxNum + "张", Toast.LENGTH_SHORT).show();
                }
                mOk.setText("确定(" + mGrid.getCheckedItemCount() + "/" + mConfig.maxNum + ")");
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(mGrid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
    }

    private void takePhoto() {
        mOutFile = new File(FileUtils.createRootPath(this), System.currentTimeMillis() + ".jpg");
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutFile));
        if (camera.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(camera, REQ_CAMERA);
        } else {
            Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
        }
    }

    /** Returns one image, cropped first when asked for and possible. */
    private void pick(String path) {
        if (mConfig.needCrop) {
            mOutFile = new File(FileUtils.createRootPath(this), "crop_" + System.currentTimeMillis() + ".jpg");
            Intent crop = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(Uri.fromFile(new File(path)), "image/*")
                    .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                    .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mOutFile));
            if (crop.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(crop, REQ_CROP);
                return;
            }
        }
        done(new ArrayList<>(Arrays.asList(path)));
    }

    private void done(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CAMERA) {
            pick(mOutFile.getAbsolutePath());
        } else if (requestCode == REQ_CROP) {
            done(new ArrayList<>(Arrays.asList(mOutFile.getAbsolutePath())));
        }
    }
}
