package com.cyvimex.yangxi.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.yangxi.bean.TopicAdvBean;

/**
 * Contract for the home tab: the boot-data view of BootSatrtContract plus the topic advert
 * callback.
 */
public interface IndexContract {
    interface View extends BootSatrtContract.View {
        void returnTopicDtat(TopicAdvBean bean, int position);
    }

    interface Model extends BaseModel {
    }

    abstract class Presenter extends BasePresenter<IndexContract.View, IndexContract.Model> {
    }
}
