/*
 * Shows the about page: a title bar with a back button, the current image cache size, and rows
 * that clear the cache or open the feedback and about-us pages. initData fills the views and wires
 * the clicks. clearCache asks for confirmation in a dialog. On confirm it empties the cache
 * directory, the disk cache and the memory cache through the shared ImageCacheManager, then reads
 * the size again for the label.
 */
package com.dratarex.enjoy.module.mine.view;

import android.support.v7.app.AlertDialog;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.AboutBinding;
import com.dratarex.enjoy.module.mine.contract.ProfileContract;
import com.dratarex.enjoy.module.mine.impl.ProfilePresenter;
import com.dratarex.enjoy.module.mine.perester.AccountInfoPresenter;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.ImageCacheManager;
import com.dratarex.enjoy.entity.TitleEntity;

/**
 * Description : 关于
 */

public class AboutActivity extends BaseActivity<AccountInfoPresenter, AboutBinding> implements ProfileContract.ProfileContractView {
    @Override
    protected AccountInfoPresenter createPresenter() {
        // Delegates to the protected factory, so a subclass can supply another presenter without
        // overriding createPresenter.
        return newAboutPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("关于");
        binding.setTitle(entity);
        binding.titleBar.backButton.setOnClickListener(v -> finish());

        // The size text is read once here and refreshed only after a confirmed clear in
        // clearCache.
        String cacheSize = ImageCacheManager.getInstance().getCacheSize();
        binding.clearCacheNumTv.setText(cacheSize);
        binding.clearCacheLl.setOnClickListener(v -> clearCache());
        binding.feedbackLl.setOnClickListener(v -> AppUtils.startActivitySimple(activity, FeedBackActivity.class));
        binding.aboutUsLl.setOnClickListener(v -> AppUtils.startActivitySimple(activity, AboutUsActivity.class));
    }

    @Override
    protected void initListeners() {

    }

    protected AccountInfoPresenter newAboutPresenter() {
        return new AccountInfoPresenter(activity, this, new ProfilePresenter());
    }


    /**
     * Nothing is cleared unless the positive button is pressed; cancel only dismisses the dialog.
     */
    public void clearCache() {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle)
                .setTitle("提示")
                .setInverseBackgroundForced(true)
                .setMessage("确认清理缓存？")
                .setPositiveButton("确认", (dialog, which) -> {
                    // The size is read only after all three clear calls return, so the label shows
                    // whatever the manager reports once they have run.
                    ImageCacheManager.getInstance().clearCacheDir();
                    ImageCacheManager.getInstance().clearDiskCache();
                    ImageCacheManager.getInstance().clearMemoryCache();
                    dialog.dismiss();
                    String cacheSize = ImageCacheManager.getInstance().getCacheSize();
                    binding.clearCacheNumTv.setText(cacheSize);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss()).show();
    }
}
