/*
 * Checks the mall: the goods detail, the error panel when the server is down, zone lists loaded
 * page by page, the exchange zone, and the dialog on how to get coins. Tests that need a user sign
 * one up and open the mall tab on a fresh IndexActivity; the detail tests open their screen
 * directly.
 */
package com.dratarex.enjoy;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.dratarex.enjoy.databinding.GoodsDetailBinding;
import com.dratarex.enjoy.databinding.MainBinding;
import com.dratarex.enjoy.databinding.MallExchangeFragmentBinding;
import com.dratarex.enjoy.databinding.MallIndexFragmentBinding;
import com.dratarex.enjoy.databinding.MallListFragmentBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.index.view.MallIndexFragment;
import com.dratarex.enjoy.module.mall.view.GoodsDetailActivity;
import com.dratarex.enjoy.module.mall.view.MallExchangeFragment;
import com.dratarex.enjoy.module.mall.view.MallListFragment;
import com.dratarex.enjoy.module.order.view.OrderSureActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;



import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MallTest extends AppTestCase {

    private IndexActivity openMall() throws Exception {
        signUp("13800000003", "secret1");
        nextActivity();
        IndexActivity index = open(IndexActivity.class, new Intent());
        // Clicking the tab creates the mall fragments that the tests look up.
        click(((MainBinding) binding(index)).mainLlMall);
        return index;
    }

    @Test
    public void goodsDetailShowsTheItemAndBuyOpensTheOrder() {
        // Opened directly with GoodsID 1001, without signing up.
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("GoodsID", "1001"));
        GoodsDetailBinding binding = binding(detail);
        assertEquals("蓝牙耳机", binding.nameTv.getText().toString());
        // The name and price are expected from the seed entry for 1001.
        assertEquals("199.00", binding.priceTv.getText().toString());
        assertEquals(View.VISIBLE, binding.recyclePriceTv.getVisibility());
        click(binding.sureTv);
        assertEquals(OrderSureActivity.class.getName(), nextActivity());
    }

    @Test
    public void unreachableServerShowsTheErrorPanel() {
        // Stopped before open, so the detail request fails.
        server.stop();
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra("GoodsID", "1001"));
        GoodsDetailBinding binding = binding(detail);
        // The error panel is a ViewStub, inflated only on the failure.
        assertTrue(binding.netErrorVs.isInflated());
        assertEquals("网络请求出错", ((NetErrorBinding) binding.netErrorVs.getBinding()).mHintText.getText().toString());
        // The buy button is hidden when the item could not be loaded.
        assertEquals(View.GONE, binding.sureTv.getVisibility());
    }

    @Test
    public void zoneListLoadsPageByPageUntilTheLast() throws Exception {
        // two goods a page, so the first zone's three goods come in two pages
        restartServer(seed -> seed.replace("\"pageSize\": 10", "\"pageSize\": 2"));

        IndexActivity index = openMall();
        MallListFragmentBinding list = binding(fragment(index, MallListFragment.class, 0));
        assertEquals(2, list.recyclerView.getAdapter().getItemCount());
        // autoLoadMore starts the request for page 2, and settle runs its delayed tasks, the
        // animation included.
        list.refreshLayout.autoLoadMore();
        settle();
        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        // the last page turns loading more off
        assertFalse(list.refreshLayout.autoLoadMore());
    }

    @Test
    public void exchangeZoneGroupsGoodsBySecondArea() throws Exception {
        IndexActivity index = openMall();
        MallExchangeFragmentBinding exchange = binding(fragment(index, MallExchangeFragment.class, 0));
        // Two groups are expected from the seed's goods.
        assertEquals(2, exchange.exchangeRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void howToGetCoinsDialogOpensAndCloses() throws Exception {
        IndexActivity index = openMall();
        MallIndexFragmentBinding mall = binding(fragment(index, MallIndexFragment.class, 0));
        click(mall.coinHowGetText);
        // The latest dialog Robolectric saw shown, which is the one this click opened.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        // The dialog's own sure button dismisses it.
        click(hint.findViewById(R.id.sure_tv));
        assertFalse(hint.isShowing());
    }
}
