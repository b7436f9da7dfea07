/*
 * Fare collection screen where the driver types an amount and an optional road fee, sees their
 * running total, and triggers offline collection or the finish action. showOrderDetail configures
 * the screen from an OrderInfoResponse: it decides which tips and sections are visible, whether
 * the amount is editable, and which field gets focus. Two text watchers share limitDecimalInput,
 * which caps each field at two decimals and 9999.99, and then recompute the total text. Button
 * clicks go to the TaxiCollectionPresenter created in provideView.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.mvp.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DensityUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.TitleView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.CostDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter.TaxiCollectionPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderDetailView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPayInputView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

public class TaxiCollectionView extends TitleView<OrderPayInputView> implements OrderDetailView {


    @BindView(R.id.ry_tv_order_no)
    TextView mRyTvOrderNo;
    @BindView(R.id.ry_tv_fee_unit)
    TextView mRyTvFeeUnit;
    @BindView(R.id.ry_tv_order_fee)
    TextView mRyTvOrderFee;
    @BindView(R.id.ry_tv_money_hint)
    TextView mRyTvMoneyHint;
    @BindView(R.id.ry_edt_money)
    EditText mRyEdtMoney;
    @BindView(R.id.ry_ll_offline_collection)
    LinearLayout mRyLlOfflineCollection;
    @BindView(R.id.ry_ll_payment)
    LinearLayout mRyLlPayment;
    @BindView(R.id.ry_ll_finish_order)
    LinearLayout mRyLlFinishOrder;
    @BindView(R.id.ry_ll_input_money)
    LinearLayout mRyLlInputMoney;
    @BindView(R.id.ry_ll_add_road_fee)
    LinearLayout mRyLlAddRoadFee;
    @BindView(R.id.ry_ll_input_road_fee)
    LinearLayout mRyLlInputRoadFee;
    @BindView(R.id.ry_edt_road_fee)
    EditText mRyEdtRoadFee;

    @BindView(R.id.ry_tv_tip)
    TextView mRyTvTip;
    @BindView(R.id.ry_tv_online_pay_tip)
    TextView mRyTvOnlinePayTip;
    @BindView(R.id.ry_tv_online_been_paid)
    TextView mRyTvOnlineBeenPaid;
    @BindView(R.id.ry_tv_one_price_tip)
    TextView mRyTvOnePriceTip;
    /**
     * dismissDialog does nothing while this field is null.
     */
    private CostDialog waitingDialog;

    public TaxiCollectionView(@NonNull HostContext taskHelper) {
        super(taskHelper);
    }


    /**
     * Input is trimmed in place. If more than two digits follow the dot, the third one is deleted,
     * so "12.345" becomes "12.34". Editing the Editable refires the watcher, so a longer pasted
     * tail is cut one digit per pass. Values above 9999.99 are replaced by "9999.99" with the
     * cursor at the end. Text that fails to parse, such as ".", is cleared.
     */
    private void limitDecimalInput(Editable editable, EditText target) {
        String temp = editable.toString().trim();
        int posDot = temp.indexOf(".");
        // A leading dot (posDot 0) is exempt from the decimal trim.
        if (posDot > 0 && temp.length() - posDot - 1 > 2) {
            editable.delete(posDot + 3, posDot + 4);
        }
        String temps = editable.toString();
        try {
            // The setText calls below re-enter the watcher, which then sees the capped or empty
            // text and makes no further change.
            if (!NullPointUtils.isEmpty(temps) && Double.parseDouble(temps) > 9999.99) {
                double currentV = 9999.99;

                target.setText(String.valueOf(currentV));
                target.setSelection(target.getText().length());
            }
        } catch (NumberFormatException e) {
            target.setText("");
        }
    }

    private void focusAndShowKeyboard(EditText target) {
        // Focus is requested first so the soft keyboard attaches to this field. SHOW_IMPLICIT asks
        // for the keyboard without forcing it.
        target.requestFocus();
//打开软键盘
        final InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected TaxiCollectionPresenter provideView() {
        return new TaxiCollectionPresenter(getDelegate(), this);
    }

    @Override
    public void showOrderDetail(OrderInfoResponse data) {
        mRyTvOrderNo.setText(getFormattedString(R.string.ry_order_order_no_hint, data.getOrderNo()));
        // This is the initial total of the taximeter amount and road fee. When the amount field is
        // set below while the watchers are attached, the watcher rewrites this text from the two
        // inputs.
        mRyTvOrderFee.setText(String.valueOf(DensityUtils.add(data.getTaximeterAmount(), data.getRoadFee())));
        // A known taximeter amount is prefilled and focus moves to the road fee field. Otherwise
        // the driver starts in the amount field.
        if (data.getTaximeterAmount() > 0) {
            mRyEdtMoney.setText(String.valueOf(data.getTaximeterAmount()));
            focusAndShowKeyboard(mRyEdtRoadFee);
        } else {
            focusAndShowKeyboard(mRyEdtMoney);
        }
        // userType and paymentStatus are compared with equals, so both must be non-null. The total
        // and its unit show only for userType "1".
        mRyTvFeeUnit.setVisibility(data.getUserType().equals("1") ? View.VISIBLE : View.GONE);
        mRyTvOrderFee.setVisibility(data.getUserType().equals("1") ? View.VISIBLE : View.GONE);
        if (data.getUserType().equals("1") || (data.getUserType().equals("0") && data.getPayModel() == 9)) {
            mRyLlAddRoadFee.setVisibility(View.VISIBLE);
        } else {
            mRyLlAddRoadFee.setVisibility(View.GONE);
        }
        // payModel 8 shows mRyTvTip. payModel 9 shows mRyTvOnlinePayTip for paymentStatus "0" and
        // mRyTvOnlineBeenPaid for "1". Any other status shows neither.
        mRyTvTip.setVisibility(data.getPayModel() == 8 ? View.VISIBLE : View.GONE);
        mRyTvOnlinePayTip.setVisibility(data.getPayModel() == 9 && data.getPaymentStatus().equals("0") ? View.VISIBLE : View.GONE);
        mRyTvOnlineBeenPaid.setVisibility(data.getPayModel() == 9 && data.getPaymentStatus().equals("1") ? View.VISIBLE : View.GONE);
        mRyTvOnePriceTip.setVisibility(data.getRuleMode() == 2 ? View.VISIBLE : View.GONE);
        if (data.getUserType().equals("1")) {
            mRyTvOnePriceTip.setTextColor(getContext().getResources().getColor(R.color.ry_color_red));
        }

        // A status of 10 or above with payment "1" swaps the payment and amount-input sections for
        // the finish row. Any other combination shows both sections and hides the finish row.
        if (data.getOrderStatus() >= 10 && data.getPaymentStatus().equals("1")) {
            mRyLlPayment.setVisibility(View.GONE);
            mRyLlFinishOrder.setVisibility(View.VISIBLE);
            mRyLlInputMoney.setVisibility(View.GONE);
        } else {
            mRyLlPayment.setVisibility(View.VISIBLE);
            mRyLlFinishOrder.setVisibility(View.GONE);
            mRyLlInputMoney.setVisibility(View.VISIBLE);
        }

        // This runs last, so for ruleMode 1 or 2 the locked amount field shows appAmount,
        // replacing any taximeter value written above.
        if (data.getRuleMode() == 2 || data.getRuleMode() == 1) {
            mRyTvMoneyHint.setText("订单金额");
            mRyEdtMoney.setEnabled(false);

            mRyEdtMoney.setText(String.valueOf(data.getAppAmount()));
        }
    }

    @Override
    public void dismissDialog() {
        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_order_order_info_hint));
        getTopView().setLeftIvVisible(false);

        mRyLlOfflineCollection.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //线下收款
                String money = mRyEdtMoney.getText().toString().trim();
                // Nothing is parsed here. Both fields go to showPayInfo as trimmed strings,
                // possibly empty.
                getPresenter().showPayInfo(money, mRyEdtRoadFee.getText().toString().trim());
            }
        });

        mRyLlFinishOrder.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The finish row only calls hideKeyboard on the presenter.
                getPresenter().hideKeyboard();
            }
        });

        mRyEdtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming and capping run first, so the parse below sees the limited text. Both
                // watchers repeat these steps, so editing either field refreshes the total.
                limitDecimalInput(s, mRyEdtMoney);

                // Empty fields count as 0.00, so an amount of 12.5 with no road fee shows the
                // formatted sum of 12.5 and 0.
                double money = NullPointUtils.isEmpty(mRyEdtMoney.getText().toString()) ? 0.00 : Double.parseDouble(mRyEdtMoney.getText().toString());
                double roadFee = NullPointUtils.isEmpty(mRyEdtRoadFee.getText().toString()) ? 0.00 : Double.parseDouble(mRyEdtRoadFee.getText().toString());
                String fee = DensityUtils.addFormatted(money, roadFee);
                mRyTvOrderFee.setText(fee);
            }
        });

        mRyEdtRoadFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                limitDecimalInput(s, mRyEdtRoadFee);

                double money = NullPointUtils.isEmpty(mRyEdtMoney.getText().toString()) ? 0.00 : Double.parseDouble(mRyEdtMoney.getText().toString());
                double roadFee = NullPointUtils.isEmpty(mRyEdtRoadFee.getText().toString()) ? 0.00 : Double.parseDouble(mRyEdtRoadFee.getText().toString());
                String fee = DensityUtils.addFormatted(money, roadFee);
                mRyTvOrderFee.setText(fee);
            }
        });
        // Initial focus is the amount field, but showOrderDetail may later move it to the road fee
        // field.
        focusAndShowKeyboard(mRyEdtMoney);
        mRyLlAddRoadFee.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The add-road-fee entry is replaced by the road fee input row, which then gets
                // focus and the keyboard.
                mRyLlAddRoadFee.setVisibility(View.GONE);
                mRyLlInputRoadFee.setVisibility(View.VISIBLE);
                focusAndShowKeyboard(mRyEdtRoadFee);
            }
        });
    }

}
