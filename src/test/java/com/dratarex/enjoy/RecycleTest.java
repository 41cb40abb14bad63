/*
 * Tests the flow in which a user recycles game cards bought with coins. One helper sets a trade
 * password, optionally binds a bank card and an Alipay account, and buys two cards. Another helper
 * opens the confirmation screen from the only row of the user's recycle list. The tests then vary
 * the quantity, the password, the bound accounts and the server's paging.
 */
package com.dratarex.enjoy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dratarex.enjoy.databinding.ActBankCardBinding;
import com.dratarex.enjoy.databinding.ActBindWeixinAlipayBinding;
import com.dratarex.enjoy.databinding.ActOrderSureBinding;
import com.dratarex.enjoy.databinding.MyRecycleBinding;
import com.dratarex.enjoy.databinding.RecycleItemBinding;
import com.dratarex.enjoy.databinding.RecycleRecordBinding;
import com.dratarex.enjoy.databinding.RecycleResultBinding;
import com.dratarex.enjoy.databinding.RecycleSureBinding;
import com.dratarex.enjoy.databinding.TradePswSetBinding;
import com.dratarex.enjoy.module.mine.view.BindWeiXinAlipayActivity;
import com.dratarex.enjoy.module.mine.view.MyBankCardActivity;
import com.dratarex.enjoy.module.mine.view.MyRecycleActivity;
import com.dratarex.enjoy.module.mine.view.SetTradePswActivity;
import com.dratarex.enjoy.module.order.view.OrderSureActivity;
import com.dratarex.enjoy.module.order.view.RecycleRecordActivity;
import com.dratarex.enjoy.module.order.view.RecycleResultActivity;
import com.dratarex.enjoy.module.order.view.RecycleSureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RecycleTest extends AppTestCase {

    /** A user with a trade password who bought two recyclable game cards with coins. */
    private void buyTwoGameCards(boolean bindAccounts) throws Exception {
        signUp("13800000007", "secret1");
        nextActivity();
        SetTradePswActivity set = open(SetTradePswActivity.class, new Intent());
        TradePswSetBinding setForm = binding(set);
        // Tapping the password view and then typing the six digits twice sets and confirms the
        // trade password that the purchase and the recycling later ask for.
        click(setForm.mPasswordView);
        typeDigits(setForm.mPasswordInput, "123456");
        typeDigits(setForm.mPasswordInput, "123456");
        // Recycling asks for a bound account when none exists, as the last test shows, so only
        // that test passes false.
        if (bindAccounts) {
            MyBankCardActivity card = open(MyBankCardActivity.class, new Intent().putExtra("Name", ""));
            ActBankCardBinding cardForm = binding(card);
            type(card, cardForm.bankCardNameEt, "张三");
            type(card, cardForm.bankCardIdCardEt, "11010519491231002X");
            type(card, cardForm.bankCardNoEt, "6222020200112233445");
            type(card, cardForm.bankCardPhoneEt, "13911112222");
            click(cardForm.bankCardSureTv);
            // The Alipay binding gets the same holder name that was typed into the card form.
            BindWeiXinAlipayActivity alipay = open(BindWeiXinAlipayActivity.class,
                    new Intent().putExtra("BindType", 0).putExtra("Name", "张三"));
            ActBindWeixinAlipayBinding alipayForm = binding(alipay);
            type(alipay, alipayForm.bindWeixinAlipayAccountEt, "zhangsan@example.com");
            type(alipay, alipayForm.bindWeixinAlipaySureAccountEt, "zhangsan@example.com");
            click(alipayForm.bindWeixinAlipaySureTv);
        }
        OrderSureActivity order = openOrder("3002", "snail_coin", "游戏点卡", "50", 1, "Y");
        ActOrderSureBinding orderForm = binding(order);
        // One tap on the plus button raises the order to two cards.
        click(orderForm.addTv);
        click(orderForm.sureTv);
        // Confirms the pay dialog's default; because the trade password is already set, a single
        // entry pays.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        enterPassword(ShadowDialog.getLatestDialog(), "123456");
        // Takes the payment result screen off the record.
        nextActivity();
    }

    private RecycleSureActivity openRecycleConfirm() {
        MyRecycleActivity mine = open(MyRecycleActivity.class, new Intent());
        RecyclerView rows = ((MyRecycleBinding) binding(mine)).recycleListRlv;
        // Both cards are the same goods item, so they make a single row.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt(0)
        // would be null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        RecycleItemBinding row = android.databinding.DataBindingUtil.getBinding(rows.getChildAt(0));
        click(row.optionTv);
        return (RecycleSureActivity) follow();
    }

    @Test
    public void recycleWithinWhatIsAvailableAndSeeTheRecord() throws Exception {
        buyTwoGameCards(true);
        RecycleSureActivity sure = openRecycleConfirm();
        RecycleSureBinding form = binding(sure);
        // Two taps bring the quantity to 2, the number of cards bought, and the amount shown for
        // two cards is ￥9.00.
        click(form.addTv);
        click(form.addTv);
        assertEquals("2", form.numEt.getText().toString());
        assertEquals("￥9.00", form.amountTv.getText().toString());

        click(form.sureTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        enterPassword(ShadowDialog.getLatestDialog(), "123456");
        // The result hint says recycling is under way, and the record list then holds one entry
        // for this recycle order.
        RecycleResultActivity result = (RecycleResultActivity) follow();
        assertEquals("回收中！可在我的回收>回收记录中查看！",
                ((RecycleResultBinding) binding(result)).recycleResultHint.getText().toString());

        RecycleRecordActivity records = open(RecycleRecordActivity.class, new Intent());
        assertEquals(1, ((RecycleRecordBinding) binding(records)).recycleRecordRlv.getAdapter().getItemCount());
    }

    @Test
    public void aRecordPageThatFailsKeepsThePagesShown() throws Exception {
        // With one row per page, the two recycle orders made below fill two pages of records.
        restartServer(seed -> seed.replace("\"pageSize\": 10", "\"pageSize\": 1"));
        buyTwoGameCards(true);
        for (int i = 0; i < 2; i++) {
            // Each pass opens the confirmation screen again and confirms without changing the
            // quantity.
            click(((RecycleSureBinding) binding(openRecycleConfirm())).sureTv);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
            enterPassword(ShadowDialog.getLatestDialog(), "123456");
        }
        RecycleRecordBinding records = binding(open(RecycleRecordActivity.class, new Intent()));
        // The server stops before page two is asked for, so loading more fails; the first page's
        // row stays and the layout stops showing loading.
        server.stop();
        records.recycleRecordSrl.autoLoadMore();
        settle();
        assertEquals(android.view.View.VISIBLE, records.recycleRecordRlv.getVisibility());
        assertEquals(1, records.recycleRecordRlv.getAdapter().getItemCount());
        assertTrue(!records.recycleRecordSrl.isLoading());
    }

    @Test
    public void nothingLeftToRecycleShowsZero() throws Exception {
        signUp("13800000007", "secret1");
        // Opened directly with only a goods id and no purchases, so the quantity field starts at
        // 0.
        RecycleSureActivity sure = open(RecycleSureActivity.class, new Intent().putExtra("GoodsID", "3002"));
        assertEquals("0", ((RecycleSureBinding) binding(sure)).numEt.getText().toString());
    }

    @Test
    public void wrongTradePasswordCreatesNoRecycleOrder() throws Exception {
        buyTwoGameCards(true);
        RecycleSureActivity sure = openRecycleConfirm();
        click(((RecycleSureBinding) binding(sure)).sureTv);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.sure_tv));
        // A password other than the one set brings a toast, and the confirmation screen stays
        // open.
        enterPassword(ShadowDialog.getLatestDialog(), "999999");
        assertEquals("交易密码错误！", toast());
        assertTrue(!sure.isFinishing());
    }

    @Test
    public void withoutABoundCardTheUserIsAskedToBindOne() throws Exception {
        buyTwoGameCards(false);
        RecycleSureActivity sure = openRecycleConfirm();
        click(((RecycleSureBinding) binding(sure)).sureTv);
        // Without bound accounts, confirming shows an AlertDialog that stays open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
