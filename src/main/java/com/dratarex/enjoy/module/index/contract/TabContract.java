/*
 * Tab screen contract: the model supplies tab names synchronously and loads the coin balance
 * through a subscriber; the view shows the tab list and coin text.
 */
package com.dratarex.enjoy.module.index.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;

import java.util.List;

import rx.Subscriber;

public interface TabContract {
    interface TabPresenter extends Unsubscribable{
        List<String> getTabNames();
        void loadTabCoin(Subscriber onNext);
    }
    interface TabView extends BaseView {
        void showTabs(List<String> tabs);
        void showCoin(String coin);
    }

}
