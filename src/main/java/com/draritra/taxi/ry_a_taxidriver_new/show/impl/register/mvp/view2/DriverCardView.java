/*
 * Form screen with a photo slot, a number field, option pickers for type and term, date pickers
 * for first issue, start and end, an error line and a next button. Every user action is forwarded
 * to DriverCardPresenter. The presenter answers through the show and set methods, which only write
 * text, images or visibility, or open pickers. Option pickers are built once and reused, while
 * date pickers are rebuilt on each call with the bounds the presenter passes.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.PickerHelper;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.RyInputView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverInfoView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.DriverCardPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import framework.mobile.app.core.listener.OnSingleClickListener;
import app.mvp.view.HostContext;
import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import com.briroria.draritra.android.ry_common.picker_view.TimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Views are injected by DriverCardView_ViewBinding. The picker fields are filled lazily by the
 * show methods that open them.
 */
public class DriverCardView extends CancelAccountView<DriverInfoView> implements DriverFormView {

    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_change_photo)
    TextView mRyTvChangePhoto;
    @BindView(R.id.ry_input_driver_card_num)
    RyInputView mRyInputDriverCardNum;
    @BindView(R.id.ry_input_driver_model)
    RyInputView mRyInputDriverModel;
    @BindView(R.id.ry_input_first_date)
    RyInputView mRyInputFirstDate;
    @BindView(R.id.ry_input_start_date)
    RyInputView mRyInputStartDate;
    @BindView(R.id.ry_input_deadline)
    RyInputView mRyInputDeadline;
    @BindView(R.id.ry_input_end_date)
    RyInputView mRyInputEndDate;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;
    @BindView(R.id.ry_tv_err_msg)
    TextView mRyTvErrMsg;
    /**
     * Created on the first showDriverTypeOptions call and kept for the life of the view; the same
     * holds for deadlinePicker and showValidityOptions.
     */
    private OptionPicker modelPicker;
    private OptionPicker deadlinePicker;
    /**
     * These three are replaced on every call of their show method, so each field holds the last
     * picker shown.
     */
    private TimePicker firstDatePicker;
    private TimePicker startDatePicker;
    private TimePicker endDatePicker;

    public DriverCardView(@NonNull HostContext hostContext) {
        super(hostContext);
    }

    @Override
    protected DriverCardPresenter provideView() {
        return new DriverCardPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        getTopView().setTitle(getString(R.string.ry_register_title_driver_card_hint));
        getTopView().setLeftTvVisible(false);
        // Each edit of the number field is passed straight to the presenter.
        mRyInputDriverCardNum.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                getPresenter().onDriversNumChanged(text);
            }
        });
        // The image and the change-photo link start the same camera flow.
        mRyIvPhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCamera();
            }
        });
        mRyTvChangePhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCamera();
            }
        });
        // The type field only asks the presenter to load types; a list reaches the screen only
        // through showDriverTypeOptions.
        mRyInputDriverModel.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().loadDriverTypes();
            }
        });
        // The date and term fields map as follows: first date to onCardTimeClick, start date to
        // onLicenseOnClick, term to onValidityClick and end date to onLicenseOffClick. Each picker
        // opens only when the presenter calls the matching show method.
        mRyInputFirstDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onCardTimeClick();
            }
        });
        mRyInputStartDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onLicenseOnClick();
            }
        });
        mRyInputDeadline.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onValidityClick();
            }
        });
        mRyInputEndDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onLicenseOffClick();
            }
        });
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().submit();
            }
        });
    }

    @Override
    public void setNextEnabled(boolean b) {
        mRyBtnNextStep.setEnabled(b);
    }

    @Override
    public void showPhoto(String path) {
        // The driver-card drawable is both placeholder and error image, so a failed load still
        // shows that drawable; the change-photo link then becomes visible.
        getImageLoader().with().setPlaceHolder(R.drawable.ry_register_img_driver_card)
                .setErrorHolder(R.drawable.ry_register_img_driver_card)
                .load(path)
                .into(mRyIvPhoto);
        mRyTvChangePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }


    /**
     * Builds the picker with data on first use and reuses it afterwards. Data passed on later
     * calls is not applied; the existing picker is only shown again. The selected index goes back
     * to the presenter.
     */
    @Override
    public void showDriverTypeOptions(ArrayList<String> data) {
        if (NullPointUtils.isEmpty(modelPicker)) {
            modelPicker = PickerHelper.createOptionsPicker(getContext(), "准驾车型", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int pos) {
                    getPresenter().onDriverTypeSelected(pos);
                }
            });
            modelPicker.setPicker(data);
        }
        modelPicker.show();
    }

    @Override
    public void showCardTimePicker(Calendar min, Calendar max) {
        // Builds a new picker bounded by min and max on every call. It opens at today's date from
        // DateUtils.now(), and the chosen Date goes to onCardTimeSelected.
        firstDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "初次领证日期", min, max, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onCardTimeSelected(date);
            }
        });
        firstDatePicker.setDate(DateUtils.now());
        firstDatePicker.show();
    }

    @Override
    public void showLicenseOnPicker(Calendar min, Calendar max) {
        // Same pattern as the first-date picker, but the selection goes to onLicenseOnSelected.
        startDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "有效期起", min, max, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onLicenseOnSelected(date);
            }
        });
        startDatePicker.setDate(DateUtils.now());
        startDatePicker.show();
    }

    @Override
    public void showLicenseOffPicker(Calendar min, Calendar max) {
        // Same pattern again, with the selection going to onLicenseOffSelected.
        endDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "有效期止", min, max, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onLicenseOffSelected(date);
            }
        });
        endDatePicker.setDate(DateUtils.now());
        endDatePicker.show();
    }

    @Override
    public void showValidityOptions(ArrayList<String> data) {
        // Lazy and reused like the type picker, so only the first data list is loaded. A selection
        // reports its index to onValiditySelected.
        if (NullPointUtils.isEmpty(deadlinePicker)) {
            deadlinePicker = PickerHelper.createOptionsPicker(getContext(), "期限", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int pos) {
                    getPresenter().onValiditySelected(pos);
                }
            });
            deadlinePicker.setPicker(data);
        }
        deadlinePicker.show();
    }

    @Override
    public void showOcrStatus(String msg) {
        // A null or empty msg hides the error line, and any other text shows it. The text is set
        // in both cases, so an empty message also clears the old text.
        if (!NullPointUtils.isEmpty(msg)) {
            mRyTvErrMsg.setVisibility(View.VISIBLE);
        } else {
            mRyTvErrMsg.setVisibility(View.GONE);
        }
        mRyTvErrMsg.setText(msg);
    }

    @Override
    public void showDriversNum(String num) {
        // These setters only write the given text into the fields; they do no parsing or
        // validation.
        mRyInputDriverCardNum.setText(num);
    }

    @Override
    public void showDriversType(String model) {
        mRyInputDriverModel.setText(model);
    }

    @Override
    public void showCardTime(String date) {
        mRyInputFirstDate.setText(date);
    }

    @Override
    public void showLicenseOn(String startDate) {
        mRyInputStartDate.setText(startDate);
    }

    @Override
    public void showValidityOption(String deadline) {
        mRyInputDeadline.setText(deadline);
    }

    @Override
    public void showLicenseOff(String endDate) {
        mRyInputEndDate.setText(endDate);
    }
}
