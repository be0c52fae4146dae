package com.cyvimex.common.base;

/**
 * What every contract View offers its presenter.
 */
public interface BaseView {
    void showLoading(String title);

    void stopLoading();

    void showErrorTip(String msg);
}
