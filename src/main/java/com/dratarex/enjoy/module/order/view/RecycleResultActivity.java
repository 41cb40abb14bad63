/*
 * Shows the outcome of a recycle request using the "Status" intent extra: one of three hint texts
 * for processing, success or failed. A presenter is created, but this screen starts no loads and
 * sets no listeners beyond the back button.
 */
package com.dratarex.enjoy.module.order.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.RecycleResultBinding;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.order.contract.ExtraContract;
import com.dratarex.enjoy.module.order.model.ExtraModelImpl;
import com.dratarex.enjoy.module.order.perester.OrderInfoPresenter;

public class RecycleResultActivity extends BaseActivity<OrderInfoPresenter, RecycleResultBinding> implements ExtraContract.ExtraView {

    /**
     * Replaced in initView; Bundle.getString returns null when the key is missing, and
     * TextUtils.equals treats null as matching none of the statuses.
     */
    String status = "";

    @Override
    protected OrderInfoPresenter createPresenter() {
        return createResultPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_recycle_result;
    }

    protected OrderInfoPresenter createResultPresenter() {
        return new OrderInfoPresenter(activity, this, new ExtraModelImpl());
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        status = bundle.getString("Status");
    }

    @Override
    protected void initData() {
        TitleEntity title = new TitleEntity("回收结果");
        binding.setTitle(title);

        binding.commontTopTitle.backButton.setOnClickListener(v -> finish());

        // Any status other than the three known ones leaves the hint at its layout text.
        if(TextUtils.equals(status, "processing"))
            binding.recycleResultHint.setText("回收中！可在我的回收>回收记录中查看！");
        else if(TextUtils.equals(status, "success"))
            binding.recycleResultHint.setText("回收成功！请注意到账短信通知！");
        else if(TextUtils.equals(status, "failed"))
            binding.recycleResultHint.setText("回收失败！");
    }

    @Override
    protected void initListeners() {

    }

}
