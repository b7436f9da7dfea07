/*
 * Drives the ID card back-side registration screen: it gathers the back photo and the validity
 * start and end times into a RegisterInfo, filled from saved driver info, OCR or the date pickers,
 * and then submits them. onViewCreated must run first, because it reads the launch flags, creates
 * registerInfo and fills validityOptions, and every handler and callback here uses them. The
 * fields are package-visible so that OcrBackCallback and BackRegisterCallback can read and write
 * them. Each change ends in checkCompleteness, which gates the Next button. Long-term validity is
 * stored as the start plus 50 years, while the view shows "长期".
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.OCRIDCardProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.IdCardBackActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.FormFieldView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.StepNavigationView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdCardBackPresenter extends BaseRegisterPresenter<FormFieldView> implements StepNavigationView {
    /**
     * Null until onViewCreated runs. It is shared with OcrBackCallback, which writes the OCR dates
     * into it.
     */
    RegisterInfo registerInfo;
    /**
     * Index 0 is fixed term and index 1 is long-term. It is filled once in onViewCreated and
     * indexed by saved info, OCR and picker positions.
     */
    ArrayList<String> validityOptions = new ArrayList<>();
    /**
     * When true, the off time is derived from startDate plus 50 years and the end-date picker is
     * blocked.
     */
    boolean longTermSelected = false;
    /**
     * Both hold the date-time strings passed to DateUtils. An empty string means the date is not
     * chosen yet, which the click guards test.
     */
    String startDate = "";
    String endDate = "";

    private boolean normalProcess = true;
    boolean canLogout = true;

    public IdCardBackPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * Enables Next only when NullPointUtils reports none of registerInfo, the back photo, the
     * start time and the off time as empty.
     */
    final void checkCompleteness() {
        if (!NullPointUtils.isEmpty(registerInfo, registerInfo.getIdCardBack(), registerInfo.getIdCardOnTime(), registerInfo.getIdCardOffTime())) {
            getView().setNextEnabled(true);
        } else {
            getView().setNextEnabled(false);
        }
    }

    /**
     * Defaults canLogout to true.
     */
    public static Intent createIntent(Context context, boolean normalProcess) {
        return createIntentWithFlags(context, normalProcess, true);
    }

    /**
     * With normalProcess false, goBack jumps back to the front step. canLogout is handed on to
     * each following step.
     */
    public static Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, IdCardBackActivity.class);
        // These keys must match the ones onViewCreated reads back.
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    private void requestOcr(String imageUrl) {
        OCRRequest request = new OCRRequest();
        // The side marker "back" tells the OCR service which face is sent. OcrBackCallback applies
        // the dates it returns.
        request.setFaceBack("back");
        request.setImage(imageUrl);

        OCRIDCardProtocol protocol = new OCRIDCardProtocol();
        protocol.request(request, new OcrBackCallback(this));
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse response) {
        // Restores a previously saved back side. The start time is handled before the off time so
        // that a saved "长期" can derive its off time from it. For example, a start of 2010-05-01
        // gives a stored off time of 2060-05-01. If no start is known, the off time is left unset.
        super.onDriverInfoLoaded(response);
        if (response != null) {
            if (!NullPointUtils.isEmpty(response.getIdCardBack())) {
                getView().showPhoto(response.getIdCardBack());
                registerInfo.setIdCardBack(response.getIdCardBack());
            }
            if (!NullPointUtils.isEmpty(response.getIdCardOnTime())) {
                startDate = response.getIdCardOnTime();
                registerInfo.setIdCardOnTime(startDate);
                getView().showStartDate(DateUtils.formatChineseDate(startDate));
            }
            if (!NullPointUtils.isEmpty(response.getIdCardOffTime())) {
                if (response.getIdCardOffTime().equals("长期")) {
                    longTermSelected = true;
                    if (!NullPointUtils.isEmpty(startDate)) {
                        registerInfo.setIdCardOffTime(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(startDate), 50)));
                    }
                    // This depends on validityOptions already holding its two entries from
                    // onViewCreated.
                    getView().showValidity(validityOptions.get(1));
                    getView().showEndDate("长期");
                } else {
                    longTermSelected = false;
                    getView().showValidity(validityOptions.get(0));
                    endDate = response.getIdCardOffTime();
                    registerInfo.setIdCardOffTime(endDate);
                    getView().showEndDate(DateUtils.formatChineseDate(endDate));
                }
            }
            if (!NullPointUtils.isEmpty(response.getAuditFailMsg())) {
                // The audit failure message is shown in a dialog titled "管理员备注".
                getView().showDialog("管理员备注", response.getAuditFailMsg());
            }
            //检查齐备性
            checkCompleteness();
        }
    }

    @Override
    public void goBack() {
        // The base goBack runs first, and only after it is the front step started outside the
        // normal flow.
        super.goBack();
        // Outside the normal flow, going back sends the user back to the front step and keeps the
        // logout flag.
        if (!normalProcess) {
            getContext().startActivity(IdCardFrontPresenter.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void onEndDateClick() {
        // While long-term is selected, the end date is fixed by the 50-year rule, so the picker is
        // not opened.
        if (longTermSelected) {
            return;
        }
        if (NullPointUtils.isEmpty(startDate)) {
            ToastUtils.toast("请选择有效期起");
            return;
        }
        // The picker's lower bound is the start date, so a chosen end cannot precede the start.
        // The upper bound is 200 years ahead.
        getView().showEndDatePicker(DateUtils.parseCalendar(startDate), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onEndDateSelected(Date date) {
        // Dates are stored in formatDateTime form, the same string form that parseCalendar and
        // formatChineseDate accept elsewhere here.
        endDate = DateUtils.formatDateTime(date);
        registerInfo.setIdCardOffTime(endDate);
        getView().showEndDate(DateUtils.formatChineseDate(endDate));
        checkCompleteness();
    }

    @Override
    public void onStartDateClick() {
        // Start dates may fall anywhere from 200 years back to 200 years ahead.
        getView().showStartDatePicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onValidityOptionSelected(int position) {
        // Going from long-term back to fixed term clears the off time, so the user must pick an
        // end date again. Choosing fixed term while already on fixed term returns early and
        // changes nothing.
        if (position == 0) {
            if (longTermSelected) {
                longTermSelected = false;
                registerInfo.setIdCardOffTime("");
                getView().showEndDate("");
            } else {
                return;
            }
        } else {
            // Any nonzero position counts as long-term. For example, a start of 2015-03-10
            // 00:00:00 gives an off time of 2065-03-10.
            longTermSelected = true;
            registerInfo.setIdCardOffTime(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(startDate), 50)));
            getView().showEndDate("长期");
        }
        getView().showValidity(validityOptions.get(position));
        //检查齐备性
        checkCompleteness();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // The cast requires the host context to be an Activity.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            // Both flags default to true when the extras are absent.
            normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }

        //按启动参数设置退出选项
        getView().setLogoutVisible(canLogout);

        // onDriverInfoLoaded, OcrBackCallback and the pickers all write into this fresh
        // RegisterInfo.
        registerInfo = new RegisterInfo();

        validityOptions.add("固定期限");
        validityOptions.add("长期有效");
        // The screen starts on fixed term, matching longTermSelected being false.
        getView().showValidity(validityOptions.get(0));
    }

    @Override
    public void submit() {
        RegisterRequest request = new RegisterRequest();
        // Sends register status 5 with the whole registerInfo. BackRegisterCallback moves on to
        // the next step when the submit succeeds.
        request.setRegisterStatus(5);
        request.setValues(registerInfo);

        RegisterProtocol protocol = new RegisterProtocol();
        protocol.request(request, new BackRegisterCallback(this));
    }

    @Override
    public void onValidityClick() {
        // Requiring a start date first means choosing long-term from the list always has a start
        // to add 50 years to.
        if (NullPointUtils.isEmpty(startDate)) {
            ToastUtils.toast("请选择有效期起");
            return;
        }
        getView().showValidityOptions(validityOptions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent event) {
        // Take type 2 is the back photo, the same code onPhotoClick passes. Type 1 events
        // belong to the front step.
        if (event.getTakeType() == 2) {
            // The URL is stored before OCR runs, so the photo counts toward completeness even if
            // OCR later fails. OcrBackCallback runs checkCompleteness again once the dates arrive.
            registerInfo.setIdCardBack(event.getImgUrl());
            getView().showPhoto(event.getImgUrl());
            requestOcr(event.getImgUrl());
            //检查齐备性
            checkCompleteness();
        }
    }

    @Override
    public void onStartDateSelected(Date date) {
        startDate = DateUtils.formatDateTime(date);
        registerInfo.setIdCardOnTime(startDate);
        getView().showStartDate(DateUtils.formatChineseDate(startDate));
        // A new start moves a long-term off time along with it, keeping it at start plus 50 years.
        if (longTermSelected) {
            registerInfo.setIdCardOffTime(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(startDate), 50)));
        }
        checkCompleteness();
    }

    @Override
    public void onPhotoClick() {
        // Code 2 is the back photo. The uploader's result comes back through onMessage.
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 2));
    }
}
