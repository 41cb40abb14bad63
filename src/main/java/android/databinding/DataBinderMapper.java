/*
 * Translates between the keys the binding runtime uses: a layout resource id, the tag string on
 * that layout's root view, and a binding variable id. getLayoutId turns a root tag into a layout
 * id. getDataBinder turns that id and the inflated root view into a new binding object by calling
 * the binding class's static factory. convertBrIdToString turns a variable id into a name from a
 * fixed table. The class has no instance state, so each call depends only on its arguments and the
 * static tables, and an unknown key gives 0 or null instead of an exception.
 */
package android.databinding;

import android.view.View;

import com.dratarex.enjoy.R;
import com.dratarex.enjoy.databinding.*;

/**
 * Maps each of the app's binding layouts to its binding class, as the binding compiler writes it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Takes no arguments and sets nothing. With no instance fields, any instance behaves exactly
     * like any other.
     */
    public DataBinderMapper() {
    }

    /**
     * Builds the binding for one inflated root by choosing the binding class from the layout id
     * and letting that class's static factory construct it. For example, layoutId
     * R.layout.act_about_us becomes AboutUsActivityBinding.bind(view, bindingComponent), which
     * succeeds only when the view's tag equals "layout/act_about_us_0". A known id paired with a
     * wrongly tagged view therefore throws RuntimeException from bind rather than returning null
     * here.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels must be compile-time constants, so this switch compiles only while the
        // R.layout fields are constant ints. Each id may appear only once, because Java rejects
        // duplicate labels.
        switch (layoutId) {
            case R.layout.act_about:
                // Each branch only forwards the call. View lookup, tag checking and construction
                // all happen inside the binding class, so this switch holds no logic beyond
                // choosing the class for an id.
                return AboutBinding.bind(view, bindingComponent);
            case R.layout.act_about_us:
                return AboutUsActivityBinding.bind(view, bindingComponent);
            case R.layout.act_add_edit_address:
                return AddEditAddressBinding.bind(view, bindingComponent);
            case R.layout.act_bank_card:
                return ActBankCardBinding.bind(view, bindingComponent);
            case R.layout.act_base_webview:
                return ActBaseWebviewBinding.bind(view, bindingComponent);
            case R.layout.act_bind_weixin_alipay:
                return ActBindWeixinAlipayBinding.bind(view, bindingComponent);
            case R.layout.act_change_nick_name:
                return ActChangeNickNameBinding.bind(view, bindingComponent);
            case R.layout.act_change_phone:
                return ActChangePhoneBinding.bind(view, bindingComponent);
            case R.layout.act_dratarex_coin_record:
                return CoinRecordBinding.bind(view, bindingComponent);
            case R.layout.act_feed_back:
                return ActFeedBackBinding.bind(view, bindingComponent);
            case R.layout.act_forget_psd:
                return ActForgetPsdBinding.bind(view, bindingComponent);
            case R.layout.act_goods_detail:
                return GoodsDetailBinding.bind(view, bindingComponent);
            case R.layout.act_login:
                return LoginBinding.bind(view, bindingComponent);
            case R.layout.act_login_password:
                return LoginPasswordBinding.bind(view, bindingComponent);
            case R.layout.act_main:
                return MainBinding.bind(view, bindingComponent);
            case R.layout.act_message_center:
                return MessageCenterBinding.bind(view, bindingComponent);
            case R.layout.act_my_address:
                return MyAddressBinding.bind(view, bindingComponent);
            case R.layout.act_my_dratarex_coin:
                return MyDratarexCoinBinding.bind(view, bindingComponent);
            case R.layout.act_my_game:
                return MyGameBinding.bind(view, bindingComponent);
            case R.layout.act_my_order:
                return MyOrderBinding.bind(view, bindingComponent);
            case R.layout.act_my_recycle:
                return MyRecycleBinding.bind(view, bindingComponent);
            case R.layout.act_order_detail:
                // These three classes are entered through bindOrderDetail, bindOrderSure and
                // bindPayResult instead of bind. Renaming a factory on either side needs the
                // matching change in this switch.
                return ActOrderDetailBinding.bindOrderDetail(view, bindingComponent);
            case R.layout.act_order_sure:
                return ActOrderSureBinding.bindOrderSure(view, bindingComponent);
            case R.layout.act_pay_result:
                return ActPayResultBinding.bindPayResult(view, bindingComponent);
            case R.layout.act_recycle_order_detail:
                return RecycleOrderDetailBinding.bind(view, bindingComponent);
            case R.layout.act_recycle_record:
                return RecycleRecordBinding.bind(view, bindingComponent);
            case R.layout.act_recycle_result:
                return RecycleResultBinding.bind(view, bindingComponent);
            case R.layout.act_recycle_sure:
                return RecycleSureBinding.bind(view, bindingComponent);
            case R.layout.act_register:
                return RegisterBinding.bind(view, bindingComponent);
            case R.layout.act_setting:
                return SettingBinding.bind(view, bindingComponent);
            case R.layout.act_splash:
                return SplashBinding.bind(view, bindingComponent);
            case R.layout.act_trade_psd_find:
                return TradePsdFindBinding.bind(view, bindingComponent);
            case R.layout.act_trade_psw:
                return TradePswBinding.bind(view, bindingComponent);
            case R.layout.act_trade_psw_change:
                return TradePswChangeBinding.bind(view, bindingComponent);
            case R.layout.act_trade_psw_set:
                return TradePswSetBinding.bind(view, bindingComponent);
            case R.layout.act_user_service:
                return UserServiceBinding.bind(view, bindingComponent);
            // commont_top_title is the layout AboutUsActivityBinding lists in its sIncludes. This
            // case yields the TopTitleBinding that lands in slot 1 of that binding.
            case R.layout.commont_order_extra_info:
                return OrderExtraInfoBinding.bind(view, bindingComponent);
            case R.layout.commont_top_title:
                return TopTitleBinding.bind(view, bindingComponent);
            case R.layout.dlg_coin_get_hint:
                return DlgCoinGetHintBinding.bind(view, bindingComponent);
            case R.layout.dlg_input_trade_psw:
                return DlgInputTradePswBinding.bind(view, bindingComponent);
            case R.layout.dlg_recycle_input_trade_psw:
                return DlgRecycleInputTradePswBinding.bind(view, bindingComponent);
            case R.layout.dlg_select_pay_type:
                return DlgSelectPayTypeBinding.bind(view, bindingComponent);
            case R.layout.dlg_select_recycle_type:
                return DlgSelectRecycleTypeBinding.bind(view, bindingComponent);
            case R.layout.dlg_set_trade_psw:
                return SetTradePswDialogBinding.bind(view, bindingComponent);
            case R.layout.fragment_enjoy_index:
                return EnjoyIndexFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mall_exchange:
                return MallExchangeFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mall_index:
                return MallIndexFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mall_list:
                return MallListFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mine:
                return MineFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_order_list:
                return FragmentOrderListBinding.bind(view, bindingComponent);
            case R.layout.item_address:
                return ItemAddressBinding.bind(view, bindingComponent);
            case R.layout.item_coin_record:
                return ItemCoinRecordBinding.bind(view, bindingComponent);
            case R.layout.item_game_record:
                return ItemGameRecordBinding.bind(view, bindingComponent);
            case R.layout.item_mall_exchange:
                return ItemMallExchangeBinding.bind(view, bindingComponent);
            case R.layout.item_mall_goods:
                return ItemMallGoodsBinding.bind(view, bindingComponent);
            case R.layout.item_message:
                return MessageItemBinding.bind(view, bindingComponent);
            case R.layout.item_my_recycle:
                return RecycleItemBinding.bind(view, bindingComponent);
            case R.layout.item_order:
                return OrderItemBinding.bind(view, bindingComponent);
            case R.layout.item_order_need_info:
                return OrderNeedInfoBinding.bind(view, bindingComponent);
            case R.layout.item_recycle_record:
                return RecycleRecordItemBinding.bind(view, bindingComponent);
            case R.layout.net_error:
                return NetErrorBinding.bind(view, bindingComponent);
            case R.layout.no_data:
                return NoDataBinding.bind(view, bindingComponent);
            case R.layout.pop_coin_record_type:
                return PopCoinRecordTypeBinding.bind(view, bindingComponent);
        }
        // Reached for any id not listed above, including the 0 that getLayoutId returns for an
        // unknown tag. Callers get null and must not assume a binding exists.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps the tag stored on a layout's root view to that layout's resource id, so a view can be
     * routed to getDataBinder's switch before any binding exists. Both a null tag and an unknown
     * string give 0, which is never a valid resource id and serves as not-found.
     */
    int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a null tag has to be filtered
        // out before the switch.
        if (tag == null) {
            return 0;
        }
        // Matching is exact and case-sensitive: "layout/act_about_0" maps to R.layout.act_about,
        // but "layout/act_about" or "Layout/act_about_0" falls through to 0. Each string is the
        // same literal the binding's bind method compares against, e.g.
        // "layout/act_dratarex_coin_record_0" in CoinRecordBinding.bind, so a renamed layout must
        // change in both places.
        switch (tag) {
            case "layout/act_about_0":
                return R.layout.act_about;
            case "layout/act_about_us_0":
                return R.layout.act_about_us;
            case "layout/act_add_edit_address_0":
                return R.layout.act_add_edit_address;
            case "layout/act_bank_card_0":
                return R.layout.act_bank_card;
            case "layout/act_base_webview_0":
                return R.layout.act_base_webview;
            case "layout/act_bind_weixin_alipay_0":
                return R.layout.act_bind_weixin_alipay;
            case "layout/act_change_nick_name_0":
                return R.layout.act_change_nick_name;
            case "layout/act_change_phone_0":
                return R.layout.act_change_phone;
            case "layout/act_dratarex_coin_record_0":
                return R.layout.act_dratarex_coin_record;
            case "layout/act_feed_back_0":
                return R.layout.act_feed_back;
            case "layout/act_forget_psd_0":
                return R.layout.act_forget_psd;
            case "layout/act_goods_detail_0":
                return R.layout.act_goods_detail;
            case "layout/act_login_0":
                return R.layout.act_login;
            case "layout/act_login_password_0":
                return R.layout.act_login_password;
            case "layout/act_main_0":
                return R.layout.act_main;
            case "layout/act_message_center_0":
                return R.layout.act_message_center;
            case "layout/act_my_address_0":
                return R.layout.act_my_address;
            case "layout/act_my_dratarex_coin_0":
                return R.layout.act_my_dratarex_coin;
            case "layout/act_my_game_0":
                return R.layout.act_my_game;
            case "layout/act_my_order_0":
                return R.layout.act_my_order;
            case "layout/act_my_recycle_0":
                return R.layout.act_my_recycle;
            case "layout/act_order_detail_0":
                return R.layout.act_order_detail;
            case "layout/act_order_sure_0":
                return R.layout.act_order_sure;
            case "layout/act_pay_result_0":
                return R.layout.act_pay_result;
            case "layout/act_recycle_order_detail_0":
                return R.layout.act_recycle_order_detail;
            case "layout/act_recycle_record_0":
                return R.layout.act_recycle_record;
            case "layout/act_recycle_result_0":
                return R.layout.act_recycle_result;
            case "layout/act_recycle_sure_0":
                return R.layout.act_recycle_sure;
            case "layout/act_register_0":
                return R.layout.act_register;
            case "layout/act_setting_0":
                return R.layout.act_setting;
            case "layout/act_splash_0":
                return R.layout.act_splash;
            case "layout/act_trade_psd_find_0":
                return R.layout.act_trade_psd_find;
            case "layout/act_trade_psw_0":
                return R.layout.act_trade_psw;
            case "layout/act_trade_psw_change_0":
                return R.layout.act_trade_psw_change;
            case "layout/act_trade_psw_set_0":
                return R.layout.act_trade_psw_set;
            case "layout/act_user_service_0":
                return R.layout.act_user_service;
            case "layout/commont_order_extra_info_0":
                return R.layout.commont_order_extra_info;
            case "layout/commont_top_title_0":
                return R.layout.commont_top_title;
            case "layout/dlg_coin_get_hint_0":
                return R.layout.dlg_coin_get_hint;
            case "layout/dlg_input_trade_psw_0":
                return R.layout.dlg_input_trade_psw;
            case "layout/dlg_recycle_input_trade_psw_0":
                return R.layout.dlg_recycle_input_trade_psw;
            case "layout/dlg_select_pay_type_0":
                return R.layout.dlg_select_pay_type;
            case "layout/dlg_select_recycle_type_0":
                return R.layout.dlg_select_recycle_type;
            case "layout/dlg_set_trade_psw_0":
                return R.layout.dlg_set_trade_psw;
            case "layout/fragment_enjoy_index_0":
                return R.layout.fragment_enjoy_index;
            case "layout/fragment_mall_exchange_0":
                return R.layout.fragment_mall_exchange;
            case "layout/fragment_mall_index_0":
                return R.layout.fragment_mall_index;
            case "layout/fragment_mall_list_0":
                return R.layout.fragment_mall_list;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/fragment_order_list_0":
                return R.layout.fragment_order_list;
            case "layout/item_address_0":
                return R.layout.item_address;
            case "layout/item_coin_record_0":
                return R.layout.item_coin_record;
            case "layout/item_game_record_0":
                return R.layout.item_game_record;
            case "layout/item_mall_exchange_0":
                return R.layout.item_mall_exchange;
            case "layout/item_mall_goods_0":
                return R.layout.item_mall_goods;
            case "layout/item_message_0":
                return R.layout.item_message;
            case "layout/item_my_recycle_0":
                return R.layout.item_my_recycle;
            case "layout/item_order_0":
                return R.layout.item_order;
            case "layout/item_order_need_info_0":
                return R.layout.item_order_need_info;
            case "layout/item_recycle_record_0":
                return R.layout.item_recycle_record;
            case "layout/net_error_0":
                return R.layout.net_error;
            case "layout/no_data_0":
                return R.layout.no_data;
            case "layout/pop_coin_record_type_0":
                return R.layout.pop_coin_record_type;
        }
        // Any tag the switch does not list ends here. A tagged view whose layout has no binding is
        // therefore treated the same as an untagged one.
        return 0;
    }

    /**
     * Turns a variable id into a name by using the id as a position in InnerBrLookup.sKeys: id 0
     * gives "_all" and id 1 gives "address". Negative ids, and ids from the table length (14) up,
     * give null instead of an exception.
     */
    String convertBrIdToString(int id) {
        // Both bounds are checked because indexing the array with -1 or 14 would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * A nested holder, so the name table is built only when convertBrIdToString first touches it.
     * The JVM initializes a nested class on its first use, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * Position is the lookup key. Inserting, removing or moving an entry shifts the name
         * returned for every later id; for example, dropping "address" would make id 1 return
         * "coinRecord".
         */
        static String[] sKeys = new String[]{
            "_all",
            "address",
            "coinRecord",
            "entity",
            "exchange",
            "goods",
            "hint",
            "order",
            "orderNo",
            "record",
            "recordItem",
            "recycleOrderSureInfo",
            "title",
            "titleEntity"};
    }
}
