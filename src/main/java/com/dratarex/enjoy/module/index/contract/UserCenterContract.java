/*
 * User center contract: the model loads user center data through a caller-supplied subscriber, and
 * the view either shows the loaded entity or an error state.
 */
package com.dratarex.enjoy.module.index.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.UserCenterEntity;

import rx.Subscriber;

public interface UserCenterContract {
    interface UserCenterPresenter extends Unsubscribable{
        void loadUserCenter(Subscriber onNext);
    }
    interface UserCenterView extends BaseView {
        void showUserCenter(UserCenterEntity entity);
        void showUserCenterError();
    }

}
