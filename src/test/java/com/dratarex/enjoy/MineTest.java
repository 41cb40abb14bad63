/*
 * Checks the screens under Mine: feedback, nickname, phone change, messages, coin balance and
 * records, cache clearing, the about screens, game records and orders. Most tests sign up a user
 * first and open each screen directly with an empty intent. Some restart the server with changed
 * seed data before signing up, because a restart drops the users signed up before it.
 */
package com.dratarex.enjoy;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.dratarex.enjoy.databinding.AboutBinding;
import com.dratarex.enjoy.databinding.AboutUsActivityBinding;
import com.dratarex.enjoy.databinding.ActChangeNickNameBinding;
import com.dratarex.enjoy.databinding.ActFeedBackBinding;
import com.dratarex.enjoy.databinding.CoinRecordBinding;
import com.dratarex.enjoy.databinding.FragmentOrderListBinding;
import com.dratarex.enjoy.databinding.MessageCenterBinding;
import com.dratarex.enjoy.databinding.MessageItemBinding;
import com.dratarex.enjoy.databinding.MyDratarexCoinBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.module.mine.view.AboutActivity;
import com.dratarex.enjoy.module.mine.view.AboutUsActivity;
import com.dratarex.enjoy.module.mine.view.ChangeNiceNameActivity;
import com.dratarex.enjoy.module.mine.view.DratarexCoinRecordActivity;
import com.dratarex.enjoy.module.mine.view.FeedBackActivity;
import com.dratarex.enjoy.module.mine.view.MessageCenterActivity;
import com.dratarex.enjoy.module.mine.view.MyDratarexCoinActivity;
import com.dratarex.enjoy.module.mine.view.MyOrderActivity;
import com.dratarex.enjoy.module.mine.view.OrderListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestCase {

    private void loggedIn() throws Exception {
        signUp("13800000008", "secret1");
        // The intents from sign-up are drained, so checks later in the test see only their own.
        nextActivity();
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsNot() throws Exception {
        loggedIn();
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ActFeedBackBinding form = binding(feedback);
        // Only spaces count as empty text.
        type(feedback, form.feedbackInputEt, "   ");
        click(form.commitBtn);
        assertEquals("请输入反馈内容", toast());
        type(feedback, form.feedbackInputEt, "希望多上新品");
        click(form.commitBtn);
        assertEquals("反馈成功", toast());
        // The input is cleared after a successful send.
        assertEquals("", form.feedbackInputEt.getText().toString());
    }

    @Test
    public void nicknameChangesAndAnEmptyOneIsRefused() throws Exception {
        loggedIn();
        ChangeNiceNameActivity rename = open(ChangeNiceNameActivity.class, new Intent());
        ActChangeNickNameBinding form = binding(rename);
        type(rename, form.changeNickNameEt, "");
        // The title bar's right text is the commit button here.
        click(form.mCommontTopTitle.titleRightText);
        assertEquals("请输入昵称", toast());
        type(rename, form.changeNickNameEt, "小明");
        click(form.mCommontTopTitle.titleRightText);
        // On success the screen finishes and UserModel holds the new name.
        assertTrue(rename.isFinishing());
        assertEquals("小明", com.dratarex.enjoy.entity.UserModel.getUser().nickName);
    }

    @Test
    public void phoneChangesFromSettingsWithTheCodeSentToTheNewNumber() throws Exception {
        loggedIn();
        // Opens settings, taps change phone and follows the intent that tap started.
        click(((com.dratarex.enjoy.databinding.SettingBinding) binding(open(com.dratarex.enjoy.module.mine.view.SettingActivity.class,
                new Intent()))).changePhoneLl);
        com.dratarex.enjoy.module.mine.view.ChangePhoneActivity change = (com.dratarex.enjoy.module.mine.view.ChangePhoneActivity) follow();
        com.dratarex.enjoy.databinding.ActChangePhoneBinding form = binding(change);
        // Three digits are refused on the phone with the bad-number toast.
        type(change, form.changePhoneEt, "139");
        click(form.changePhoneGetCodeTv);
        assertEquals("请输入正确手机号", toast());
        // the server refuses a code for a number in use, and says why
        type(change, form.changePhoneEt, "13800000008");
        click(form.changePhoneGetCodeTv);
        assertEquals("该手机号已注册", toast());
        // A free number, so the code request goes through.
        type(change, form.changePhoneEt, "13900000008");
        click(form.changePhoneGetCodeTv);
        // a wrong code changes nothing
        type(change, form.changePhoneCodeEt, "1");
        click(form.changePhoneSureBtn);
        assertEquals("验证码错误", toast());
        // The shown current number is still the old one.
        assertEquals("13800000008", form.changePhoneCurTv.getText().toString());
        // The code sent to the new number is read under type "34".
        type(change, form.changePhoneCodeEt, smsCode("13900000008", "34"));
        click(form.changePhoneSureBtn);
        assertEquals("修改成功", toast());
        // The server now knows the user under the new number.
        assertTrue(server.hasUser("13900000008"));
        assertEquals("13900000008", com.dratarex.enjoy.entity.UserModel.getUser().mobile);
        // the trade password is then found through the new number
        com.dratarex.enjoy.module.mine.view.TradePswFindActivity find =
                open(com.dratarex.enjoy.module.mine.view.TradePswFindActivity.class, new Intent());
        // The number is shown in groups of 3, 4 and 4 with spaces.
        assertEquals("139 0000 0008", ((com.dratarex.enjoy.databinding.TradePsdFindBinding) binding(find)).phoneTv.getText().toString());
    }

    @Test
    public void messagesListAndAllMarkedRead() throws Exception {
        loggedIn();
        MessageCenterActivity center = open(MessageCenterActivity.class, new Intent());
        MessageCenterBinding binding = binding(center);
        assertEquals(2, binding.messageCenterRlv.getAdapter().getItemCount());
        // Laid out so the RecyclerView creates its first row.
        binding.messageCenterRlv.measure(0, 0);
        binding.messageCenterRlv.layout(0, 0, 1080, 1920);
        MessageItemBinding first = android.databinding.DataBindingUtil.getBinding(binding.messageCenterRlv.getChildAt(0));
        assertEquals(View.VISIBLE, first.statusIv.getVisibility());
        // The right title text marks all messages read, and the dot of the first row hides.
        click(binding.commontTopTitle.titleRightText);
        assertEquals(View.GONE, first.statusIv.getVisibility());
    }

    @Test
    public void noMessagesShowsTheEmptyPanel() throws Exception {
        // (?s) lets .*? cross line breaks, and the lazy match stops at the first "]," after
        // "messages", so only that array is emptied.
        restartServer(seed -> seed.replaceAll("(?s)\"messages\": \\[.*?\\],", "\"messages\": [],"));
        // Signed up after the restart, since the restart drops earlier users.
        loggedIn();
        MessageCenterActivity center = open(MessageCenterActivity.class, new Intent());
        MessageCenterBinding binding = binding(center);
        assertTrue(binding.noDataVs.isInflated());
        assertEquals(View.VISIBLE, ((NoDataBinding) binding.noDataVs.getBinding()).mRoot.getVisibility());
    }

    @Test
    public void coinBalanceAndRecordsByType() throws Exception {
        loggedIn();
        MyDratarexCoinActivity coins = open(MyDratarexCoinActivity.class, new Intent());
        // The balance is expected from the seed data.
        assertEquals("1000", ((MyDratarexCoinBinding) binding(coins)).dratarexCoinNumTv.getText().toString());

        DratarexCoinRecordActivity records = open(DratarexCoinRecordActivity.class, new Intent());
        CoinRecordBinding binding = binding(records);
        // One record is expected before the filter.
        assertEquals(1, binding.mRecordList.getAdapter().getItemCount());
        click(binding.titleText);
        // The popup is held in a private field, so it is read by reflection.
        java.lang.reflect.Field shown = DratarexCoinRecordActivity.class.getDeclaredField("typePopup");
        shown.setAccessible(true);
        PopupWindow popup = (PopupWindow) shown.get(records);
        // Choosing the spending filter reloads the list with that type.
        click(popup.getContentView().findViewById(R.id.coin_record_use_tv));
        // nothing spent yet: the empty panel replaces the list
        assertEquals(View.GONE, binding.mRecordList.getVisibility());
        assertEquals(View.VISIBLE, ((NoDataBinding) binding.mNoDataStub.getBinding()).mRoot.getVisibility());
    }

    @Test
    public void aboutShowsTheSizeOfTheHomePicturesAndClearsThemAfterTheConfirmDialog() throws Exception {
        loggedIn();
        // The decor view is laid out so the home pictures start loading.
        View home = open(com.dratarex.enjoy.module.index.view.IndexActivity.class, new Intent()).getWindow().getDecorView();
        // laid out, home's pictures are fetched by Glide from the server and kept in its disk cache
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 1920);
        // The folder named in the code, counted for finished cache files.
        java.io.File cache = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "image_catch");
        // until every picture is written: a write still running after the clear would bring its file back
        int cached = 0;
        // At most 200 rounds of 50 ms, about 10 s. It stops once at least one file exists and the
        // count has stayed the same for 20 rounds, about 1 s.
        for (int i = 0, still = 0; i < 200 && (cached == 0 || still < 20); i++) {
            Thread.sleep(50);
            settle();
            // Only names ending in ".0" are counted; a missing folder counts as 0.
            int now = cache.list() == null ? 0 : cache.list((dir, name) -> name.endsWith(".0")).length;
            // Any change in the count resets the streak to 0.
            still = now == cached ? still + 1 : 0;
            cached = now;
        }
        AboutActivity about = open(AboutActivity.class, new Intent());
        AboutBinding binding = binding(about);
        // Some size other than 0.0kB shows before the clear.
        assertTrue(!"0.0kB".equals(binding.clearCacheNumTv.getText().toString()));
        click(binding.clearCacheLl);
        // The positive button confirms the clear.
        click(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // After the clear the size reads 0.0kB.
        assertEquals("0.0kB", binding.clearCacheNumTv.getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionChecksForUpdatesAndCopiesTheQqNumber() {
        AboutUsActivity aboutUs = open(AboutUsActivity.class, new Intent());
        AboutUsActivityBinding binding = binding(aboutUs);
        // Opened without a user, so these checks need no login.
        assertEquals("V1.0.0", binding.currentVersionText.getText().toString());
        click(binding.currentVersionLayout);
        // Tapping the version row runs the update check, which reports no newer version.
        assertEquals("当前已是最新版本", toast());
        click(binding.qqText);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                aboutUs.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Tapping the QQ text puts the number on the clipboard.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gameRecordsComeFromTheServerPageByPage() throws Exception {
        // With one record a page, two records take two pages.
        restartServer(seed -> seed.replace("\"pageSize\": 10", "\"pageSize\": 1"));
        loggedIn();
        com.dratarex.enjoy.module.mine.view.MyGameActivity games =
                open(com.dratarex.enjoy.module.mine.view.MyGameActivity.class, new Intent());
        com.dratarex.enjoy.databinding.MyGameBinding binding = binding(games);
        // Only the first page is loaded at open.
        assertEquals(1, binding.myGameRlv.getAdapter().getItemCount());
        binding.myGameSrl.autoLoadMore();
        settle();
        assertEquals(2, binding.myGameRlv.getAdapter().getItemCount());
        // autoLoadMore returns false once the last page turned loading off.
        assertTrue(!binding.myGameSrl.autoLoadMore());
    }

    @Test
    public void myOrdersListsByStatus() throws Exception {
        loggedIn();
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        // The first tab's fragment is read, and its empty panel is expected.
        FragmentOrderListBinding all = binding(fragment(orders, OrderListFragment.class, 0));
        assertTrue(all.noDataViewStub.isInflated());
        // tabs seen before come back without a second registration on the bus
        android.support.v4.view.ViewPager pages = ((com.dratarex.enjoy.databinding.MyOrderBinding) binding(orders)).orderVp;
        // Laid out so the ViewPager creates its pages.
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        // Switches between tabs 4 and 0 twice without a smooth scroll, with an idle after each so
        // the switch's work runs.
        for (int page : new int[]{4, 0, 4, 0}) {
            pages.setCurrentItem(page, false);
            idle();
        }
        // The check is that the switching got here without an exception; the item only confirms
        // the last switch.
        assertEquals(0, pages.getCurrentItem());
    }
}
