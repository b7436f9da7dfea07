/*
 * Drives the driver-licence step of registration. It fills a RegisterInfo from three sources: the
 * loaded driver profile, the user's picks in the date, type and validity pickers, and OCR of the
 * licence photo. Next is enabled once every required field is set. onViewCreated must run first,
 * because it reads the flow extras, creates registerInfo and fills the two validity options that
 * the other handlers index. A photo result arrives as a TakePhotoResultEvent with take type 4; it
 * stores the image and starts an OCR request whose callback overwrites the same fields, and submit
 * hands registerInfo to the next screen.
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
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.GetDriverLicenseTypeResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.OCRDriverLicenseResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.GetDriverLicenseTypeProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.OCRDriverLicenseProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.DriverCardActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverFormView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DriverInfoView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.Date;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverCardPresenter extends BaseRegisterPresenter<DriverFormView> implements DriverInfoView {

    /**
     * Collected answers for this step. It stays null until onViewCreated assigns it, so every
     * handler that writes to it depends on that call having happened first.
     */
    RegisterInfo registerInfo;
    /**
     * Descriptions from the licence-type request, in the order the server returned them; a picker
     * position received in onDriverTypeSelected indexes this list.
     */
    ArrayList<String> driverTypeNames = new ArrayList<>();
    /**
     * Filled in onViewCreated with two entries: index 0 is the fixed-term option and index 1 the
     * long-term one, and handlers pass these indices directly.
     */
    ArrayList<String > validityOptions = new ArrayList<>();
    /**
     * True when the licence end is long-term. The end-date picker is then blocked and the stored
     * end is derived from the start.
     */
    boolean longTermSelected = false;

    /**
     * Raw date-time strings as stored in registerInfo. licenseOnText is also the base of the
     * long-term end and the lower bound of the end-date picker.
     */
    String cardTimeText = "", licenseOnText = "", licenseOffText = "";

    /**
     * Read from KEY_NORMAL_PROCESS; when false, goBack also launches the holding-ID-card screen.
     */
    private boolean normalProcess = true;
    /**
     * Read from KEY_CAN_LOGOUT. It sets logout visibility, decides whether a loaded licence type
     * is applied, and is passed on to every screen this presenter opens.
     */
    private boolean canLogout = true;

    public DriverCardPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse response) {
        super.onDriverInfoLoaded(response);
        // Copies each non-empty server field into both the view and registerInfo, so the form
        // reopens with the values the server holds; a null response leaves the form unchanged.
        if(response != null) {
            if (!NullPointUtils.isEmpty(response.getDriverPhoto())) {
                getView().showPhoto(response.getDriverPhoto());
                registerInfo.setDriverPhoto(response.getDriverPhoto());
            }

            // The number is only shown here and is not written to registerInfo.
            getView().showDriversNum(response.getDriversNum());
            // The server's licence type is applied only when logout is allowed.
            if(canLogout) {
                getView().showDriversType(response.getDriversType());
                registerInfo.setDriversType(response.getDriversType());
            }

            if (!NullPointUtils.isEmpty(response.getCardTime())) {
                cardTimeText = response.getCardTime();
                registerInfo.setCardTime(cardTimeText);
                getView().showCardTime(DateUtils.formatChineseDate(cardTimeText));
            }

            if (!NullPointUtils.isEmpty(response.getDriverLicenseOn())) {
                licenseOnText = response.getDriverLicenseOn();
                registerInfo.setDriverLicenseOn(licenseOnText);
                getView().showLicenseOn(DateUtils.formatChineseDate(licenseOnText));
            }

            if (!NullPointUtils.isEmpty(response.getDriverLicenseOff())) {
                // A long-term end is stored as the licence start plus 50 years, so a start in year
                // N gives an end in year N+50. Without a start, registerInfo's end stays unchanged
                // while the view still shows long-term.
                if (response.getDriverLicenseOff().equals("长期")) {
                    longTermSelected = true;
                    if (!NullPointUtils.isEmpty(licenseOnText)) {
                        registerInfo.setDriverLicenseOff(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(licenseOnText), 50)));
                    }
                    getView().showValidityOption(validityOptions.get(1));
                    getView().showLicenseOff("长期");
                } else {
                    getView().showValidityOption(validityOptions.get(0));
                    licenseOffText = response.getDriverLicenseOff();
                    registerInfo.setDriverLicenseOff(licenseOffText);
                    getView().showLicenseOff(DateUtils.formatChineseDate(licenseOffText));
                }
            }

            // An audit failure note from the server is shown in a dialog.
            if(!NullPointUtils.isEmpty(response.getAuditFailMsg())) {
                getView().showDialog("管理员备注", response.getAuditFailMsg());
            }
            checkSubmittable();
        }
    }

    @Override
    public void onCardTimeSelected(Date date) {
        // Stores the picked date in formatDateTime form, shows it in the Chinese date form, then
        // re-evaluates Next.
        cardTimeText = DateUtils.formatDateTime(date);
        registerInfo.setCardTime(cardTimeText);
        getView().showCardTime(DateUtils.formatChineseDate(cardTimeText));
        checkSubmittable();
    }

    @Override
    public void goBack() {
        super.goBack();
        // In the non-normal flow, each goBack also opens the holding-ID-card screen with
        // normalProcess false and the current canLogout.
        if(!normalProcess) {
            getContext().startActivity(HoldingIdCardPresenter.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void onDriversNumChanged(String driverNumText) {
        registerInfo.setDriversNum(driverNumText);
        checkSubmittable();
    }

    @Override
    public void onCardTimeClick() {
        // Both date pickers are bounded by yearsAgo(200) and yearsFromToday(200).
        getView().showCardTimePicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onLicenseOnClick() {
        getView().showLicenseOnPicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onLicenseOnSelected(Date date) {
        licenseOnText = DateUtils.formatDateTime(date);
        registerInfo.setDriverLicenseOn(licenseOnText);
        getView().showLicenseOn(DateUtils.formatChineseDate(licenseOnText));
        checkSubmittable();
    }

    @Override
    public void onLicenseOffClick() {
        // Long-term validity has no end date to pick, so the click is ignored. Without a start
        // date a toast asks for one first, because the start is the picker's earliest allowed
        // date.
        if(longTermSelected) {
            return;
        }
        if(NullPointUtils.isEmpty(licenseOnText)) {
            ToastUtils.toast("请选择有效期起");
            return;
        }
        getView().showLicenseOffPicker(DateUtils.parseCalendar(licenseOnText), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onLicenseOffSelected(Date date) {
        licenseOffText = DateUtils.formatDateTime(date);
        registerInfo.setDriverLicenseOff(licenseOffText);
        // Unlike the other handlers, this display text is formatted straight from the Date with an
        // explicit pattern.
        getView().showLicenseOff(DateUtils.formatDate(date, "yyyy年MM月dd日"));
        checkSubmittable();
    }

    @Override
    public void loadDriverTypes() {
        // The result arrives in DriverLicenseTypeCallback, which refills driverTypeNames.
        new GetDriverLicenseTypeProtocol().request(new DriverLicenseTypeCallback());
    }

    @Override
    public void openCamera() {
        // Take type 4 is the value onMessage filters for, which links the camera result back to
        // this screen.
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 4));
    }

    @Override
    public void onDriverTypeSelected(int selectedPosition) {
        // An out-of-range position is ignored, but Next is still re-evaluated.
        if(ListUtils.checkPositionRight(selectedPosition, driverTypeNames)) {
            registerInfo.setDriversType(driverTypeNames.get(selectedPosition));
            getView().showDriversType(driverTypeNames.get(selectedPosition));
        }
        checkSubmittable();
    }

    @Override
    public void submit() {
        // Passes the collected registerInfo to the next screen with true and the current
        // canLogout; nothing is sent to the server here.
        getContext().startActivity(DriverCardAfterPresenter.createIntent(getContext(), registerInfo, true, canLogout));
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);
        // Assumes the host context is an Activity. Missing extras default to true, meaning the
        // normal flow with logout shown.
        Intent intent = ((Activity) getContext()).getIntent();
        if(!NullPointUtils.isEmpty(intent)) {
            normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }
        getView().setLogoutVisible(canLogout);

        // Starts with an empty RegisterInfo; fields arrive later from onDriverInfoLoaded, the
        // pickers and OCR.
        registerInfo = new RegisterInfo();
        // Order matters: the other handlers use index 0 as fixed-term and index 1 as long-term.
        validityOptions.add("固定期限");
        validityOptions.add("长期有效");
        getView().showValidityOption(validityOptions.get(0));
    }

    @Override
    public void onValidityClick() {
        // Changing validity needs a start date, since long-term derives its end from it.
        if(NullPointUtils.isEmpty(licenseOnText)) {
            ToastUtils.toast("请选择有效期起");
            return;
        }
        getView().showValidityOptions(validityOptions);
    }

    @Override
    public void onValiditySelected(int selectedPosition) {
        // Picking fixed-term while already fixed changes nothing and keeps the chosen end. Leaving
        // long-term clears the end, so the user must pick a new one and Next stays disabled until
        // then.
        if(selectedPosition == 0) {
            if(!longTermSelected) {
                return;
            }
            longTermSelected = false;
            registerInfo.setDriverLicenseOff("");
            getView().showLicenseOff("");
        } else {
            // Long-term sets the end to the start plus 50 years, the same rule as in
            // onDriverInfoLoaded.
            longTermSelected = true;
            registerInfo.setDriverLicenseOff(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(licenseOnText), 50)));
            getView().showLicenseOff("长期");
        }
        getView().showValidityOption(validityOptions.get(selectedPosition));
        checkSubmittable();
    }

    /**
     * 更新是否可提交
     */
    final void checkSubmittable() {
        // Next is enabled exactly when NullPointUtils.isEmpty returns false for registerInfo
        // together with its number, photo, type, issue date, start and end.
        if(!NullPointUtils.isEmpty(registerInfo, registerInfo.getDriversNum(), registerInfo.getDriverPhoto(),
                registerInfo.getDriversType(), registerInfo.getCardTime(), registerInfo.getDriverLicenseOn(), registerInfo.getDriverLicenseOff())) {
            getView().setNextEnabled(true);
        } else {
            getView().setNextEnabled(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent event) {
        // Only take type 4, the type openCamera requests, is handled. Storing the photo also
        // triggers OCR, whose answer may later overwrite the form fields.
        if(event.getTakeType() == 4) {
            registerInfo.setDriverPhoto(event.getImgUrl());
            getView().showPhoto(event.getImgUrl());
            requestOcr(event.getImgUrl());
            checkSubmittable();
        }
    }

    private void requestOcr(String img) {
        OCRRequest request = new OCRRequest();
        // Requests recognition of the front side of the licence.
        request.setFaceBack("face");
        request.setImage(img);

        new OCRDriverLicenseProtocol().request(request, new DriverLicenseOcrCallback());
    }

    static public Intent createIntent(Context context, boolean normalProcess) {
        // canLogout defaults to true.
        return createIntentWithFlags(context, normalProcess, true);
    }

    static public Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        // The extras use the same keys that onViewCreated reads.
        Intent intent = new Intent(context, DriverCardActivity.class);
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    class DriverLicenseTypeCallback extends LoadingProtocolCallback<BaseJsonResponse<ArrayList<GetDriverLicenseTypeResponse>>> {
        @Override
        public void onSuccess(BaseJsonResponse<ArrayList<GetDriverLicenseTypeResponse>> result) {
            // The list is replaced rather than appended to, so repeated loads keep positions
            // aligned with the picker.
            driverTypeNames.clear();
            for (GetDriverLicenseTypeResponse content: result.getResult()) {
                driverTypeNames.add(content.getDescription());
            }
            getView().showDriverTypeOptions(driverTypeNames);
        }
    }

    class DriverLicenseOcrCallback extends LoadingProtocolCallback<BaseJsonResponse<OCRDriverLicenseResponse>> {
        @Override
        public void onSuccess(BaseJsonResponse<OCRDriverLicenseResponse> result) {
            // Clears any earlier OCR error before applying fields; an empty result leaves the form
            // as it was.
            getView().showOcrStatus("");
            if(!NullPointUtils.isEmpty(result.getResult())) {
                OCRDriverLicenseResponse response = result.getResult();
                // The type is applied regardless of canLogout, unlike in onDriverInfoLoaded, and
                // the number is only shown.
                getView().showDriversNum(response.getDriversNum());
                getView().showDriversType(response.getDriversType());
                registerInfo.setDriversType(response.getDriversType());
                if(!NullPointUtils.isEmpty(response.getIssueDate())) {
                    // A midnight time part is appended before storing, so a recognised value D
                    // becomes "D 00:00:00".
                    cardTimeText = response.getIssueDate() + " 00:00:00";
                    registerInfo.setCardTime(cardTimeText);
                    getView().showCardTime(DateUtils.formatChineseDate(cardTimeText));
                }
                if(!NullPointUtils.isEmpty(response.getDriverLicenseOn())) {
                    licenseOnText = response.getDriverLicenseOn() + " 00:00:00";
                    registerInfo.setDriverLicenseOn(licenseOnText);
                    getView().showLicenseOn(DateUtils.formatChineseDate(licenseOnText));
                }
                if(!NullPointUtils.isEmpty(response.getDriverLicenseOff())) {
                    // Same long-term rule as onDriverInfoLoaded, using the start just set when OCR
                    // supplied one.
                    if (response.getDriverLicenseOff().equals("长期")) {
                        longTermSelected = true;
                        if(!NullPointUtils.isEmpty(licenseOnText)) {
                            registerInfo.setDriverLicenseOff(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(licenseOnText), 50)));
                        }
                        getView().showValidityOption(validityOptions.get(1));
                        getView().showLicenseOff("长期");
                    } else {
                        getView().showValidityOption(validityOptions.get(0));
                        licenseOffText = response.getDriverLicenseOff() + " 00:00:00";
                        registerInfo.setDriverLicenseOff(licenseOffText);
                        getView().showLicenseOff(DateUtils.formatChineseDate(licenseOffText));
                    }
                }
                checkSubmittable();
            }
        }

        @Override
        public void onError(ErrorMsg msg) {
            // An error is shown as the OCR status with an asterisk prefix; the form fields stay as
            // they were.
            getView().showOcrStatus("*" + msg.getErrMsg());
        }
    }
}
