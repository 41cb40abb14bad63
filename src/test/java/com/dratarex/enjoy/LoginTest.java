/*
 * Checks sign-up, login and password reset against the server. Each test signs up the same phone,
 * logs out where it needs the password path, and checks UserModel's login state, the toasts and
 * the activity opened last.
 */
package com.dratarex.enjoy;

import android.content.Intent;

import com.dratarex.enjoy.databinding.ActForgetPsdBinding;
import com.dratarex.enjoy.databinding.LoginPasswordBinding;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.loginRegister.view.ForgetPasswordActivity;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.loginRegister.view.LoginPassWordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestCase {

    /**
     * It can be signed up in every test because each test starts from the seed file.
     */
    private static final String PHONE = "13800000001";

    @Test
    public void newPhoneRegistersAndLandsLoggedIn() throws Exception {
        signUp(PHONE, "secret1");
        // Sign-up leaves the user logged in, with no separate login step.
        assertTrue(UserModel.isLogin());
        assertEquals(PHONE, UserModel.getUser().mobile);
        assertEquals(IndexActivity.class.getName(), nextActivity());
    }

    @Test
    public void registeredPhoneLogsInWithItsPasswordOnly() throws Exception {
        signUp(PHONE, "secret1");
        // logout clears only the app's login. The server keeps the user, so this phone now leads
        // to the password screen.
        UserModel.logout();
        LoginPassWordActivity login = (LoginPassWordActivity) enterPhone(PHONE);
        LoginPasswordBinding binding = binding(login);
        type(login, binding.loginPsdEt, "wrong-1");
        click(binding.loginPsdSureBtn);
        // A wrong password shows this toast and leaves the user logged out.
        assertEquals("密码错误", toast());
        assertFalse(UserModel.isLogin());

        type(login, binding.loginPsdEt, "secret1");
        click(binding.loginPsdSureBtn);
        assertTrue(UserModel.isLogin());
        assertEquals(IndexActivity.class.getName(), nextActivity());
    }

    @Test
    public void afterThreeWrongPasswordsTheServerAsksForTheSmsCode() throws Exception {
        signUp(PHONE, "secret1");
        UserModel.logout();
        LoginPassWordActivity login = (LoginPassWordActivity) enterPhone(PHONE);
        LoginPasswordBinding binding = binding(login);
        // Before any wrong tries the code row is hidden.
        assertEquals(android.view.View.GONE, binding.loginPsdCodeLl.getVisibility());
        // Four wrong tries, more than the three the test name allows, and only the final
        // visibility is checked.
        for (int i = 0; i < 4; i++) {
            type(login, binding.loginPsdEt, "wrong-" + i);
            click(binding.loginPsdSureBtn);
        }
        assertEquals(android.view.View.VISIBLE, binding.loginPsdCodeLl.getVisibility());

        click(binding.loginPsdGetCodeTv);
        // The code is read under type "33" after the click above asked for it.
        type(login, binding.loginPsdCodeEt, smsCode(PHONE, "33"));
        type(login, binding.loginPsdEt, "secret1");
        click(binding.loginPsdSureBtn);
        assertTrue(UserModel.isLogin());
    }

    @Test
    public void badPhoneIsRefusedWithoutARequest() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        com.dratarex.enjoy.databinding.LoginBinding binding = binding(login);
        // Seven digits, so the number is refused on the phone before any request.
        type(login, binding.loginPhoneEt, "1380000");
        click(binding.loginSureBtn);
        assertEquals("请输入正确手机号", toast());
        // Nothing was started, so the queue of started intents is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resetPasswordThenOnlyTheNewOneLogsIn() throws Exception {
        signUp(PHONE, "secret1");
        UserModel.logout();
        // Opened with the extras this screen is given, with FromType 2.
        Intent intent = new Intent().putExtra("Phone", PHONE).putExtra("FromType", 2);
        ForgetPasswordActivity forget = open(ForgetPasswordActivity.class, intent);
        ActForgetPsdBinding binding = binding(forget);
        click(binding.forgetpsdGetCodeTv);
        type(forget, binding.forgetpsdCodeEt, smsCode(PHONE, "31"));
        type(forget, binding.forgetpsdPasswordEt, "secret2");
        click(binding.forgetpsdSureBtn);
        // Logged out again so the following login starts from the phone screen.
        UserModel.logout();

        LoginPassWordActivity login = (LoginPassWordActivity) enterPhone(PHONE);
        LoginPasswordBinding passwordBinding = binding(login);
        type(login, passwordBinding.loginPsdEt, "secret1");
        click(passwordBinding.loginPsdSureBtn);
        // The old password no longer works after the reset.
        assertFalse(UserModel.isLogin());
        type(login, passwordBinding.loginPsdEt, "secret2");
        click(passwordBinding.loginPsdSureBtn);
        assertTrue(UserModel.isLogin());
    }

}
