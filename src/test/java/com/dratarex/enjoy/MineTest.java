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
        nextActivity();
    }

    @Test
    public void feedbackIsSentAndEmptyTextIsNot() throws Exception {
        loggedIn();
        FeedBackActivity feedback = open(FeedBackActivity.class, new Intent());
        ActFeedBackBinding form = binding(feedback);
        type(feedback, form.feedbackInputEt, "   ");
        click(form.commitBtn);
        assertEquals("请输入反馈内容", toast());
        type(feedback, form.feedbackInputEt, "希望多上新品");
        click(form.commitBtn);
        assertEquals("反馈成功", toast());
        assertEquals("", form.feedbackInputEt.getText().toString());
    }

    @Test
    public void nicknameChangesAndAnEmptyOneIsRefused() throws Exception {
        loggedIn();
        ChangeNiceNameActivity rename = open(ChangeNiceNameActivity.class, new Intent());
        ActChangeNickNameBinding form = binding(rename);
        type(rename, form.changeNickNameEt, "");
        click(form.mCommontTopTitle.titleRightText);
        assertEquals("请输入昵称", toast());
        type(rename, form.changeNickNameEt, "小明");
        click(form.mCommontTopTitle.titleRightText);
        assertTrue(rename.isFinishing());
        assertEquals("小明", com.dratarex.enjoy.entity.UserModel.getUser().nickName);
    }

    @Test
    public void phoneChangesWithTheCodeSentToTheNewNumber() throws Exception {
        loggedIn();
        com.dratarex.enjoy.module.mine.view.ChangePhoneActivity change =
                open(com.dratarex.enjoy.module.mine.view.ChangePhoneActivity.class, new Intent().putExtra("Phone", "13800000008"));
        com.dratarex.enjoy.databinding.ActChangePhoneBinding form = binding(change);
        type(change, form.changePhoneEt, "139");
        click(form.changePhoneGetCodeTv);
        assertEquals("请输入正确手机号", toast());
        type(change, form.changePhoneEt, "13900000008");
        click(form.changePhoneGetCodeTv);
        type(change, form.changePhoneCodeEt, smsCode("13900000008", "34"));
        click(form.changePhoneSureBtn);
        assertEquals("修改成功", toast());
        assertTrue(server.hasUser("13900000008"));
        assertEquals("13900000008", com.dratarex.enjoy.entity.UserModel.getUser().mobile);
    }

    @Test
    public void messagesListAndAllMarkedRead() throws Exception {
        loggedIn();
        MessageCenterActivity center = open(MessageCenterActivity.class, new Intent());
        MessageCenterBinding binding = binding(center);
        assertEquals(2, binding.messageCenterRlv.getAdapter().getItemCount());
        binding.messageCenterRlv.measure(0, 0);
        binding.messageCenterRlv.layout(0, 0, 1080, 1920);
        MessageItemBinding first = android.databinding.DataBindingUtil.getBinding(binding.messageCenterRlv.getChildAt(0));
        assertEquals(View.VISIBLE, first.statusIv.getVisibility());
        click(binding.commontTopTitle.titleRightText);
        assertEquals(View.GONE, first.statusIv.getVisibility());
    }

    @Test
    public void noMessagesShowsTheEmptyPanel() throws Exception {
        restartServer(seed -> seed.replaceAll("(?s)\"messages\": \\[.*?\\],", "\"messages\": [],"));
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
        assertEquals("1000", ((MyDratarexCoinBinding) binding(coins)).dratarexCoinNumTv.getText().toString());

        DratarexCoinRecordActivity records = open(DratarexCoinRecordActivity.class, new Intent());
        CoinRecordBinding binding = binding(records);
        assertEquals(1, binding.mRecordList.getAdapter().getItemCount());
        click(binding.titleText);
        java.lang.reflect.Field shown = DratarexCoinRecordActivity.class.getDeclaredField("typePopup");
        shown.setAccessible(true);
        PopupWindow popup = (PopupWindow) shown.get(records);
        click(popup.getContentView().findViewById(R.id.coin_record_use_tv));
        // nothing spent yet: the empty panel replaces the list
        assertEquals(View.GONE, binding.mRecordList.getVisibility());
        assertEquals(View.VISIBLE, ((NoDataBinding) binding.mNoDataStub.getBinding()).mRoot.getVisibility());
    }

    @Test
    public void aboutShowsTheImageCacheAndClearsItAfterTheConfirmDialog() throws Exception {
        java.io.File cache = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "image_catch");
        cache.mkdirs();
        java.nio.file.Files.write(new java.io.File(cache, "cached.png").toPath(), new byte[2048]);
        AboutActivity about = open(AboutActivity.class, new Intent());
        AboutBinding binding = binding(about);
        assertEquals("2.00KB", binding.clearCacheNumTv.getText().toString());
        click(binding.clearCacheLl);
        click(((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("0.0kB", binding.clearCacheNumTv.getText().toString());
    }

    @Test
    public void aboutUsShowsTheVersionChecksForUpdatesAndCopiesTheQqNumber() {
        AboutUsActivity aboutUs = open(AboutUsActivity.class, new Intent());
        AboutUsActivityBinding binding = binding(aboutUs);
        assertEquals("V1.0.0", binding.currentVersionText.getText().toString());
        click(binding.currentVersionLayout);
        assertEquals("当前已是最新版本", toast());
        click(binding.qqText);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                aboutUs.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gameRecordsComeFromTheServerPageByPage() throws Exception {
        restartServer(seed -> seed.replace("\"pageSize\": 10", "\"pageSize\": 1"));
        loggedIn();
        com.dratarex.enjoy.module.mine.view.MyGameActivity games =
                open(com.dratarex.enjoy.module.mine.view.MyGameActivity.class, new Intent());
        com.dratarex.enjoy.databinding.MyGameBinding binding = binding(games);
        assertEquals(1, binding.myGameRlv.getAdapter().getItemCount());
        binding.myGameSrl.autoLoadMore();
        settle();
        assertEquals(2, binding.myGameRlv.getAdapter().getItemCount());
        assertTrue(!binding.myGameSrl.autoLoadMore());
    }

    @Test
    public void myOrdersListsByStatus() throws Exception {
        loggedIn();
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        FragmentOrderListBinding all = binding(fragment(orders, OrderListFragment.class, 0));
        assertTrue(all.noDataViewStub.isInflated());
    }
}
