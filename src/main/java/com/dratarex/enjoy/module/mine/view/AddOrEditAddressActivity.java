/*
 * Lets the user create a new shipping address or edit an existing one. initView reads the mode and
 * the current values from the intent extras. initData fills the form, keeps the confirm button
 * enabled only while name, phone and address are all non-empty, and sends either editAddress or
 * addAddress to the presenter. The presenter answers through onAddressSaved, which broadcasts a
 * refresh event and closes the page, or through showSaveError, which re-arms the button and shows
 * the message.
 */
package com.dratarex.enjoy.module.mine.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.AddEditAddressBinding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.module.mine.contract.BankCardContract;
import com.dratarex.enjoy.module.mine.impl.BankCardPresenter;
import com.dratarex.enjoy.module.mine.perester.PasswordPresenter;

/**
 * Description : 新增、编辑收货地址页面
 */

public class AddOrEditAddressActivity extends BaseActivity<PasswordPresenter, AddEditAddressBinding> implements BankCardContract.BankCardContractView {
    /**
     * 1 means edit mode; any other value, including the default 0 when the extra is absent, means
     * add mode.
     */
    private int editType;
    /**
     * These start from the extras and are later overwritten with the current field text by the
     * watcher and the confirm click. id is sent only in edit mode.
     */
    private String id, mName, phone, address;
    /**
     * 1 makes the default-address checkbox start checked; any other value leaves it unchecked.
     */
    private int isDefault;

    @Override
    protected PasswordPresenter createPresenter() {
        return newAddEditAddressPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_edit_address;
    }

    @Override
    protected void initView() {
        Bundle extras = getIntent().getExtras();
        // Each key is read only if present, so a missing extra leaves its field at the Java
        // default, 0 or null.
        if (extras != null) {
            if (extras.containsKey("Type")) {
                editType = extras.getInt("Type");
            }
            if (extras.containsKey("ID")) {
                id = extras.getString("ID");
            }
            if (extras.containsKey("Name")) {
                mName = extras.getString("Name");
            }
            if (extras.containsKey("Phone")) {
                phone = extras.getString("Phone");
            }
            if (extras.containsKey("Address")) {
                address = extras.getString("Address");
            }
            if (extras.containsKey("IsDefault")) {
                isDefault = extras.getInt("IsDefault");
            }
        }
    }

    @Override
    protected void initData() {
        String title = editType == 1 ? "编辑收货地址" : "新增收货地址";
        TitleEntity entity = new TitleEntity(title);
        binding.setEntity(entity);
        binding.commonTopTitle.backButton.setOnClickListener(v -> finish());
        binding.addressCb.setChecked(isDefault == 1);
        // Null values from missing extras show as empty text, since a TextView treats null text as
        // empty.
        binding.detailEt.setText(address);
        binding.nameEt.setText(mName);
        binding.phoneEt.setText(phone);
        binding.sureTv.setOnClickListener(v -> {
            binding.sureTv.setClickable(false);
            // The button was made unclickable just above. It becomes clickable again only in
            // showSaveError, while onAddressSaved closes the page. Only the name is trimmed; phone
            // and address are sent as typed.
            mName = binding.nameEt.getText().toString().trim();
            phone = binding.phoneEt.getText().toString();
            address = binding.detailEt.getText().toString();
            // The checkbox state is sent as the string "1" or "0".
            int isDefalt = binding.addressCb.isChecked() ? 1 : 0;
            if (editType == 1)
                presenter.editAddress(id, mName, phone, address, isDefalt + "");
            else
                presenter.addAddress(mName, phone, address, isDefalt + "");
        });
        // Every edit in any of the three fields re-reads all three and sets the confirm button's
        // enabled flag. It never touches the clickable flag cleared on submit, so typing while a
        // request is pending cannot re-arm the button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mName = binding.nameEt.getText().toString();
                phone = binding.phoneEt.getText().toString();
                address = binding.detailEt.getText().toString();
                if (!TextUtils.isEmpty(mName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
                    binding.sureTv.setEnabled(true);
                } else {
                    binding.sureTv.setEnabled(false);
                }
            }
        };
        // The watcher is attached after the prefill setText calls, so it does not run for the
        // prefilled values, and the button's enabled state is not evaluated until the first edit.
        binding.nameEt.addTextChangedListener(textWatcher);
        binding.phoneEt.addTextChangedListener(textWatcher);
        binding.detailEt.addTextChangedListener(textWatcher);
    }

    @Override
    protected void initListeners() {
    }

    protected PasswordPresenter newAddEditAddressPresenter() {
        return new PasswordPresenter(activity, this, new BankCardPresenter());
    }

    @Override
    public void onAddressSaved() {
        // Posts an empty string under the tag OnRefreshAddress to any RxBus subscriber of that
        // tag, then closes the page.
        RxBus.get().post("OnRefreshAddress", "");
        finish();
    }

    @Override
    public void showSaveError(String msg) {
        binding.sureTv.setClickable(true);
        ToastUtils.showToast(activity, msg);
    }
}
