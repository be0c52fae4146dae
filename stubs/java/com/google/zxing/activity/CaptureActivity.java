// Stand-in for the bundled QR scanner module (com.google.zxing.activity, not served): there is no
// camera to scan with, so it reports that no QR code was found and closes.
package com.google.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "未发现二维码", Toast.LENGTH_SHORT).show();
        finish();
    }
}
