/*
 * Drives the home index screen: loadIndex asks the model for data through an HttpSubscriber and
 * routes the outcome to the view as content, empty or error. The manual flag separates a
 * pull-to-refresh load from a first load: only non-manual loads show and hide the loading
 * indicator, and the flag is passed on so the view can react differently. Successful responses
 * have their tab list replaced by the fixed tabs from buildTabs.
 */
package com.dratarex.enjoy.module.index.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.EnjoyIndexRspEntiy;
import com.dratarex.enjoy.entity.EnjoyTabEntity;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.index.contract.IndexContract;

import java.util.ArrayList;
import java.util.List;

public class IndexPresenterImpl extends BasePresenter<IndexContract.IndexView, IndexContract.IndexPresenter> {
    public IndexPresenterImpl(Activity activity, IndexContract.IndexView view, IndexContract.IndexPresenter model) {
        super(activity, view, model);
    }

    public void loadIndex(final boolean manual) {
        if (!manual) {
            showLoading();
        }
        HttpSubscriber<EnjoyIndexRspEntiy> subscriber = new HttpSubscriber<EnjoyIndexRspEntiy>() {
            @Override
            public void onSuccess(EnjoyIndexRspEntiy entity) {
                handleResponse(entity);
            }

            @Override
            public void onFailure(Throwable e) {
                showError(e);
                if (!manual) {
                    hideLoading();
                }
                ((IndexContract.IndexView)view).showError(manual, e);
            }

            public void handleResponse(EnjoyIndexRspEntiy entity) {
                if (!manual) {
                    hideLoading();
                }
                // A null body is treated as empty data rather than as an error.
                if(entity!=null){
                    // Any tab list that came in the response is overwritten with the three local
                    // tabs.
                    entity.tabList = buildTabs();
                    ((IndexContract.IndexView)view).showIndex(entity);
                }else {
                    ((IndexContract.IndexView)view).showEmpty(manual);
                }
            }
        };
        model.loadIndex(subscriber);
    }

    /**
     * Types 1, 2 and 3 are the values EnjoyIndexFragment.onClikIndexTabItem switches on; a new
     * list is built on each call.
     */
    public List<EnjoyTabEntity> buildTabs(){
        List<EnjoyTabEntity> tabEntityList = new ArrayList<>();

        EnjoyTabEntity tabLandEntity = new EnjoyTabEntity();
        tabLandEntity.name = "娱乐";
        tabLandEntity.type = 1;
        EnjoyTabEntity mallTabEntity = new EnjoyTabEntity();
        mallTabEntity.name = "商城";
        mallTabEntity.type = 2;
        EnjoyTabEntity tabMoreEntity = new EnjoyTabEntity();
        tabMoreEntity.name = "更多";
        tabMoreEntity.type = 3;

        tabEntityList.add(tabLandEntity);
        tabEntityList.add(mallTabEntity);
        tabEntityList.add(tabMoreEntity);

        return tabEntityList;
    }


}
