/*
 * Tab screen presenter: loadTabs passes the model's fixed names straight to the view, and loadCoin
 * requests user center data and shows only the available coin count.
 */
package com.dratarex.enjoy.module.index.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.UserCenterEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.index.contract.TabContract;

import java.util.List;

public class TabPresenterImpl extends BasePresenter<TabContract.TabView, TabContract.TabPresenter> {
    public TabPresenterImpl(Activity activity, TabContract.TabView view, TabContract.TabPresenter model) {
        super(activity, view, model);
    }

    public void loadTabs() {
        List<String> tabs = model.getTabNames();
        view.showTabs(tabs);
    }

    public void loadCoin() {
        HttpSubscriber<UserCenterEntity> subscriber = new HttpSubscriber<UserCenterEntity>() {
            @Override
            public void onSuccess(UserCenterEntity entity) {
                handleUserCenter(entity);
            }

            // Failures leave the previously shown coin text untouched; nothing is reported to the
            // view.
            @Override
            public void onFailure(Throwable e) {
                //获取失败时不做处理
            }

            public void handleUserCenter(UserCenterEntity entity) {
                if(entity!=null){
                    // The available count becomes text by string concatenation, so 120 shows as
                    // "120".
                    view.showCoin(entity.snailCoin.available+"");
                }
            }
        };
        model.loadTabCoin(subscriber);
    }

}
