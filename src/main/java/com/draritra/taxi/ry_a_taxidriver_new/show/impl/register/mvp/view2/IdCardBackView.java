/*
 * Screen for the back side of an identity card in the registration flow. It shows the card photo,
 * an OCR error line, start date, validity and end date fields, and a next button. Every tap goes
 * to the IdCardBackPresenter built in provideView. The FormFieldView methods are the way back in,
 * and they only write into the bound widgets, toggle the button or open pickers. The widget fields
 * must be filled by IdCardBackView_ViewBinding before initView attaches listeners to them. The
 * date pickers are rebuilt on each request, while the validity picker is built once and kept in a
 * field.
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
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.FormFieldView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.StepNavigationView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.IdCardBackPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import com.briroria.draritra.android.ry_common.picker_view.TimePicker;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class IdCardBackView extends CancelAccountView<StepNavigationView> implements FormFieldView {

    /**
     * Widget fields are package-private so that IdCardBackView_ViewBinding, in the same package,
     * can assign them; each id here must match the id that class looks up.
     */
    @BindView(R.id.ry_iv_photo)
    ImageView mRyIvPhoto;
    @BindView(R.id.ry_tv_change_photo)
    TextView mRyTvChangePhoto;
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

    public IdCardBackView(@NonNull HostContext baseContext) {
        super(baseContext);
    }

    @Override
    protected IdCardBackPresenter provideView() {
        // The presenter gets this view as its callback target, and getPresenter() in the listeners
        // below is the way this view talks to it.
        return new IdCardBackPresenter(getDelegate(), this);
    }

    @Override
    public void initView(final View view) {
        // Runs the base setup first, so the title and left-text settings below are applied on top
        // of whatever the base initView does to the top bar.
        super.initView(view);
        getTopView().setTitle(this.getString(R.string.ry_register_title_id_card_back_hint));
        // Only the left text is hidden here; the right text of the top bar is switched by
        // setLogoutVisible.
        getTopView().setLeftTvVisible(false);
        // The photo and the change-photo label share one action, so tapping either starts the same
        // photo flow in the presenter.
        mRyIvPhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onPhotoClick();
            }
        });
        mRyTvChangePhoto.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onPhotoClick();
            }
        });
        // The three date-related inputs only report clicks; their text is written back through
        // showStartDate, showValidity and showEndDate.
        mRyInputStartDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onStartDateClick();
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
                getPresenter().onEndDateClick();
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
    public void setLogoutVisible(boolean visible) {
        getTopView().setRightTvVisible(visible);
    }

    @Override
    public void showPhoto(String path) {
        // The back-of-card template drawable is both placeholder and error image, so the field
        // shows the template while loading and after a failed load.
        getImageLoader().with()
                .setPlaceHolder(R.drawable.ry_register_img_id_card_back)
                .setErrorHolder(R.drawable.ry_register_img_id_card_back)
                .load(path)
                .into(mRyIvPhoto);
        // Nothing in this class hides the change-photo label again, so once a photo has been shown
        // it stays visible.
        mRyTvChangePhoto.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOcrMessage(String errMsg) {
        // A null or empty message hides the label with GONE so it takes no layout space. The text
        // is still set afterwards, so an old message does not linger in the hidden label.
        if (!NullPointUtils.isEmpty(errMsg)) {
            mRyTvErrMsg.setVisibility(View.VISIBLE);
        } else {
            mRyTvErrMsg.setVisibility(View.GONE);
        }
        mRyTvErrMsg.setText(errMsg);
    }

    @Override
    public void showStartDate(String timeStr) {
        mRyInputStartDate.setText(timeStr);
    }

    @Override
    public void showValidity(String deadlineStr) {
        mRyInputDeadline.setText(deadlineStr);
    }

    @Override
    public void showEndDate(String timeStr) {
        mRyInputEndDate.setText(timeStr);
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // Only mirrors the flag it is given; no field checks happen in this view.
        mRyBtnNextStep.setEnabled(enabled);
    }

    private TimePicker startDatePicker;

    @Override
    public void showStartDatePicker(Calendar startDate, Calendar endDate) {
        // A new picker is built on every call, limited to the range from startDate to endDate, and
        // the field keeps only the latest one; the chosen date goes straight to the presenter.
        startDatePicker = PickerHelper.createYearMonthDayPicker(getContext(),
                "有效期起", startDate, endDate, new TimePicker.TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        getPresenter().onStartDateSelected(date);
                    }
                });
        // The picker opens on DateUtils.now(), not on the value already in the field.
        startDatePicker.setDate(DateUtils.now());
        startDatePicker.show();
    }

    private TimePicker endDatePicker;

    @Override
    public void showEndDatePicker(Calendar startDate, Calendar endDate) {
        // Built the same way as the start date picker; only the title and the callback differ, so
        // a selection reports onEndDateSelected.
        endDatePicker = PickerHelper.createYearMonthDayPicker(getContext(),
                "有效期止", startDate, endDate, new TimePicker.TimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        getPresenter().onEndDateSelected(date);
                    }
                });
        endDatePicker.setDate(DateUtils.now());
        endDatePicker.show();
    }

    private OptionPicker deadlinePicker;

    @Override
    public void showValidityOptions(ArrayList<String> deadlineOptions) {
        // The options are only filled in when the picker is first created.
        if (NullPointUtils.isEmpty(deadlinePicker)) {
            deadlinePicker = PickerHelper.createOptionsPicker(getContext(), "期限", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int index) {
                    // Only the index of the chosen entry reaches the presenter, so it has to map
                    // it back against the list it passed in.
                    getPresenter().onValidityOptionSelected(index);
                }
            });
            deadlinePicker.setPicker(deadlineOptions);
        }
        deadlinePicker.show();
    }
}
