/*
 * Shows one goods item. The id comes from the launching intent's extras and the presenter fetches
 * the detail. showGoodsDetail fills the banner, name, description, weight, delivery, recycling,
 * price, discount and buy-button state. A failed first load swaps the content for a lazily
 * inflated network-error layout, while pull-to-refresh re-requests the detail without the loading
 * indicator. The buy button forwards the loaded detail's fields to OrderSureActivity as extras.
 */
package com.dratarex.enjoy.module.mall.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.GoodsDetailBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.entity.GoodsDetailEntity;
import com.dratarex.enjoy.module.mall.contract.GoodsDetailContract;
import com.dratarex.enjoy.module.mall.model.GoodsDetailModelImpl;
import com.dratarex.enjoy.module.mall.perester.GoodsDetailPresenter;
import com.dratarex.enjoy.module.order.view.OrderSureActivity;
import com.dratarex.enjoy.util.AppUtils;
import com.dratarex.enjoy.util.DisplayUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter, GoodsDetailBinding> implements GoodsDetailContract.GoodsDetailView {
    /**
     * Stays empty when the intent has no GoodsID extra, and that empty id is still sent to the
     * presenter.
     */
    String goodsId = "";
    /**
     * Set only in showGoodsDetail and read by the buy button; null until the first successful
     * load.
     */
    GoodsDetailEntity goodsDetail;
    /**
     * Binding for the error layout, null until showError inflates the ViewStub.
     */
    NetErrorBinding errorView;

    @Override
    protected int getLayoutId() {
        return R.layout.act_goods_detail;
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter(activity, this, new GoodsDetailModelImpl());
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle.containsKey("GoodsID")) {
            goodsId = bundle.getString("GoodsID");
        }
    }

    @Override
    protected void initData() {
        binding.backLl.setOnClickListener(v -> finish());
        // Load-more is disabled. A refresh passes false, so the presenter skips the loading
        // indicator and a failed refresh keeps the current content.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout ->
                presenter.loadGoodsDetail(goodsId, false));

        // Reads goodsDetail, which showGoodsDetail sets in the same call that makes this button
        // visible; the id comes from goodsId rather than from the entity.
        binding.sureTv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("PriceUnit", goodsDetail.priceUnit);
            bundle.putString("GoodsID", goodsId);
            bundle.putString("Name", goodsDetail.itemNameBrief);
            bundle.putString("Img", goodsDetail.itemPicDir);
            bundle.putString("Price", goodsDetail.priceFmt);
            bundle.putInt("NumOption",goodsDetail.numOption);
            bundle.putString("CycleStatus",goodsDetail.canRecycle);
            bundle.putInt("DeliverManner",goodsDetail.deliverManner);
            bundle.putInt("DiscountSnailCoin",goodsDetail.discountSnailCoin);
            AppUtils.startActivityWithExtras(activity, OrderSureActivity.class, bundle);
        });
    }

    @Override
    protected void initListeners() {
        // The first load passes true, so the loading indicator shows and a failure brings up the
        // error layout.
        presenter.loadGoodsDetail(goodsId, true);
    }

    @Override
    public void showGoodsDetail(GoodsDetailEntity entity) {
        binding.refreshLayout.finishRefresh();
        if (errorView != null) {
            errorView.mRoot.setVisibility(View.GONE);
        }
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.sureTv.setVisibility(View.VISIBLE);
        goodsDetail = entity;
        List<String> imgList = new ArrayList<>();
        // The banner receives a single image, the item's picture.
        imgList.add(entity.itemPicDir);
        setBannerImages(imgList);
        binding.nameTv.setText(entity.itemNameBrief);
        //商品描述
        if (!TextUtils.isEmpty(entity.detail)) {
            binding.detailTop.setVisibility(View.VISIBLE);
            binding.detailTopLine.setVisibility(View.VISIBLE);
            binding.detailTop.setVisibility(View.VISIBLE);
            binding.detailBottomLine.setVisibility(View.VISIBLE);
            binding.detailTv.setVisibility(View.VISIBLE);
            binding.detailTv.setText(entity.detail);
        } else {
            binding.detailTop.setVisibility(View.GONE);
            binding.detailTopLine.setVisibility(View.GONE);
            binding.detailTop.setVisibility(View.GONE);
            binding.detailBottomLine.setVisibility(View.GONE);
            binding.detailTv.setVisibility(View.GONE);
        }
        //重量
        if (!TextUtils.isEmpty(entity.weight)) {
            binding.weightTv.setVisibility(View.VISIBLE);
            binding.weightTv.setText("重量：" + entity.weight);
        } else {
            binding.weightTv.setVisibility(View.GONE);
        }
        //发货方式
        if (entity.deliverManner == 1) {
            // Values other than 1 (automatic) and 2 (manual) leave deliverMannerTv with whatever
            // text it already had.
            binding.deliverMannerTv.setText("发货方式：自动发货");
        } else if (entity.deliverManner == 2) {
            binding.deliverMannerTv.setText("发货方式：手动发货");
        }
        // Only the exact strings "Y" and "N" change the recycling views and label; any other value
        // keeps their previous visibility and text.
        if (TextUtils.equals(entity.canRecycle, "Y")) {
            binding.labelTv.setVisibility(View.VISIBLE);
            binding.labelTv.setText("可回收");
            binding.recycleBottom.setVisibility(View.VISIBLE);
            binding.recycleTop.setVisibility(View.VISIBLE);
            binding.recyclePriceTv.setVisibility(View.VISIBLE);
            binding.recycleWayTv.setVisibility(View.VISIBLE);

            String price = "回收价格：￥"+PriceFormatter.formatPrice(entity.recyclePriceFmt);
            // The span starts right after the five-character prefix 回收价格： (recycle price), so the
            // ￥ sign and the formatted amount are drawn in color_fe5669. Because the span is
            // SPAN_EXCLUSIVE_INCLUSIVE, text later inserted at its end would also take the color.
            SpannableStringBuilder builder = new SpannableStringBuilder(price);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(activity,R.color.color_fe5669));
            builder.setSpan(redSpan,"回收价格：".length(),price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            binding.recyclePriceTv.setText(builder);
            binding.recycleWayTv.setText("收款方式：支持"+entity.cycleManner);
        } else if (TextUtils.equals(entity.canRecycle, "N")) {
            binding.recycleBottom.setVisibility(View.GONE);
            binding.recycleTop.setVisibility(View.GONE);
            binding.recyclePriceTv.setVisibility(View.GONE);
            binding.recycleWayTv.setVisibility(View.GONE);

            // For a non-recyclable item the label shows the server's label text, or is hidden when
            // that text is empty.
            if (!TextUtils.isEmpty(entity.label)){
                binding.labelTv.setVisibility(View.VISIBLE);
                binding.labelTv.setText(entity.label);
            }else{
                binding.labelTv.setVisibility(View.GONE);
            }
        }
        // As with canRecycle, only the two known units change priceTypeTv: snail_coin shows the
        // coin name and rmb shows the yuan sign. Any other unit keeps the earlier text.
        if (TextUtils.equals(entity.priceUnit, "snail_coin")) {
            binding.priceTypeTv.setText("蜗币");
        } else if (TextUtils.equals(entity.priceUnit, "rmb")) {
            binding.priceTypeTv.setText("￥");
        }
        binding.priceTv.setText(PriceFormatter.formatPrice(entity.priceFmt));
        //打折商品
        if (!TextUtils.isEmpty(entity.discountRemark)) {
            binding.discountLl.setVisibility(View.VISIBLE);
            binding.discountBottom.setVisibility(View.VISIBLE);
            binding.discountTop.setVisibility(View.VISIBLE);
            binding.discountTv.setText(entity.discountRemark);
        } else {
            binding.discountLl.setVisibility(View.GONE);
            binding.discountBottom.setVisibility(View.GONE);
            binding.discountTop.setVisibility(View.GONE);
        }
        //商品状态为 1 时可购买，否则显示已停售
        if (entity.itemStatus == 1) {
            binding.sureTv.setText("立即购买");
            binding.sureTv.setEnabled(true);
            binding.sureTv.setClickable(true);
        } else {
            binding.sureTv.setText("已停售");
            binding.sureTv.setEnabled(false);
            binding.sureTv.setClickable(false);
        }
    }

    @Override
    public void showError(boolean isError, String str) {
        binding.refreshLayout.finishRefresh();
        if (isError) {
            if (errorView != null) {
                errorView.mRoot.setVisibility(View.GONE);
            }
            binding.scrollView.setVisibility(View.GONE);
            binding.sureTv.setVisibility(View.GONE);
            // The stub inflates at most once. The listener binds errorView during inflate(), so
            // errorView is set before the message is written below, and later errors reuse the
            // same binding.
            if (!binding.netErrorVs.isInflated()) {
                binding.netErrorVs.setOnInflateListener((stub, inflated) ->
                        errorView = DataBindingUtil.bind(inflated));
                binding.netErrorVs.getViewStub().inflate();
            }
            errorView.mHintText.setText(str);
            errorView.executePendingBindings();
            errorView.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reconfigures and restarts the banner on every call, so each refresh rebuilds it from the new
     * list. It auto-plays with a 5000 ms delay.
     */
    private void setBannerImages(List<String> imgList) {
        binding.banner.setBannerStyle(1);
        binding.banner.setImageLoader(new BannerImageLoader());
        binding.banner.setImages(imgList);
        binding.banner.setBannerAnimation(com.youth.banner.Transformer.Default);
        binding.banner.isAutoPlay(true);
        binding.banner.setDelayTime(5000);
        binding.banner.setIndicatorGravity(6);
        binding.banner.start();
    }

    /**
     * Each path is cast to String, so the list given to setImages must hold only strings. The URL
     * is rebuilt through ImageUrlUtils with 240 and the screen width in dp before Glide loads it.
     * The default background drawable serves as both the placeholder and the error image.
     */
    public class BannerImageLoader extends com.youth.banner.loader.ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            String picUrl = (String) path;
            int dimen = DisplayUtils.getScreenWidthDp(activity);
            picUrl = ImageUrlUtils.buildResizedUrl(activity, picUrl, 240, dimen);
            Glide.with(context).load(picUrl)
                    .placeholder(R.drawable.bg_default_img)
                    .error(R.drawable.bg_default_img)
                    .into(imageView);
        }
    }
}
