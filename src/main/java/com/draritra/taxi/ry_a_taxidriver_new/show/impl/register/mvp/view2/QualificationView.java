/*
 * Connects the driver-qualification form to a QualificationPresenter. User input goes out as
 * presenter callbacks, and values come back through the show and set methods. initView wires the
 * text fields, photo views, date and term inputs and the next button, and each one forwards
 * straight to a single presenter method without checking anything. Pickers open only through the
 * show...Picker methods, and a chosen value goes back to the presenter instead of into the field.
 * The four date pickers are rebuilt on every call, while the two term option pickers are built
 * once and reused.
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
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.TimeFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard.QualificationPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import com.briroria.draritra.android.ry_common.picker_view.OptionPicker;
import com.briroria.draritra.android.ry_common.picker_view.TimePicker;
import app.mvp.view.HostContext;
import framework.mobile.app.core.listener.OnSingleClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 驾驶员资格证信息
 */

public class QualificationView extends CancelAccountView<DateView> implements TimeFormView {

    /**
     * The bound fields are assigned by QualificationView_ViewBinding, which throws if an id is
     * missing or has another view type; until that binding runs they are null.
     */
    @BindView(R.id.ry_tv_change_photo_back)
    TextView mRyTvChangePhotoBack;
    @BindView(R.id.ry_tv_change_photo_front)
    TextView mRyTvChangePhotoFront;
    @BindView(R.id.ry_btn_next_step)
    Button mRyBtnNextStep;
    @BindView(R.id.ry_input_end_date)
    RyInputView mRyInputEndDate;
    @BindView(R.id.ry_input_end_deadline)
    RyInputView mRyInputEndDeadline;
    @BindView(R.id.ry_input_start_date)
    RyInputView mRyInputStartDate;
    @BindView(R.id.ry_input_start_deadline)
    RyInputView mRyInputStartDeadline;
    @BindView(R.id.ry_input_first_date)
    RyInputView mRyInputFirstDate;
    @BindView(R.id.ry_input_issuance_date)
    RyInputView mRyInputIssuanceDate;
    @BindView(R.id.ry_input_issuing_authority)
    RyInputView mRyInputIssuingAuthority;
    @BindView(R.id.ry_input_driver_qualification_num)
    RyInputView mRyInputDriverQualificationNum;
    @BindView(R.id.ry_iv_photo_front)
    ImageView mRyIvPhotoFront;
    @BindView(R.id.ry_iv_photo_back)
    ImageView mRyIvPhotoBack;

    /**
     * Each date picker field holds only the most recent instance, because every show...Picker call
     * replaces it.
     */
    private TimePicker startDatePicker;
    private TimePicker endDatePicker;

    private TimePicker firstDatePicker;
    private TimePicker issuanceDatePicker;

    /**
     * The option pickers are created on their first show and reused afterwards, so their item list
     * is fixed by that first call.
     */
    private OptionPicker startDeadlinePicker;
    private OptionPicker endDeadlinePicker;

    public QualificationView(@NonNull HostContext context) {
        super(context);
    }

