// Stand-in for the AutoLayout library (com.zhy:autolayout, not served): the base activity of
// PostActivity. Without appcompat it is a plain support FragmentActivity; no screen scaling.
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}
