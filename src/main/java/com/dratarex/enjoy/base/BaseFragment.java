/*
 * Gives fragments the same binding-and-presenter lifecycle as the activity base. The view is
 * inflated in onCreateView. The presenter is created, followed by initData and initListeners, only
 * after the host activity is created. Both the binding and the presenter are released in
 * onDestroyView.
 */
package com.dratarex.enjoy.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * @function:Fragment基类
 */
public abstract class BaseFragment<T extends Presenter, K extends ViewDataBinding> extends Fragment {

    protected T presenter;
    protected K binding;
    protected Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only for hosts that extend BaseActivity and stays null for any other
        // host.
        if (context instanceof BaseActivity) {
            activity = (Activity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so no layout params come from a container; the next lines
        // set MATCH_PARENT on both axes instead.
        binding = android.databinding.DataBindingUtil.inflate(getActivity().getLayoutInflater(), getLayoutId(), null, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.getRoot().setLayoutParams(params);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = createPresenter();
        initData();
        initListeners();
    }

    @Override
    public void onDestroyView() {
        // Unbinds before releasing the presenter; neither field is nulled, so both still refer to
        // the released objects afterwards.
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initListeners();
}
