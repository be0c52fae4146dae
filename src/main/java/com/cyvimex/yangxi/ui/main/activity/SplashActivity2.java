/*
 * Builds a one-screen welcome page in code from the app name in resources and a single button. The
 * button starts SplashActivity and finishes this activity, so going back from the next screen does
 * not return here.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.yangxi.R;

/**
 * 首次启动引导页：点“立即体验”进入正常启动
 */
public class SplashActivity2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView txt_guide = new TextView(this);
        // The name comes from R.string.app_name, so it follows the app's resources.
        txt_guide.setText("欢迎使用" + getString(R.string.app_name));
        root.addView(txt_guide);
        Button btn_start = new Button(this);
        btn_start.setText("立即体验");
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity2.this, SplashActivity.class));
                // finish removes this page from the back stack once SplashActivity has been
                // started.
                finish();
            }
        });
        root.addView(btn_start);
        setContentView(root);
    }
}
