/*
 * Collects free-text feedback of up to 160 characters and submits it through the presenter,
 * together with the user's stored mobile number. An input filter rejects any insertion that
 * contains surrogate or other-symbol characters. A text watcher enables the commit button only
 * while the trimmed text is non-blank, and it redraws the "n/160" counter. The presenter replies
 * through showFeedbackSent or showFeedbackError, and both make the button clickable again.
 */
package com.dratarex.enjoy.module.mine.view;

import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.hwangjr.rxbus.RxBus;
import com.dratarex.enjoy.R;
import com.dratarex.enjoy.base.BaseActivity;
import com.dratarex.enjoy.databinding.ActFeedBackBinding;
import com.dratarex.enjoy.util.ToastUtils;
import com.dratarex.enjoy.entity.TitleEntity;
import com.dratarex.enjoy.entity.UserModel;
import com.dratarex.enjoy.module.mine.contract.ExchangeContract;
import com.dratarex.enjoy.module.mine.impl.ExchangePresenter;
import com.dratarex.enjoy.module.mine.perester.ChangeNicknamePresenter;

public class FeedBackActivity extends BaseActivity<ChangeNicknamePresenter, ActFeedBackBinding> implements ExchangeContract.ExchangeContractView {

    /**
     * Mobile number from the user model, read in initView and sent with each submission.
     */
    String phone = "";

    @Override
    protected ChangeNicknamePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_feed_back;
    }

    protected ChangeNicknamePresenter newPresenter() {
        return new ChangeNicknamePresenter(activity, this, new ExchangePresenter());
    }

    @Override
    protected void initView() {
        phone = UserModel.getUser().mobile;
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        TitleEntity entity = new TitleEntity(getString(R.string.feed_back));
        binding.setEntity(entity);

        binding.mCommontTopTitle.backButton.setOnClickListener(v -> finish());

        binding.feedbackInputEt.addTextChangedListener(textWatcher);

        // Starts disabled; the text watcher enables it as soon as non-blank text is present.
        binding.commitBtn.setEnabled(false);

        binding.commitBtn.setOnClickListener(v -> {
            // Clickability is turned off before the request is sent, so repeat taps are ignored
            // until a presenter callback restores it.
            binding.commitBtn.setClickable(false);
            String content = binding.feedbackInputEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast(activity, "请输入反馈内容");
                return;
            }
            presenter.submitFeedback(content, phone);
        });

        // The content filter runs before the length filter, and both apply to every insertion,
        // typing and paste alike.
        InputFilter[] filters = new InputFilter[]{contentFilter, new InputFilter.LengthFilter(160)};
        binding.feedbackInputEt.setFilters(filters);
    }

    /**
     * Returning "" drops the whole inserted range, not just the offending character, while null
     * accepts the source unchanged. For example, pasting "hi😀" inserts nothing, because the emoji
     * is a surrogate pair.
     */
    InputFilter contentFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                presenter.showToast("请输入合法字符");
                return "";
            }
        }
        return null;
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The enabled state uses trimmed text, so input made only of spaces leaves the button
            // disabled.
            if (binding.feedbackInputEt.getText().toString().trim().length() == 0) {
                binding.commitBtn.setEnabled(false);
            } else {
                binding.commitBtn.setEnabled(true);
            }

            // The counter uses the untrimmed length, so spaces count toward 160 even though they
            // cannot enable the button.
            if (binding.feedbackInputEt.getText().length() == 0) {
                binding.feedbackNumberTv.setText("0/160");
                binding.feedbackNumberTv.setTextColor(ContextCompat.getColor(activity, R.color.color_c1bfbf));
            } else {
                String content = binding.feedbackInputEt.getText().toString();
                int length = content.length();
                // For 12 characters the text is "12/160". The span covers the first 2 characters,
                // so only the count takes the theme color and "/160" keeps the view's color.
                SpannableStringBuilder builder = new SpannableStringBuilder(length + "/160");
                String topText = length + "";
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_theme)), 0, topText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

                binding.feedbackNumberTv.setText(builder);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initListeners() {

    }

    @Override
    public void showFeedbackSent() {
        binding.commitBtn.setClickable(true);
        // Clearing the input fires the watcher, which disables the button and resets the counter
        // to a grey "0/160".
        binding.feedbackInputEt.setText("");
        ToastUtils.showToast(activity, "反馈成功");
    }


    @Override
    public void showFeedbackError(String result) {
        // Shows the presenter's message as given and lets the user retry.
        ToastUtils.showToast(activity, result);
        binding.commitBtn.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
