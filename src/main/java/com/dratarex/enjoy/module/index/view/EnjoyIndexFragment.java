/*
 * Home index screen fragment. initData registers it on the event bus, sets up a two-column goods
 * grid and makes pull-to-refresh call loadIndex(true); initListeners then starts the first load
 * with loadIndex(false). The presenter answers through showIndex, showEmpty or showError, which
 * switch between the scrolling content and two lazily inflated stubs for the empty and
 * network-error states. Bus events for goods clicks and tab clicks open web pages, post a mall
 * event or show a toast, and the bus registration is dropped in onDetach.
 */
package com.dratarex.enjoy.module.index.view;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.adapter.GoodsAdapter;
import com.dratarex.enjoy.base.BaseFragment;
import com.dratarex.enjoy.databinding.EnjoyIndexFragmentBinding;
import com.dratarex.enjoy.databinding.NetErrorBinding;
import com.dratarex.enjoy.databinding.NoDataBinding;
import com.dratarex.enjoy.entity.BannerEntity;
import com.dratarex.enjoy.entity.EnjoyIndexRspEntiy;
import com.dratarex.enjoy.entity.EnjoyTabEntity;
import com.dratarex.enjoy.entity.ErrorHanding;
import com.dratarex.enjoy.entity.GameItemEntity;
import com.dratarex.enjoy.entity.event.CommonEvent;
import com.dratarex.enjoy.module.index.contract.IndexContract;
import com.dratarex.enjoy.module.index.model.IndexRepository;
import com.dratarex.enjoy.module.index.perester.IndexPresenterImpl;
import com.dratarex.enjoy.plugin.router.RouterUtil;
import com.dratarex.enjoy.util.DisplayUtils;
import com.dratarex.enjoy.util.ImageUrlUtils;
import com.dratarex.enjoy.util.ToastUtils;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class EnjoyIndexFragment extends BaseFragment<IndexPresenterImpl, EnjoyIndexFragmentBinding> implements IndexContract.IndexView{

    GoodsAdapter gameAdapter;
    NetErrorBinding errorBinding;
    NoDataBinding emptyBinding;

    @Override
    protected IndexPresenterImpl createPresenter() {
        return createIndexPresenter();
    }

    /**
     * Protected, so a subclass can override it to supply another presenter; it wires this fragment
     * as the view and a new IndexRepository as the model.
     */
    protected IndexPresenterImpl createIndexPresenter() {
        return new IndexPresenterImpl(activity, this, new IndexRepository());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enjoy_index;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Banner image loader: each banner item is cast to BannerEntity, and its image URL is
     * rewritten by ImageUrlUtils using 180 and the screen width in dp before Glide loads it, with
     * the default image as placeholder and on error.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(final Context context, final Object o, final ImageView img) {
            BannerEntity bannerEntity = (BannerEntity)o;
            String url = ImageUrlUtils.buildResizedUrl(activity,bannerEntity.imgSrc,180,DisplayUtils.getScreenWidthDp(activity));
            Glide.with(context).load(url)
                    .placeholder(R.drawable.bg_default_img)
                    .error(R.drawable.bg_default_img)
                    .into(img);
        }
    }
    @Override
    protected void initData() {
        RxBus.get().register(this);
        gameAdapter = new GoodsAdapter(activity,1);
        binding.mallRecyclerView.setLayoutManager(new GridLayoutManager(activity,2));
        binding.mallRecyclerView.setAdapter(gameAdapter);
        // Load-more is disabled; only pull-to-refresh reloads, and it passes manual=true so no
        // loading indicator is shown.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(refreshLayout ->{
            presenter.loadIndex(true);
        });
    }

    @Override
    protected void initListeners() {
        // The first load is non-manual, so the presenter shows its loading indicator and a failure
        // replaces the content with the error stub.
        presenter.loadIndex(false);
    }

    @Override
    public void showEmpty(final boolean manual) {
        binding.refreshLayout.finishRefresh();
        // Hides the error state and the content so only the empty stub is visible.
        if(errorBinding!=null)errorBinding.mRoot.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        // The stub inflates at most once; the inflate listener captures the binding, and later
        // calls reuse emptyBinding.
        if(!binding.noDataStub.isInflated()){
            binding.noDataStub.setOnInflateListener((viewStub, view) -> {
                emptyBinding = DataBindingUtil.bind(view);
            });
            binding.noDataStub.getViewStub().inflate();
        }
        emptyBinding.mHintText.setText("啊哦，该类别暂无数据~");
        emptyBinding.executePendingBindings();
        emptyBinding.mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(final boolean manual, Throwable throwable) {
        binding.refreshLayout.finishRefresh();
        // A failed pull-to-refresh only stops the refresh animation and keeps whatever content was
        // already shown; only a non-manual failure swaps in the error stub, whose hint text comes
        // from ErrorHanding.
        if(!manual){
            if(emptyBinding!=null) emptyBinding.mRoot.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.GONE);
            if(!binding.netErrorStub.isInflated()){
                binding.netErrorStub.setOnInflateListener((viewStub, view) -> {
                    errorBinding = DataBindingUtil.bind(view);
                });
                binding.netErrorStub.getViewStub().inflate();
            }
            errorBinding.mHintText.setText(ErrorHanding.handleError(throwable));
            errorBinding.executePendingBindings();
            errorBinding.mRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showIndex(EnjoyIndexRspEntiy entiy) {
        binding.refreshLayout.finishRefresh();
        binding.scrollView.setVisibility(View.VISIBLE);
        if(errorBinding!=null)errorBinding.mRoot.setVisibility(View.GONE);
        if(emptyBinding!=null)emptyBinding.mRoot.setVisibility(View.GONE);
        // The banner shows only for a non-null, non-empty list; otherwise it is hidden.
        if(entiy.banner!=null && entiy.banner.size()>0){
            binding.banner.setVisibility(View.VISIBLE);
            setupBanner(entiy.banner);
        }else{
            binding.banner.setVisibility(View.GONE);
        }

        // The goods section (both divider lines, the navigation header and the grid) appears only
        // when goods_list has items; when it is empty, the adapter keeps its previous items but
        // stays hidden.
        if(entiy.goods_list!=null && entiy.goods_list.size()>0){
            binding.mallLineBottom.setVisibility(View.VISIBLE);
            binding.mallLineTop.setVisibility(View.VISIBLE);
            binding.mallNavigationLayout.setVisibility(View.VISIBLE);
            binding.mallRecyclerView.setVisibility(View.VISIBLE);
            gameAdapter.setItems(entiy.goods_list);
            gameAdapter.notifyDataSetChanged();
        }else{
            binding.mallLineBottom.setVisibility(View.GONE);
            binding.mallLineTop.setVisibility(View.GONE);
            binding.mallNavigationLayout.setVisibility(View.GONE);
            binding.mallRecyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in initData.
        RxBus.get().unregister(this);
    }

    /**
     * Configures and starts the carousel each time index data arrives with banners; 5000 is the
     * auto-play delay in milliseconds.
     */
    private void setupBanner(final List<BannerEntity> banners) {
        binding.banner.setBannerStyle(1);
        binding.banner.setImageLoader(new BannerImageLoader()); //简单设置图片加载器
        binding.banner.setImages(banners);
        binding.banner.setBannerAnimation(Transformer.Default);
        binding.banner.isAutoPlay(true);
        binding.banner.setDelayTime(5000);
        binding.banner.setIndicatorGravity(6);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerEntity bannerEntity = banners.get(position);
                if (!TextUtils.isEmpty(bannerEntity.href)) {
                    if(!bannerEntity.href.startsWith("http"))bannerEntity.href = "http://"+bannerEntity.href;
                    RouterUtil.openWebPage(bannerEntity.href, bannerEntity.title);
                }
            }
        });
        binding.banner.start();
    }

    /**
     * Handles the onClikIndexGameItem bus tag on the main thread, opening the item's href in a web
     * page with the same http prefixing as banners; an empty href does nothing.
     */
    @Subscribe(tags = {@Tag("onClikIndexGameItem")}, thread = EventThread.MAIN_THREAD)
    public void onClikIndexGameItem(GameItemEntity entity) {
        if (!TextUtils.isEmpty(entity.href)) {
            if(!entity.href.startsWith("http"))entity.href = "http://"+entity.href;
            RouterUtil.openWebPage(entity.href, entity.title);
        }
    }

    @Subscribe(tags = {@Tag("onClikIndexTabItem")}, thread = EventThread.MAIN_THREAD)
    public void onClikIndexTabItem(EnjoyTabEntity tab){
        // Type values come from IndexPresenterImpl.buildTabs: type 2 posts onClikMallEvent, types
        // 1 and 3 only show a toast, and any other type is ignored.
        switch (tab.type){
            case 1:
                ToastUtils.showToastAppContext(activity,"敬请期待");
                break;
            case 2:
                RxBus.get().post("onClikMallEvent", new CommonEvent());
                break;
            case 3:
                ToastUtils.showToastAppContext(activity,"敬请期待");
                break;
            default:
                break;
        }
    }

}
