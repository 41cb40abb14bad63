/*
 * Model for the tab screen: returns a fixed list of three tab names, and loads the coin balance by
 * requesting user center data, from which TabPresenterImpl reads the available coin count.
 */
package com.dratarex.enjoy.module.index.model;

import com.dratarex.enjoy.base.RxBaseModel;
import com.dratarex.enjoy.http.ResponseTransformer;
import com.dratarex.enjoy.http.SchedulersTransformer;
import com.dratarex.enjoy.module.index.contract.TabContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TabRepository extends RxBaseModel implements TabContract.TabPresenter {

    @Override
    public List<String> getTabNames() {
        // A new list is built on each call, so a caller changing it does not affect later calls.
        List<String> tabNames = new ArrayList<>();
        tabNames.add("精品专区");
        tabNames.add("兑换专区");
        tabNames.add("回收专区");
        return tabNames;
    }

    @Override
    public void loadTabCoin(Subscriber onNext) {
        addSubscription(apiService.getUserCenter().compose(SchedulersTransformer.getSchedulersTransformer()).compose(ResponseTransformer.unwrapResponse())
                .subscribe(onNext));
    }
}
