/*
 * Shows the outcome of an account-cancellation request and lets the driver undo it. The presenter
 * made in provideView receives this view and pushes data in through showPhone and showTimeLeft.
 * This class only renders those values and forwards the button press back as onRetry. Views bound
 * by the generated binding must be in place before initView attaches the click listener.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.mvp.view;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.AvatarView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.RetryPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.AccountCancellationPresenter;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class AccountCancellationResultView extends TitleView<RetryPresenter> implements AvatarView {
    @BindView(R.id.ry_tv_phone)
    TextView mRyTvPhone;
    @BindView(R.id.ry_tv_time_left)
    TextView mRyTvTimeLeft;
    @BindView(R.id.ry_btn_cancel_apply)
    Button mRyBtnCancelApply;
    public AccountCancellationResultView(@NonNull HostContext host) {
        super(host);
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        getTopView().setTitle(getString(R.string.ry_user_title_account_cancellation_hint));
        mRyBtnCancelApply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The cancel-apply button does not act locally; it only hands control to the
                // presenter's onRetry.
                getPresenter().onRetry();
            }
        });
    }

    @Override
    protected AccountCancellationPresenter provideView() {
        return new AccountCancellationPresenter(getDelegate(), this);
    }

    @Override
    public void showPhone(String phone) {
        // A fixed label is prepended to the masked number, so the raw number passed in is never
        // displayed.
        mRyTvPhone.setText("申请注销号码："+DensityUtils.maskPhone(phone));
    }

    @Override
    public void showTimeLeft(String string) {
        String timeLeft = getFormattedString(R.string.ry_user_cancellation_time_left_hint, string);
        // 从字符串中获取包含“后”
        SpannableString builder = new SpannableString(timeLeft);
        // The red span starts at a fixed index 6 and ends just before the first "后". If "后" sits
        // at index 9, characters 6 to 8 are coloured. The formatted text must therefore hold at
        // least six characters before the first "后", or setSpan rejects the range.
        int position0 = 6;
        int position1 = builder.toString().indexOf("后");
        // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted at the span's end take the colour, but not
        // text inserted at its start.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC4850")), position0, position1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mRyTvTimeLeft.setText(builder);

    }


}
