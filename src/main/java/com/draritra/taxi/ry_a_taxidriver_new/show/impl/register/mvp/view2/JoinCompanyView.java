/*
 * Screen for choosing the company to join during registration. It holds an input that opens a
 * company picker, a label for the chosen company name, an error line and a next button. Taps go to
 * the DriverInfoNavigator built in provideView. The ImageListView methods fill the input, show the
 * name, toggle the button or open the picker.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ImageListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ProgressView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverInfoNavigator;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;

public class JoinCompanyView extends CancelAccountView<ProgressView> implements ImageListView {

    @BindView(R.id.ry_input_company)
    RyInputView mRyInputCompany;
    @BindView(R.id.ry_tv_company_name)
    TextView mRyTvCompanyName;
    @BindView(R.id.ry_tv_err_msg)
    TextView mRyTvErrMsg;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;

    public JoinCompanyView(@NonNull HostContext baseContext) {
        super(baseContext);
    }

    @Override
    protected DriverInfoNavigator provideView() {
        return new DriverInfoNavigator(getDelegate(), this);
    }

    @Override
    public void initView(final View view) {
        super.initView(view);
        getTopView().setTitle(this.getString(R.string.ry_register_title_join_company_hint));
        getTopView().setLeftTvVisible(false);
        // The input is not typed into; a click asks the presenter for the list, which it then
        // shows through showCompanyOptions.
        mRyInputCompany.setOnInputClickListener(() -> getPresenter().showCompanyList());
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().submit();
            }
        });
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        mRyBtnNextStep.setEnabled(enabled);
    }

    @Override
    public void setCompanyName(String dmsName) {
        // An empty name changes nothing, so the error line and any earlier name stay as they were.
        // A non-empty name hides the error and shows the name.
        if (!NullPointUtils.isEmpty(dmsName)) {
            mRyTvErrMsg.setVisibility(View.GONE);
            mRyTvCompanyName.setVisibility(View.VISIBLE);
            mRyTvCompanyName.setText(dmsName);
        }
    }

    @Override
    public void setCompanyInputText(String companyName) {
        mRyInputCompany.setText(companyName);
    }

    @Override
    public void showCompanyOptions(ArrayList<String> companyOptions) {
        // Unlike the pickers on the identity card screens, a new picker is built on every call and
        // not kept, so each call shows exactly the options passed in. The selection comes back as
        // an index only.
        OptionPicker<String> companyPicker = PickerHelper.createOptionsPicker(getContext(), "请选择企业", index -> getPresenter().onCompanySelected(index));
        companyPicker.setPicker(companyOptions);
        companyPicker.show();
    }

    @Override
    public void restoreCompanyInputText(String companyName) {
        // Writes the same input as setCompanyInputText; both simply replace the shown text.
        mRyInputCompany.setText(companyName);
    }
}
