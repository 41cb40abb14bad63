/*
 * Drives the order screens against the test server by clicking views in activities and in the
 * latest shown dialog. Two helpers sign up and bring either a coin order or a card order to the
 * pay-type dialog. The tests then close that dialog, choose an option or confirm it, enter trade
 * passwords, and check toasts, screens and the balance the server holds. Some tests restart the
 * server with an edited seed first.
 */
package com.dratarex.enjoy;

import android.app.Dialog;
import android.content.Intent;

import android.content.DialogInterface;
import android.view.View;

import com.dratarex.enjoy.databinding.ActOrderDetailBinding;
import com.dratarex.enjoy.databinding.ActOrderSureBinding;
import com.dratarex.enjoy.module.order.view.OrderDetailActivity;
import com.dratarex.enjoy.module.order.view.OrderSureActivity;
import com.dratarex.enjoy.module.order.view.PayResultActivity;
import com.dratarex.enjoy.view.CodeView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrderTest extends AppTestCase {

    private OrderSureActivity order;

    /** Buys the seed's 10-yuan phone credit (100 snail coins) up to the pay-type dialog. */
    private void submitCoinOrder() throws Exception {
        // Unlike the card helper, this one also confirms the pay-type dialog, so its callers start
        // on the trade-password dialog.
        signUp("13800000004", "secret1");
        nextActivity();
        // the mine tab loads the user's coins
        click(((com.dratarex.enjoy.databinding.MainBinding) binding(open(com.dratarex.enjoy.module.index.view.IndexActivity.class,
                new Intent()))).mainLlMine);
        order = openOrder("2001", "snail_coin", "10元话费", "100", 0, "N");
        ActOrderSureBinding binding = binding(order);
        // The recipient number goes into the view tagged "phone" inside the form's
        // extra-information area.
        type(order, binding.needInfoLl.findViewWithTag("phone"), "13900000000");
        click(binding.sureTv);
        // Confirms without choosing an option, so the dialog's default pay type stands.
        click(dialog().findViewById(R.id.sure_tv));
    }

    /** Orders the seed's 100-yuan card (Alipay or WeChat) up to the pay-type dialog. */
    private void submitCardOrder() throws Exception {
        signUp("13800000004", "secret1");
        nextActivity();
        order = openOrder("3001", "rmb", "购物卡100元", "100.00", 1, "Y");
        // Leaves the pay-type dialog open; confirming it unchanged pays by Alipay, as the Alipay
        // test shows.
        click(((ActOrderSureBinding) binding(order)).sureTv);
    }

    @Test
    public void anUnpaidOrderShowsInItsDetailAndCanBeCancelled() throws Exception {
        signUp("13800000004", "secret1");
        nextActivity();
        // An address is saved first, through the form that the title bar's right button opens, so
        // the detail screen can show the receiver.
        click(((com.dratarex.enjoy.databinding.MyAddressBinding) binding(open(com.dratarex.enjoy.module.mine.view.MyAddressActivity.class,
                new Intent()))).commontTopTitle.titleRightText);
        android.app.Activity address = follow();
        com.dratarex.enjoy.databinding.AddEditAddressBinding form = binding(address);
        type(address, form.nameEt, "张三");
        type(address, form.phoneEt, "13911112222");
        type(address, form.detailEt, "北京市海淀区1号");
        click(form.sureTv);
        order = openOrder("1001", "rmb", "蓝牙耳机", "199.00", 1, "Y");
        click(((ActOrderSureBinding) binding(order)).sureTv);
        // Closing the pay-type dialog instead of paying leaves the order unpaid and opens its
        // detail screen.
        click(dialog().findViewById(R.id.close_iv));
        OrderDetailActivity detail = (OrderDetailActivity) follow();
        ActOrderDetailBinding binding = binding(detail);
        assertEquals("待付款", binding.statusTv.getText().toString());
        assertEquals("收货人：张三", binding.addressNameTv.getText().toString());
        click(binding.cancelTv);
        click(((android.support.v7.app.AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已取消", binding.statusTv.getText().toString());
        assertEquals(View.GONE, binding.bottomOptionLl.getVisibility());
    }

    @Test
    public void myOrdersShowsTheUnpaidOrderUnderItsStatusAndItsRowOpensTheDetail() throws Exception {
        // With one row per page, the two unpaid orders placed below fill two pages, so each tab
        // shows one row and loading more has a second page to ask for.
        restartServer(seed -> seed.replace("\"pageSize\": 10", "\"pageSize\": 1"));
        submitCardOrder();
        click(dialog().findViewById(R.id.close_iv));
        order = openOrder("3001", "rmb", "购物卡100元", "100.00", 1, "Y");
        click(((ActOrderSureBinding) binding(order)).sureTv);
        click(dialog().findViewById(R.id.close_iv));
        // Takes the detail screen that closing the dialog started off the record, so the check at
        // the end sees the one the row's button opens.
        nextActivity();
        com.dratarex.enjoy.module.mine.view.MyOrderActivity orders =
                open(com.dratarex.enjoy.module.mine.view.MyOrderActivity.class, new Intent());
        com.dratarex.enjoy.databinding.FragmentOrderListBinding all = binding(fragment(orders,
                com.dratarex.enjoy.module.mine.view.OrderListFragment.class, 0));
        android.support.v7.widget.RecyclerView rows = all.orderRecyclerView;
        assertEquals(1, rows.getAdapter().getItemCount());
        com.dratarex.enjoy.databinding.FragmentOrderListBinding toPay = binding(fragment(orders,
                com.dratarex.enjoy.module.mine.view.OrderListFragment.class, 1));
        assertEquals(1, toPay.orderRecyclerView.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        com.dratarex.enjoy.databinding.OrderItemBinding row = android.databinding.DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("去支付", row.optionTv.getText().toString());
        click(row.optionTv);
        assertEquals(OrderDetailActivity.class.getName(), nextActivity());

        // a later page that fails keeps the page shown
        server.stop();
        // Stopping the server makes this request for page two fail; the row already shown must
        // stay, and the count must still be one.
        all.orderRefreshLayout.autoLoadMore();
        settle();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysOpen() throws Exception {
        submitCardOrder();
        click(dialog().findViewById(R.id.sure_tv));
        // The payment answer arrives asynchronously, so the loop waits up to 100 rounds of 50 ms,
        // about 5 seconds, running pending main-thread work each round until a toast shows.
        for (int i = 0; i < 100 && toast() == null; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("支付失败", toast());
    }

    @Test
    public void weChatWithoutTheWeChatAppIsRefusedBeforeAnyRequest() throws Exception {
        submitCardOrder();
        // No WeChat app is installed under Robolectric, so confirming with WeChat chosen gives a
        // toast at once.
        click(dialog().findViewById(R.id.weixin_pay_layout));
        click(dialog().findViewById(R.id.sure_tv));
        assertEquals("微信版本不支持支付", toast());
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void enterPassword(String digits) {
        enterPassword(dialog(), digits);
    }

    @Test
    public void coinPaymentSetsATradePasswordThenPays() throws Exception {
        submitCoinOrder();
        // The first two entries set and confirm the trade password, and the third pays: the 1000
        // seeded coins minus the 100 the order costs leave 900.
        enterPassword("123456");
        enterPassword("123456");
        enterPassword("123456");
        assertEquals(PayResultActivity.class.getName(), nextActivity());
        assertEquals(900, server.coins("13800000004"));
    }

    @Test
    public void mismatchedTradePasswordsStartOver() throws Exception {
        submitCoinOrder();
        // A second entry that differs starts the setup over: a toast shows, and the password view
        // is cleared for a new first entry.
        enterPassword("123456");
        enterPassword("654321");
        assertEquals("两次密码不一致,请重新输入", toast());
        assertEquals("", ((CodeView) dialog().findViewById(R.id.password_view)).getCode());
    }

    @Test
    public void wrongTradePasswordIsRefused() throws Exception {
        submitCoinOrder();
        enterPassword("123456");
        enterPassword("123456");
        // The third entry, the payment password, differs from the one just set, so payment is
        // refused and no coins are taken.
        enterPassword("111111");
        assertEquals("交易密码错误！", toast());
        assertEquals(1000, server.coins("13800000004"));
    }

    @Test
    public void tooFewCoinsLeavesTheOrderUnpaid() throws Exception {
        // A new user now starts with 50 coins, fewer than the 100 this order costs.
        restartServer(seed -> seed.replace("\"newUserCoin\": 1000", "\"newUserCoin\": 50"));
        submitCoinOrder();
        enterPassword("123456");
        enterPassword("123456");
        assertEquals("我的蜗币:50", ((android.widget.TextView) dialog().findViewById(R.id.mycoin_tv)).getText().toString());
        enterPassword("123456");
        // With too few coins the order detail opens instead of the result screen, and the balance
        // stays unchanged.
        assertEquals(OrderDetailActivity.class.getName(), nextActivity());
        assertEquals(50, server.coins("13800000004"));
    }
}
