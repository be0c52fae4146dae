/*
 * Empty presenter for the home tab; it adds nothing to IndexContract.Presenter.
 */
package com.cyvimex.yangxi.ui.main.presenter;

import com.cyvimex.yangxi.ui.main.contract.IndexContract;

public class IndexPresenter extends IndexContract.Presenter {
}
