/*
 * Shows the signature passed in under MyDataActivity.DEFAULT_SIGN in an editable field and, when
 * the title bar's save text is tapped, returns the edited text as RESULT_OK under that same key.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.base.BaseActivity;

/**
 * 个性签名: edits the signature given in DEFAULT_SIGN and answers it under the same key.
 */
public class ModifySignActivity extends BaseActivity {
    private EditText edt_sign;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_sign;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("个性签名");
        edt_sign = (EditText) findViewById(R.id.edt_sign);
        // A missing extra gives null here, which leaves the field empty.
        edt_sign.setText(getIntent().getStringExtra(MyDataActivity.DEFAULT_SIGN));
        commonTitleBar.setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Trimming drops outer spaces, so "  hi " comes back as "hi"; leaving by back sets
                // no result, so the caller sees RESULT_CANCELED.
                intent.putExtra(MyDataActivity.DEFAULT_SIGN, edt_sign.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
