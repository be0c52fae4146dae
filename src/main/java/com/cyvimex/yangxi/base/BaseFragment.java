package com.cyvimex.yangxi.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.baserx.RxManager;

import butterknife.ButterKnife;

/**
 * Base fragment: inflates getLayoutResource(), binds its views, makes presenter T and model E from
 * the type arguments, then runs initPresenter() and initView(). All of it ends with the view.
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    public T mPresenter;
    public E mModel;
    public RxManager mRxManager;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    public abstract void initPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        mRxManager = new RxManager();
        ButterKnife.bind(this, rootView);
        mPresenter = BaseActivity.typeArgument(this, 0);
        mModel = BaseActivity.typeArgument(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopProgressDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mRxManager.clear();
        ButterKnife.unbind(this);
    }

    public void ShowAleryDialog(String title, String msg, String cancelText, String okText, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(msg)
                .setNegativeButton(cancelText, null).setPositiveButton(okText, ok).show();
    }

    public void startProgressDialog() {
        stopProgressDialog();
        progressDialog = ProgressDialog.show(getActivity(), null, "加载中...", true, true);
    }

    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
