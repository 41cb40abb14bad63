/*
 * Declares the home index screen's MVP pair: a model that loads the index through a
 * caller-supplied RxJava subscriber, and a view that renders content, empty or error states.
 */
package com.dratarex.enjoy.module.index.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.EnjoyIndexRspEntiy;

import rx.Subscriber;

public interface IndexContract {
    interface IndexPresenter extends Unsubscribable{
        void loadIndex(Subscriber onNext);
    }
    interface IndexView extends BaseView {
        void showIndex(EnjoyIndexRspEntiy entiy);
        void showEmpty(boolean manual);
        void showError(boolean manual, Throwable throwable);
    }

}
