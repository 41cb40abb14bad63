/*
 * Edits the user's nickname. initData shows the stored nickname, a clear icon that is visible only
 * while the field has text, and a right-hand title button. That button trims the text and sends it
 * to presenter.changeNickname unless it is empty. invalidCharFilter refuses input that contains
 * emoji or other symbol characters. On success showNicknameSaved writes the name into UserModel,
 * posts updateUserNickName over RxBus and closes the page; on failure showNicknameError only shows
 * the message.
 */
package com.dratarex.enjoy.module.mine.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActChangeNickNameBinding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.mine.contract.ContactContract;
import com.dratarex.enjoy.module.mine.impl.ContactPresenter;
import com.dratarex.enjoy.module.mine.perester.BindPhonePresenter;

/**
 * Description: 修改昵称
 */

public class ChangeNiceNameActivity extends BaseActivity<BindPhonePresenter, ActChangeNickNameBinding> implements ContactContract.ContactContractView {
    /**
     * Holds the untrimmed text from the watcher between clicks; the click handler overwrites it
     * with the trimmed value before sending.
     */
    private String name = "";

    @Override
    protected BindPhonePresenter createPresenter() {
        return newNickNamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_change_nick_name;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        TitleEntity entity = new TitleEntity("修改昵称");
        entity.isVisibleRightText = true;
        entity.rightText = "确定";
        binding.setEntity(entity);
        binding.mCommontTopTitle.backButton.setOnClickListener(v -> finish());

        binding.mCommontTopTitle.titleRightText.setOnClickListener(v -> {
            // Example: "  ab " is sent as "ab", while a field holding only spaces trims to empty
            // and shows the prompt instead.
            name = binding.changeNickNameEt.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(activity, "请输入昵称");
            } else {
                presenter.changeNickname(name);
            }
        });
        // The stored nickname goes into the field before the watcher and the filter are attached.
        // It therefore neither runs the watcher nor passes the filter, and the clear icon keeps
        // its layout visibility until the first edit.
        name = UserModel.getUser().nickName;
        binding.changeNickNameEt.setText(name);
        binding.changeNickNameDeleteIv.setOnClickListener(v -> {
            binding.changeNickNameEt.setText("");
            binding.changeNickNameDeleteIv.setVisibility(View.GONE);
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = binding.changeNickNameEt.getText().toString();
                if (!TextUtils.isEmpty(name)) {
                    binding.changeNickNameDeleteIv.setVisibility(View.VISIBLE);
                } else {
                    binding.changeNickNameDeleteIv.setVisibility(View.GONE);
                }
            }
        };
        binding.changeNickNameEt.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, so this becomes its only filter.
        binding.changeNickNameEt.setFilters(new InputFilter[]{invalidCharFilter});
    }

    /**
     * Checks each character being inserted. One surrogate or OTHER_SYMBOL character makes the
     * filter return "", which drops the whole inserted chunk and shows a toast through the
     * presenter. Otherwise it returns null, which keeps the input unchanged. Example: pasting "ab"
     * followed by an emoji inserts nothing.
     */
    InputFilter invalidCharFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // reject emoji and other symbol characters
                presenter.showToast("请输入合法字符");
                return "";
            }
        }
        return null;
    };

    @Override
    protected void initListeners() {

    }

    protected BindPhonePresenter newNickNamePresenter() {
        return new BindPhonePresenter(activity, this, new ContactPresenter());
    }

    /**
     * Stores and posts the name passed in by the presenter rather than the field text, then closes
     * the page.
     */
    @Override
    public void showNicknameSaved(String name) {
        UserModel user = UserModel.getUser();
        user.nickName = name;
        UserModel.updateUser(user);
        RxBus.get().post("updateUserNickName", name);
        finish();
    }

    @Override
    public void showNicknameError(String error) {
        // The page stays open, so the user can edit the name and retry.
        ToastUtils.showToast(activity, error);
    }

}
