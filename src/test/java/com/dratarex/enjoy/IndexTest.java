/*
 * Checks the home screen. Each test signs a user up, drains the intents that sign-up started,
 * opens IndexActivity itself, and then checks the home, mall and mine tabs, the double back to
 * exit, and what happens when the server no longer accepts the login.
 */
package com.dratarex.enjoy;

import android.content.Intent;
import android.view.View;

import com.dratarex.enjoy.databinding.EnjoyIndexFragmentBinding;
import com.dratarex.enjoy.databinding.MainBinding;
import com.dratarex.enjoy.databinding.MallIndexFragmentBinding;
import com.dratarex.enjoy.databinding.MineFragmentBinding;
import com.dratarex.enjoy.module.index.view.EnjoyIndexFragment;
import com.dratarex.enjoy.module.index.view.IndexActivity;
import com.dratarex.enjoy.module.index.view.MallIndexFragment;
import com.dratarex.enjoy.module.index.view.MineIndexFragment;
import com.dratarex.enjoy.module.loginRegister.view.LoginActivity;
import com.dratarex.enjoy.module.mall.view.GoodsDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexTest extends AppTestCase {

    /**
     * Set by openIndex, so every test must call it before using the fragment helper.
     */
    private IndexActivity index;

    private IndexActivity openIndex() throws Exception {
        signUp("13800000002", "secret1");
        // The intents from sign-up are discarded here, so later nextActivity checks see only what
        // this test's clicks start.
        nextActivity();
        index = open(IndexActivity.class, new Intent());
        return index;
    }

    private <F> F fragment(Class<F> type) {
        // Always the first match of the type.
        return fragment(index, type, 0);
    }

    @Test
    public void homeShowsBannerAndGoodsAndEachOpensItsScreen() throws Exception {
        openIndex();
        EnjoyIndexFragmentBinding home = binding(fragment(EnjoyIndexFragment.class));
        assertEquals(View.VISIBLE, home.banner.getVisibility());
        // Three goods are expected from the seed file.
        assertEquals(3, home.mallRecyclerView.getAdapter().getItemCount());
        // RecyclerView creates child views only on layout, so it is measured and laid out at a
        // 1080x1920 phone size before getChildAt(0).
        home.mallRecyclerView.measure(0, 0);
        home.mallRecyclerView.layout(0, 0, 1080, 1920);
        click(home.mallRecyclerView.getChildAt(0));
        assertEquals(GoodsDetailActivity.class.getName(), nextActivity());

        // the first banner has an address: a tap opens it in the web screen
        home.banner.measure(0, 0);
        home.banner.layout(0, 0, 1080, 540);
        // The banner's first child is cast to its ViewPager, and page 0 is the first banner.
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) home.banner.getChildAt(0);
        click(pages.getChildAt(0));
        assertEquals(com.dratarex.enjoy.module.web.view.WebActivity.class.getName(), nextActivity());
    }

    @Test
    public void tabsSwitchAndShowTheUsersCoinsAndName() throws Exception {
        openIndex();
        MainBinding main = binding(index);
        click(main.mainLlMall);
        // The selected state of the tab text is what shows which tab is active.
        assertTrue(main.mainTvMall.isSelected());
        assertFalse(main.mainTvEnjoy.isSelected());
        MallIndexFragmentBinding mall = binding(fragment(MallIndexFragment.class));
        assertEquals("1000", mall.coinNumText.getText().toString());
        assertEquals(3, mall.viewPager.getAdapter().getCount());

        click(main.mainLlMine);
        assertTrue(main.mainTvMine.isSelected());
        MineFragmentBinding mine = binding(fragment(MineIndexFragment.class));
        // The expected nickname ends in the last four digits of the phone signed up in openIndex.
        assertEquals("用户0002", mine.nickNameText.getText().toString());
        assertEquals("1000", mine.coinNumText.getText().toString());
        assertEquals(View.VISIBLE, mine.messageNewDot.getVisibility());
        click(mine.gameLayout);
        assertEquals(com.dratarex.enjoy.module.mine.view.MyGameActivity.class.getName(), nextActivity());
    }

    @Test
    public void backTwiceExits() throws Exception {
        openIndex();
        // The first back only shows the toast and the second, right after it, finishes the
        // activity.
        index.onBackPressed();
        assertEquals("双击返回键退出", toast());
        assertFalse(index.isFinishing());
        index.onBackPressed();
        assertTrue(index.isFinishing());
    }

    @Test
    public void anExpiredLoginSendsTheUserToLogin() throws Exception {
        openIndex();
        // a home left before, as the double back leaves it, no longer hears of logins
        org.robolectric.Robolectric.buildActivity(IndexActivity.class, new Intent()).setup().destroy();
        server.stop();
        // Restarted from the seed file alone, the server no longer has the user signed up in
        // openIndex, so the login the app holds should be refused.
        server = shopserver.ShopServer.start(server.port(), "stubs/shop-seed.json");
        click(((MainBinding) binding(index)).mainLlMine);
        // Every start of LoginActivity is counted, so the assertion also fails if the login screen
        // opens twice, once for each home that still hears of logins.
        int logins = 0;
        for (Intent next; (next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            logins += LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, logins);
    }
}
