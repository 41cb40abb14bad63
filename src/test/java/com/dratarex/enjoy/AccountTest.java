/*
 * Robolectric tests of the account settings flows: logout, binding a card and then an Alipay
 * account, card validation, and setting, changing and recovering the trade password. Each test
 * signs up first and opens the settings screen. The helpers then work through that screen's
 * binding and follow the activities its rows start.
 */
package com.dratarex.enjoy;

import android.content.DialogInterface;
import android.content.Intent;

import com.dratarex.enjoy.databinding.ActBankCardBinding;
import com.dratarex.enjoy.databinding.ActBindWeixinAlipayBinding;
import com.dratarex.enjoy.databinding.SettingBinding;
import com.dratarex.enjoy.databinding.TradePsdFindBinding;
import com.dratarex.enjoy.databinding.TradePswChangeBinding;
import com.dratarex.enjoy.databinding.TradePswSetBinding;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.mine.view.BindWeiXinAlipayActivity;
import com.dratarex.enjoy.module.mine.view.MyBankCardActivity;
import com.dratarex.enjoy.module.mine.view.SetTradePswActivity;
import com.dratarex.enjoy.module.mine.view.SettingActivity;
import com.dratarex.enjoy.module.mine.view.TradePswChangeActivity;
import com.dratarex.enjoy.module.mine.view.TradePswFindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTestCase {

    /**
     * The number every test signs up with, and the one the recovery test reads the SMS code for.
     */
    private static final String PHONE = "13800000006";
    private SettingActivity settings;

    /**
     * Stores the settings activity in a field; setTradePassword and bindCard reach the settings
     * rows through it, so openSettings must run before either.
     */
    private SettingBinding openSettings() throws Exception {
        signUp(PHONE, "secret1");
        nextActivity();
        settings = open(SettingActivity.class, new Intent());
        return binding(settings);
    }

    private void setTradePassword(String digits) {
        click(((SettingBinding) binding(settings)).tradePsdLl);
        SetTradePswActivity set = (SetTradePswActivity) follow();
        TradePswSetBinding binding = binding(set);
        // The code view is tapped first, then the same digits go in twice through the keypad
        // before the test looks for the success toast.
        click(binding.mPasswordView);
        typeDigits(binding.mPasswordInput, digits);
        typeDigits(binding.mPasswordInput, digits);
    }

    private void bindCard(String card, String idNumber) {
        click(((SettingBinding) binding(settings)).myBankCardLl);
        MyBankCardActivity form = (MyBankCardActivity) follow();
        ActBankCardBinding binding = binding(form);
        // Name and phone are fixed, so the tests vary only the card number and ID number passed
        // in.
        type(form, binding.bankCardNameEt, "张三");
        type(form, binding.bankCardIdCardEt, idNumber);
        type(form, binding.bankCardNoEt, card);
        type(form, binding.bankCardPhoneEt, "13911112222");
        click(binding.bankCardSureTv);
    }

    @Test
    public void logoutAfterTheConfirmDialog() throws Exception {
        click(openSettings().quitBtn);
        // Taps the positive button of the confirmation dialog; the test then expects the user
        // logged out and the login screen started.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserModel.isLogin());
        assertEquals(LoginActivity.class.getName(), nextActivity());
    }

    @Test
    public void bankCardThenAlipayAccount() throws Exception {
        SettingBinding rows = openSettings();
        click(rows.alipayLl);
        // Before a card is bound, tapping the Alipay row must only give a toast asking for a card
        // first.
        assertEquals("请您先绑定银行卡", toast());

        bindCard("6222020200112233445", "11010519491231002X");
        // a bound card shows no number, only that it is no longer unbound
        assertEquals("", rows.bankAccountTv.getText().toString());

        click(rows.alipayLl);
        BindWeiXinAlipayActivity bind = (BindWeiXinAlipayActivity) follow();
        ActBindWeixinAlipayBinding form = binding(bind);
        type(bind, form.bindWeixinAlipayAccountEt, "zhangsan@example.com");
        type(bind, form.bindWeixinAlipaySureAccountEt, "zhangsan@example.com");
        click(form.bindWeixinAlipaySureTv);
        // The account is read back from the settings binding kept in rows, so the row has to
        // update without the screen being reopened.
        assertEquals("zhangsan@example.com", rows.alipayAccountTv.getText().toString());
    }

    @Test
    public void badCardNumberIsRefused() throws Exception {
        openSettings();
        bindCard("1234", "11010519491231002X");
        // A four-digit card number is rejected with a toast.
        assertEquals("银行卡号有误", toast());
    }

    @Test
    public void tradePasswordSetChangedAndFound() throws Exception {
        openSettings();
        setTradePassword("123456");
        assertEquals("交易密码设置成功", toast());

        TradePswChangeActivity change = open(TradePswChangeActivity.class, new Intent());
        TradePswChangeBinding form = binding(change);
        // The first submit uses a wrong previous password and must fail; the retry changes only
        // that field and keeps the new and confirm values already typed.
        type(change, form.mPrePasswordEdit, "111111");
        type(change, form.mNewPasswordEdit, "654321");
        type(change, form.mSurePasswordEdit, "654321");
        click(form.mSubmitButton);
        assertEquals("原交易密码错误", toast());
        type(change, form.mPrePasswordEdit, "123456");
        click(form.mSubmitButton);
        assertEquals("交易密码修改成功", toast());

        TradePswFindActivity find = open(TradePswFindActivity.class, new Intent());
        TradePsdFindBinding findForm = binding(find);
        // The code is requested first, and the code typed is the one smsCode returns for PHONE;
        // the server's stored trade password is then checked directly.
        click(findForm.getCodeTv);
        type(find, findForm.codeEt, smsCode(PHONE, "32"));
        type(find, findForm.pswEt, "777777");
        click(findForm.sureBtn);
        assertEquals("新交易密码设置成功！", toast());
        assertTrue(server.tradePasswordIs(PHONE, "777777"));
    }
}
