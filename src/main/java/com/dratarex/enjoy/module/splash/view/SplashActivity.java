/*
 * Splash screen that waits two seconds and asks for storage, phone state, camera and call
 * permissions. When all are granted it routes to the index screen for a logged-in user, or to
 * login otherwise, and closes itself. If any permission is refused, it shows a dialog that points
 * the user to manual settings and asks again each time the activity restarts. A copy launched on
 * top of an existing task closes at once and never creates its permission requester.
 */
package com.dratarex.enjoy.module.splash.view;

import android.Manifest;
import android.os.Handler;
import android.view.KeyEvent;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.base.Presenter;
import com.dratarex.enjoy.module.splash.contract.SplashContract;
import com.dratarex.enjoy.module.splash.model.SplashModelImpl;
import com.dratarex.enjoy.module.splash.presenter.SplashPresenter;
import com.dratarex.enjoy.plugin.router.RouterUtil;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.LogUtils;

/**
 * 启动页
 */

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    /**
     * Set once a request comes back refused; onRestart reads it to ask again after the user
     * returns, for example from the settings screen.
     */
    boolean permissionDenied = false;
    RxPermissions rxPermissions;
    /**
     * Main-thread handler that holds the delayed request, so onDestroy can drop it.
     */
    Handler handler = new Handler();

    @Override
    protected Presenter createPresenter() {
        return buildSplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    protected SplashPresenter buildSplashPresenter() {
        return new SplashPresenter(activity,this,new SplashModelImpl());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // isTaskRoot is false when other activities sit below this one in the task; rxPermissions
        // then stays null.
        if (!isTaskRoot()) {
            finish();
        } else {
            rxPermissions = new RxPermissions(this);
        }
    }

    @Override
    protected void initListeners() {
        // Runs the first permission request 2000 ms after listeners are set, which keeps the
        // splash visible for that time.
        handler.postDelayed(() -> {
            try {
                requestPermissions();
            } catch (Exception e) {

            }
        }, 2000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (permissionDenied){
            try {
                requestPermissions();
            } catch (Exception e) {
                LogUtils.logError(e);
            }
        }
    }

    /**
     * 请求权限
     *
     * @throws Exception
     */
    private void requestPermissions() throws Exception {
        // RxPermissions emits one boolean, and it is true only when every listed permission is
        // granted.
        rxPermissions.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.CALL_PHONE)
                .subscribe(b1 ->{
                    if (b1) {
                        if(isUserLogin()){
                            RouterUtil.navigate("/view/IndexActivity");
                        } else {
                            RouterUtil.navigate("/login/LoginActivity");
                        }
                        // Closes the splash after routing, so back from the next screen does not
                        // return here; the overridden finish also applies the fade transition.
                        finish();
                    }else {
                        permissionDenied = true;
                        AppUtils.showManualPermissionDialog(this);
                    }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 启动页屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed request so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }



}
