/*
 * Stores the signed-in user as a single row of the user_info table through xUtils and announces
 * changes on the RxBus. login replaces any stored row and posts a UserEvent, and logout drops the
 * table and posts a SimpleEvent. getUser reads the row back, and the static isLogin check relies
 * on it.
 */
package com.dratarex.enjoy.entity;

import android.text.TextUtils;

import com.dratarex.enjoy.db.DbEntity;
import com.dratarex.enjoy.db.DbHolder;
import com.dratarex.enjoy.plugin.bus.RxBusUtil;
import com.dratarex.enjoy.plugin.bus.event.SimpleEvent;
import com.dratarex.enjoy.plugin.bus.event.UserEvent;
import com.dratarex.enjoy.util.LogUtils;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "user_info")
public class UserModel implements DbEntity {


    @Column(name = "token")
    public String token;

    @Column(name = "has_pay_pwd")
    public boolean has_pay_pwd;


    @Column(name = "userid")
    public String userid;

    @Column(name = "nickName")
    public String nickName;

    @Column(name = "headimages")
    public String headimages;

    @Column(name = "mobile")
    public String mobile;

    @Column(name = "cardPhone")
    public String cardPhone;

    @Column(name = "card")
    public String card;

    @Column(name = "alipay")
    public String alipay;

    @Column(name = "snailCoin")
    public int snailCoin;

    @Column(name = "real_name")
    public String real_name;

    @Column(name = "id_num")
    public String id_num;

    @Column(name = "wechat")
    public String wechat;

    @Column(isId = true, name = "id")
    public long id;


    /**
     * Dropping the table first keeps at most one row, so findFirst in getUser returns this user; a
     * DbException from either step is thrown before the event is posted.
     */
    public static void login(UserModel userEntity) throws DbException {
        DbHolder.getOperator().dropTable(UserModel.class);
        DbHolder.getOperator().save(userEntity);
        RxBusUtil.post(new UserEvent(userEntity));
    }

    /**
     * The SimpleEvent is posted even when dropping the table fails, since that failure is only
     * printed.
     */
    public static void logout() {
        try {
            DbHolder.getOperator().dropTable(UserModel.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        RxBusUtil.post(new SimpleEvent());
    }

    /**
     * Never returns null: with no row or a read error it returns an empty model whose token is
     * null, so isLogin reports false.
     */
    public static UserModel getUser() {
        UserModel user = null;
        try {
            user = DbHolder.getOperator().findFirst(UserModel.class);
        } catch (DbException e) {
            LogUtils.logError(e);
        }
        if (user == null) {
            user = new UserModel();
        }
        return user;
    }

    /**
     * Updates the row matching the model's id column; a failure is only printed.
     */
    public static void updateUser(UserModel userModel) {
        try {
            DbHolder.getOperator().update(userModel);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUser().token);
    }
    /**
     * Checks this instance's token without reading the table, unlike isLogin.
     */
    public boolean isUserLogin() {
        return !TextUtils.isEmpty(token);
    }
}
