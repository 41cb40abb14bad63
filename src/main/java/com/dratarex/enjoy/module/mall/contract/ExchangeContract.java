/*
 * Declares the exchange screen's roles. The model fetches one page of a category and pushes the
 * result into an RxJava Subscriber. The view receives exchange entries grouped into sections, an
 * error, or a no-more-data signal.
 */
package com.dratarex.enjoy.module.mall.contract;

import com.dratarex.enjoy.base.BaseView;
import com.dratarex.enjoy.base.Unsubscribable;
import com.dratarex.enjoy.entity.MallExchangeEntity;

import java.util.List;

import rx.Subscriber;

public interface ExchangeContract {
    interface ExchangeView extends BaseView {
        void showExchanges(List<MallExchangeEntity> items, boolean reachEnd);
        void showError(boolean refresh, Throwable throwable);

        void setNoMoreData(boolean reachEnd);
    }

    interface ExchangeModel extends Unsubscribable {
        void loadExchanges(String categoryId, int pageNumber, Subscriber subscriber);
    }
}
