/*
 * Bus event carrying one UserModel, which is set at construction and only read afterwards.
 */
package com.dratarex.enjoy.plugin.bus.event;

import com.dratarex.enjoy.base.BaseBean;
import com.dratarex.enjoy.entity.UserModel;

public class UserEvent extends BaseBean{

    private UserModel user;

    public UserEvent(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
