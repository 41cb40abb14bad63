/*
 * Loads user center data and, on success, copies nickname, avatar and available coin into the
 * stored UserModel before showing the entity; failures show the view's error state.
 */
package com.dratarex.enjoy.module.index.perester;

import android.app.Activity;

import com.dratarex.enjoy.base.BasePresenter;
import com.dratarex.enjoy.entity.UserCenterEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.http.HttpSubscriber;
import com.dratarex.enjoy.module.index.contract.UserCenterContract;

public class UserCenterPresenterImpl extends BasePresenter<UserCenterContract.UserCenterView, UserCenterContract.UserCenterPresenter> {
    public UserCenterPresenterImpl(Activity activity, UserCenterContract.UserCenterView view, UserCenterContract.UserCenterPresenter model) {
        super(activity, view, model);
    }

    public void loadUserCenter() {
        HttpSubscriber<UserCenterEntity> subscriber = new HttpSubscriber<UserCenterEntity>() {
            @Override
            public void onSuccess(UserCenterEntity entity) {
                handleUserCenter(entity);
            }

            @Override
            public void onFailure(Throwable e) {
                view.showUserCenterError();
            }

            public void handleUserCenter(UserCenterEntity entity) {
                // A null body neither updates the stored user nor calls the view, so the view
                // keeps its previous state.
                if(entity!=null){
                    UserModel userModel = UserModel.getUser();
                    userModel.nickName = entity.userInfo.nickname;
                    userModel.headimages = entity.userInfo.avatar;
                    userModel.snailCoin = entity.snailCoin.available;
                    // The cached user is written back first, so the stored nickname, avatar and
                    // coin match what the view is about to show.
                    UserModel.updateUser(userModel);
                    view.showUserCenter(entity);
                }
            }
        };
        model.loadUserCenter(subscriber);
    }

}