    @Override
    protected QualificationPresenter provideView() {
        // The presenter is built with the host delegate and this view, so it can call back into
        // the show and set methods below.
        return new QualificationPresenter(getDelegate(), this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        getTopView().setTitle(getString(R.string.ry_register_title_qualification_hint));
        // The title bar's left text is hidden on this step.
        getTopView().setLeftTvVisible(false);

        // Each text change the input reports goes to the presenter as the whole current string,
        // and the view keeps no copy of its own.
        mRyInputDriverQualificationNum.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String string) {
                getPresenter().onCertificateChanged(string);
            }
        });
        mRyInputIssuingAuthority.setOnTextChangeListener(new RyInputView.OnInputTextChangeListener() {
            @Override
            public void onTextChange(String string) {
                getPresenter().onIssueOrganizationChanged(string);
            }
        });

        // The image and its change label both call openCertificatePhoto, so tapping either one is
        // the same action; the back image and back label do the same with openProofPhoto.
        mRyIvPhotoFront.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCertificatePhoto();
            }
        });
        mRyTvChangePhotoFront.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openCertificatePhoto();
            }
        });

        mRyIvPhotoBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openProofPhoto();
            }
        });
        mRyTvChangePhotoBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().openProofPhoto();
            }
        });

        // A tap on a date or term input only notifies the presenter; nothing in this class opens a
        // picker except the show...Picker methods below.
        mRyInputIssuanceDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onSelectIssueDate();
            }
        });
        mRyInputFirstDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onSelectCertificateDate();
            }
        });
        // The start-side term input goes to onShowValidFromOptions and the end-side one to
        // onShowValidityOptions, and their pickers also report back through different presenter
        // methods.
        mRyInputStartDeadline.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onShowValidFromOptions();
            }
        });
        mRyInputStartDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onSelectValidFrom();
            }
        });
        mRyInputEndDeadline.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onShowValidityOptions();
            }
        });
        mRyInputEndDate.setOnInputClickListener(new RyInputView.OnInputClickListener() {
            @Override
            public void onClick() {
                getPresenter().onSelectValidTo();
            }
        });

        // Whether this button is enabled is set from outside through setNextEnabled, not
        // checked here.
        mRyBtnNextStep.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getPresenter().onNextClick();
            }
        });
    }

    /**
     * The value is written into mRyInputFirstDate, the field whose tap leads to
     * onSelectCertificateDate.
     */
    @Override
    public void showProofDate(String date) {
        mRyInputFirstDate.setText(date);
    }

    @Override
    public void showValidFrom(String date) {
        mRyInputStartDate.setText(date);
    }

    @Override
    public void showValidTo(String date) {
        mRyInputEndDate.setText(date);
    }

    /**
     * Term labels go to the two deadline inputs, which are separate from the date inputs filled by
     * showValidFrom and showValidTo.
     */
    @Override
    public void showValidFromType(String deadline) {
        mRyInputStartDeadline.setText(deadline);
    }

    @Override
    public void showValidToType(String deadline) {
        mRyInputEndDeadline.setText(deadline);
    }

    @Override
    public void showIssueOrganization(String authority) {
        mRyInputIssuingAuthority.setText(authority);
    }

    @Override
    public void showCertificate(String num) {
        mRyInputDriverQualificationNum.setText(num);
    }

    @Override
    public void showIssueDate(String issue) {
        mRyInputIssuanceDate.setText(issue);
    }

    /**
     * Logout visibility is controlled through the right-hand text of the title bar.
     */
    @Override
    public void setLogoutVisible(boolean result) {
        getTopView().setRightTvVisible(result);
    }

    @Override
    public void showEndDatePicker(Calendar startDate, Calendar endDate) {
        // A new picker is built on every call, so it always uses the latest two calendars from the
        // presenter; the chosen date goes to onValidToSelected, and the field changes only if
        // showValidTo is called.
        endDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "有效期止", startDate, endDate, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onValidToSelected(date);
            }
        });
        // The divider colour has to be set again on each new instance, because nothing carries it
        // over from the previous picker.
        endDatePicker.setDividerColor(getContext().getResources().getColor(R.color.ry_color_dbdbdb_ff));
        endDatePicker.show();
    }

    @Override
    public void showValidityPicker(ArrayList<String> deadline) {
        // The picker is built and filled only while NullPointUtils reports the field as empty;
        // later calls reuse it and skip setPicker. For example, if the first call passes list A
        // and a later call passes list B, the picker still shows list A.
        if(NullPointUtils.isEmpty(endDeadlinePicker)){
            endDeadlinePicker = PickerHelper.createOptionsPicker(getContext(), "期限", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int options1) {
                    // The index passed on is a position in the list from the first call.
                    getPresenter().onValidityTypeSelected(options1);
                }
            });
            endDeadlinePicker.setPicker(deadline);
        }

        endDeadlinePicker.show();
    }

    @Override
    public void showCertificateDatePicker(Calendar startDate, Calendar endDate) {
        // This follows the same rebuild-per-call pattern as showEndDatePicker; the selection goes
        // to onProofDateSelected.
        firstDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "初次领证日期", startDate, endDate, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onProofDateSelected(date);
            }
        });
        firstDatePicker.setDividerColor(getContext().getResources().getColor(R.color.ry_color_dbdbdb_ff));
        firstDatePicker.show();
    }

    @Override
    public void showStartDatePicker(Calendar startDate, Calendar endDate) {
        // The selection goes to onValidFromSelected, and the start field is updated only through
        // showValidFrom.
        startDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "有效期起", startDate, endDate, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onValidFromSelected(date);
            }
        });
        startDatePicker.setDividerColor(getContext().getResources().getColor(R.color.ry_color_dbdbdb_ff));
        startDatePicker.show();
    }

    @Override
    public void showValidFromOptionsPicker(ArrayList<String> deadline) {
        // The same reuse rule as showValidityPicker applies here, but the index goes to
        // onValidityTypeChanged, a different callback from the end-side picker's
        // onValidityTypeSelected.
        if(NullPointUtils.isEmpty(startDeadlinePicker)){
            startDeadlinePicker = PickerHelper.createOptionsPicker(getContext(), "期限", new PickerHelper.OnItemClickListener2() {
                @Override
                public void onItemClick(int options1) {
                    getPresenter().onValidityTypeChanged(options1);
                }
            });
            startDeadlinePicker.setPicker(deadline);
        }

        startDeadlinePicker.show();
    }

    @Override
    public void showIssueDatePicker(Calendar startDate, Calendar endDate) {
        // The selection goes to onIssueDateSelected, and the field is filled only when
        // showIssueDate is called.
        issuanceDatePicker = PickerHelper.createYearMonthDayPicker(getContext(), "发证日期", startDate, endDate, new TimePicker.TimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                getPresenter().onIssueDateSelected(date);
            }
        });
        issuanceDatePicker.setDividerColor(getContext().getResources().getColor(R.color.ry_color_dbdbdb_ff));
        issuanceDatePicker.show();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        // This is the only place in the class that changes whether the next button is enabled.
        mRyBtnNextStep.setEnabled(enabled);
    }

    @Override
    public void showFrontPhoto(String front) {
        // The placeholder and the error image are the same front sample drawable, so the sample is
        // shown while loading and after a failed load.
        getImageLoader().with()
                .setPlaceHolder(R.drawable.ry_register_img_qualification_front)
                .setErrorHolder(R.drawable.ry_register_img_qualification_front)
                .load(front)
                .into(mRyIvPhotoFront);

        // The change label is revealed only after a photo has been shown, and nothing in this
        // class hides it again.
        mRyTvChangePhotoFront.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBackPhoto(String back) {
        // This mirrors showFrontPhoto using the back sample drawable, then reveals the back change
        // label.
        getImageLoader().with()
                .setPlaceHolder(R.drawable.ry_register_img_qualification_back)
                .setErrorHolder(R.drawable.ry_register_img_qualification_back)
                .load(back)
                .into(mRyIvPhotoBack);

        mRyTvChangePhotoBack.setVisibility(View.VISIBLE);
    }
}
