// Stand-in for the AutoLayout library (com.zhy:autolayout, not served): the base activity of
// PostActivity. An AppCompatActivity, as the library's is; no screen scaling.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
