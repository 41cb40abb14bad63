/*
 * Shows the about-us page: the installed version prefixed with "V", a version row that checks for
 * upgrades through Bugly Beta, a row that opens the user service page, and a text that copies a
 * fixed string to the clipboard. initData reads the upgrade info once and keeps it in upgradeInfo,
 * which the version row's click handler consults later.
 */
package com.dratarex.enjoy.module.mine.view;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.AboutUsActivityBinding;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.NetworkUtils;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.loginRegister.view.UserServiceActivity;
import com.dratarex.enjoy.module.mine.contract.AccountContract;
import com.dratarex.enjoy.module.mine.impl.AccountPresenter;
import com.dratarex.enjoy.module.mine.perester.AccountBindPresenter;

/**
 * Description : 关于我们页面
 */

public class AboutUsActivity extends BaseActivity<AccountBindPresenter, AboutUsActivityBinding> implements AccountContract.AccountContractView {
    /**
     * Set in initData and may be null, which the version click treats as already up to date.
     */
    private UpgradeInfo upgradeInfo;

    @Override
    protected AccountBindPresenter createPresenter() {
        return newAboutUsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_about_us;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("关于");
        binding.setTitle(entity);
        binding.commonTopTitle.backButton.setOnClickListener(v -> finish());
        // Read once here and not refreshed while the page stays open.
        upgradeInfo = Beta.getUpgradeInfo();
        String appVersion = AppUtils.getAppVersion(activity);
        binding.currentVersionText.setText("V" + appVersion);
        binding.currentVersionLayout.setOnClickListener(v -> {
            // Network is checked first, so offline clicks only show a toast and never reach the
            // upgrade check.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, "断网了~T_T~请检查网络");
            } else {
                // A null upgrade info and a versionCode of exactly 1000100 both show the
                // up-to-date toast; any other value calls Beta.checkUpgrade.
                if (upgradeInfo == null || upgradeInfo.versionCode == 1000100) {
                    ToastUtils.showToast(activity, "当前已是最新版本");
                } else {
                    Beta.checkUpgrade();
                }
            }
        });
        binding.serviceLayout.setOnClickListener(v -> AppUtils.startActivitySimple(activity, UserServiceActivity.class));
        binding.qqText.setOnClickListener(v -> {
            // Copies the fixed string "123456789" and then confirms with a toast.
            AppUtils.copyToClipboard(AboutUsActivity.this, "123456789");
            ToastUtils.showToast(AboutUsActivity.this, "已复制到粘贴板");
        });
    }

    @Override
    protected void initListeners() {

    }

    protected AccountBindPresenter newAboutUsPresenter() {
        return new AccountBindPresenter(activity, this, new AccountPresenter());
    }
}
