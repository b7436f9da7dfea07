/*
 * Drives the qualification-certificate step of driver registration. It gathers the certificate
 * number, issuing organization, issue and proof dates, validity period and certificate photos into
 * one RegisterInfo, and pre-fills them from the driver info loaded by the base class. Each field
 * change writes into RegisterInfo, updates the view and re-runs checkRequiredFields to toggle the
 * next button. Photos arrive as TakePhotoResultEvent messages after the upload screen is opened
 * with take type 5 or 6. Next either shows the registration agreement, saving it once accepted, or
 * submits straight away, and a successful submit opens the result screen.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.GetRegistrationAgreementRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.GetRegistrationAgreementResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.GetRegistrationAgreementProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.SaveRegistrationAgreementProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.common.AgreementDialog;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.QualificationActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.DateView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.TimeFormView;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QualificationPresenter extends BaseRegisterPresenter<TimeFormView> implements DateView {
    /**
     * Whether the view shows the logout control; it starts true and is replaced by the
     * KEY_CAN_LOGOUT extra in onViewCreated.
     */
    boolean canLogout;
    private String issueDate;
    private String proofDate;
    /**
     * Collects every value that submitRegister sends. It is created in onViewCreated, so the field
     * callbacks depend on that having run first.
     */
    private RegisterInfo registerInfo;
    /**
     * Defaults to true and is overwritten from the launching intent. When false, goBack moves
     * on to the contract step instead of staying here.
     */
    private boolean normalProcess = true;
    /**
     * Stays true until the loaded driver info shows a contract URL, so onNextClick asks for the
     * agreement whenever none is on record.
     */
    private boolean needsAgreement = true;
    /**
     * Filled in onViewCreated with two entries. Index 0 is the fixed-term option and index 1 the
     * long-term option, and picker positions index straight into this list.
     */
    private ArrayList<String> validityOptions = new ArrayList<>();
    /**
     * Holds a formatted date, the empty string when unset, or the long-term label. The end-date
     * and validity-type pickers refuse to open while it is empty.
     */
    private String validFrom = "";
    private String validTo = "";
    /**
     * When true, the start and end date pickers are suppressed because both ends hold the
     * long-term value.
     */
    private boolean longTerm = false;

    public QualificationPresenter(@NonNull HostContext hostContext, BaseDialogView baseDialogView) {
        super(hostContext, baseDialogView);
        this.issueDate = "";
        this.proofDate = "";
        this.canLogout = true;
    }

    public static Intent createIntent(Context context, boolean normalProcess) {
        // Convenience form that always allows logout.
        return createIntentWithFlags(context, normalProcess, true);
    }

    public static Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, QualificationActivity.class);
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    // Enables the next button only when every required field is filled in.
    private void checkRequiredFields() {
        // A single empty value among the register info, certificate, organization, both dates,
        // validity start and end, and front photo disables next.
        if (NullPointUtils.isEmpty(this.registerInfo, this.registerInfo.getCertificate(), this.registerInfo.getNetworkCarIssueOrganization(), this.registerInfo.getNetworkCarIssueDate(), this.registerInfo.getGetNetworkCarProofDate(), this.registerInfo.getNetworkCarProofOn(), this.registerInfo.getNetworkCarProofOff(), this.registerInfo.getNetworkCarProofOn(), this.registerInfo.getCertificateAOnPic())) {
            getView().setNextEnabled(false);
        } else {
            getView().setNextEnabled(true);
        }
    }

    private void requestAgreement() {
        new GetRegistrationAgreementProtocol().request(new GetRegistrationAgreementRequest(), new AgreementCallback());
    }

    final void submitRegister() {
        RegisterRequest registerRequest = new RegisterRequest();
        // The register status value is fixed for this step and sent alongside the collected
        // values.
        registerRequest.setRegisterStatus(8);
        registerRequest.setValues(this.registerInfo);
        new RegisterProtocol().request(registerRequest, new SubmitCallback());
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse getDriverInfoResponse) {
        super.onDriverInfoLoaded(getDriverInfoResponse);
        if (getDriverInfoResponse != null) {
            // The stored photo is replaced only when the server sends a non-empty one, so an empty
            // response leaves any photo already on the form in place.
            if (!NullPointUtils.isEmpty(getDriverInfoResponse.getCertificateAOnPic())) {
                this.registerInfo.setCertificateAOnPic(getDriverInfoResponse.getCertificateAOnPic());
                getView().showFrontPhoto(getDriverInfoResponse.getCertificateAOnPic());
            }
            // Certificate, organization and the two dates are copied even when empty, which can
            // leave next disabled after the check below.
            this.registerInfo.setCertificate(getDriverInfoResponse.getCertificate());
            getView().showCertificate(getDriverInfoResponse.getCertificate());
            this.registerInfo.setNetworkCarIssueOrganization(getDriverInfoResponse.getNetworkCarIssueOrganization());
            getView().showIssueOrganization(getDriverInfoResponse.getNetworkCarIssueOrganization());
            this.registerInfo.setNetworkCarIssueDate(getDriverInfoResponse.getNetworkCarIssueDate());
            // Dates are stored in the server's format and shown through formatChineseDate.
            getView().showIssueDate(DateUtils.formatChineseDate(getDriverInfoResponse.getNetworkCarIssueDate()));
            this.registerInfo.setGetNetworkCarProofDate(getDriverInfoResponse.getGetNetworkCarProofDate());
            getView().showProofDate(DateUtils.formatChineseDate(getDriverInfoResponse.getGetNetworkCarProofDate()));
            if (!NullPointUtils.isEmpty(getDriverInfoResponse.getNetworkCarProofOn())) {
                this.validFrom = getDriverInfoResponse.getNetworkCarProofOn();
                this.registerInfo.setNetworkCarProofOn(getDriverInfoResponse.getNetworkCarProofOn());
                getView().showValidFrom(DateUtils.formatChineseDate(getDriverInfoResponse.getNetworkCarProofOn()));
                // A stored start date implies a fixed term, so the type label is reset to option
                // 0.
                getView().showValidFromType(this.validityOptions.get(0));
            }
            if (!NullPointUtils.isEmpty(getDriverInfoResponse.getNetworkCarProofOff())) {
                this.validTo = getDriverInfoResponse.getNetworkCarProofOff();
                this.registerInfo.setNetworkCarProofOff(getDriverInfoResponse.getNetworkCarProofOff());
                getView().showValidTo(DateUtils.formatChineseDate(getDriverInfoResponse.getNetworkCarProofOff()));
                getView().showValidToType(this.validityOptions.get(0));
            }
            if (!NullPointUtils.isEmpty(getDriverInfoResponse.getAuditFailMsg())) {
                // A failed-audit message is shown in a dialog titled as an administrator remark.
                getView().showDialog("管理员备注", getDriverInfoResponse.getAuditFailMsg());
            }
            // The agreement still has to be signed when no contract URL is on record.
            this.needsAgreement = NullPointUtils.isEmpty(getDriverInfoResponse.getNetworkCarContractUrl());
            checkRequiredFields();
        }
    }

    @Override
    public void onViewCreated(Bundle bundle, View view) {
        super.onViewCreated(bundle, view);
        // Assumes the host context is an Activity so the launching intent can be read.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            // Both extras fall back to true when missing, matching the field defaults.
            this.normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            this.canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }
        getView().setLogoutVisible(this.canLogout);
        this.registerInfo = new RegisterInfo();
        // The fixed-term option must be added first, because index 0 is treated as fixed term
        // everywhere else.
        this.validityOptions.add("固定期限");
        this.validityOptions.add("长期有效");
        getView().showValidFromType(this.validityOptions.get(0));
        getView().showValidToType(this.validityOptions.get(0));
    }

    @Override
    public void onCertificateChanged(String certificate) {
        this.registerInfo.setCertificate(certificate);
        checkRequiredFields();
    }

    @Override
    public void onIssueOrganizationChanged(String organization) {
        this.registerInfo.setNetworkCarIssueOrganization(organization);
        checkRequiredFields();
    }

    @Override
    public void onIssueDateSelected(Date date) {
        // Picked dates are stored with seconds for the request and shown in the localized form.
        String formatDateTimeWithSeconds = DateUtils.formatDateTimeWithSeconds(date);
        this.issueDate = formatDateTimeWithSeconds;
        this.registerInfo.setNetworkCarIssueDate(formatDateTimeWithSeconds);
        getView().showIssueDate(DateUtils.formatChineseDate(this.issueDate));
        checkRequiredFields();
    }

    @Override
    public void onSelectIssueDate() {
        // Lets the user pick any date from 200 years before today to 200 years after.
        getView().showIssueDatePicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onProofDateSelected(Date date) {
        String formatDateTimeWithSeconds = DateUtils.formatDateTimeWithSeconds(date);
        this.proofDate = formatDateTimeWithSeconds;
        this.registerInfo.setGetNetworkCarProofDate(formatDateTimeWithSeconds);
        getView().showProofDate(DateUtils.formatChineseDate(this.proofDate));
        checkRequiredFields();
    }

    @Override
    public void onSelectCertificateDate() {
        getView().showCertificateDatePicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onValidFromSelected(Date date) {
        String formatDateTimeWithSeconds = DateUtils.formatDateTimeWithSeconds(date);
        this.validFrom = formatDateTimeWithSeconds;
        this.registerInfo.setNetworkCarProofOn(formatDateTimeWithSeconds);
        getView().showValidFrom(DateUtils.formatChineseDate(this.validFrom));
        checkRequiredFields();
    }

    @Override
    public void onSelectValidTo() {
        // In long-term mode the end date is fixed, so no picker is shown.
        if (this.longTerm) {
            return;
        }
        // An end date is offered only after a start date exists, since the picker's lower bound is
        // parsed from validFrom.
        if (NullPointUtils.isEmpty(this.validFrom)) {
            ToastUtils.toast("请先选择有效期起");
        } else {
            // Starting the picker at the parsed start date keeps the end from falling before the
            // start.
            getView().showEndDatePicker(DateUtils.parseCalendar(this.validFrom), DateUtils.yearsFromToday(200));
        }
    }

    @Override
    public void onValidToSelected(Date date) {
        String formatDateTimeWithSeconds = DateUtils.formatDateTimeWithSeconds(date);
        this.validTo = formatDateTimeWithSeconds;
        this.registerInfo.setNetworkCarProofOff(formatDateTimeWithSeconds);
        getView().showValidTo(DateUtils.formatChineseDate(this.validTo));
        checkRequiredFields();
    }

    @Override
    public void onSelectValidFrom() {
        if (this.longTerm) {
            return;
        }
        getView().showStartDatePicker(DateUtils.yearsAgo(200), DateUtils.yearsFromToday(200));
    }

    @Override
    public void onValidityTypeSelected(int position) {
        // Position 0 selects fixed term. If already fixed term, it returns at once and leaves any
        // chosen dates alone.
        if (position == 0) {
            if (!this.longTerm) {
                return;
            }
            this.longTerm = false;
            // Leaving long-term mode clears both ends so the user must pick real dates again,
            // which disables next until they do.
            this.validFrom = "";
            this.validTo = "";
            this.registerInfo.setNetworkCarProofOn("");
            this.registerInfo.setNetworkCarProofOff("");
        } else {
            this.longTerm = true;
            this.validFrom = "长期";
            this.validTo = "长期";
            // Long-term mode shows the label in both fields but stores a date 50 years from today
            // in the request. For example, choosing position 1 sets longTerm, shows the long-term
            // label twice, selects option 1 for both type labels and re-runs the check, which now
            // passes for the validity fields.
            this.registerInfo.setNetworkCarProofOn(DateUtils.formatCalendarDateTime(DateUtils.yearsFromToday(50)));
            this.registerInfo.setNetworkCarProofOff(DateUtils.formatCalendarDateTime(DateUtils.yearsFromToday(50)));
        }
        getView().showValidFrom(this.validFrom);
        getView().showValidTo(this.validTo);
        // The position chosen in the picker also indexes validityOptions, so it must be 0 or 1.
        getView().showValidFromType(this.validityOptions.get(position));
        getView().showValidToType(this.validityOptions.get(position));
        checkRequiredFields();
    }

    @Override
    public void onShowValidFromOptions() {
        getView().showValidFromOptionsPicker(this.validityOptions);
    }

    @Override
    public void onShowValidityOptions() {
        // The validity type can be chosen only once a start value exists; long-term mode sets one
        // itself.
        if (NullPointUtils.isEmpty(this.validFrom)) {
            ToastUtils.toast("请先选择有效期起");
        } else {
            getView().showValidityPicker(this.validityOptions);
        }
    }

    @Override
    public void onNextClick() {
        if (this.needsAgreement) {
            requestAgreement();
        } else {
            submitRegister();
        }
    }

    @Override
    public void goBack() {
        // The base back handling always runs first. Only when not in the normal process does it
        // also open the contract step, passing along canLogout.
        super.goBack();
        if (this.normalProcess) {
            return;
        }
        getContext().startActivity(ContractNavigator.createIntentWithFlags(getContext(), false, this.canLogout));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent takePhotoResultEvent) {
        // Take type 5 is the front certificate photo and 6 the back photo, matching
        // openCertificatePhoto and openProofPhoto. Other types change nothing but still re-run the
        // check.
        if (takePhotoResultEvent.getTakeType() == 5) {
            this.registerInfo.setCertificateAOnPic(takePhotoResultEvent.getImgUrl());
            getView().showFrontPhoto(takePhotoResultEvent.getImgUrl());
        } else if (takePhotoResultEvent.getTakeType() == 6) {
            this.registerInfo.setCertificateAOffPic(takePhotoResultEvent.getImgUrl());
            getView().showBackPhoto(takePhotoResultEvent.getImgUrl());
        }
        checkRequiredFields();
    }

    @Override
    public void openProofPhoto() {
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 6));
    }

    @Override
    public void openCertificatePhoto() {
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 5));
    }

    @Override
    public void onValidityTypeChanged(int position) {
        if (position == 0) {
            if (!this.longTerm) {
                return;
            }
            this.longTerm = false;
            this.validFrom = "";
            this.validTo = "";
            this.registerInfo.setNetworkCarProofOn("");
            this.registerInfo.setNetworkCarProofOff("");
        } else {
            this.longTerm = true;
            this.validFrom = "长期";
            this.validTo = "长期";
            this.registerInfo.setNetworkCarProofOn(DateUtils.formatCalendarDateTime(DateUtils.yearsFromToday(50)));
            this.registerInfo.setNetworkCarProofOff(DateUtils.formatCalendarDateTime(DateUtils.yearsFromToday(50)));
        }
        getView().showValidFrom(this.validFrom);
        getView().showValidTo(this.validTo);
        getView().showValidFromType(this.validityOptions.get(position));
        getView().showValidToType(this.validityOptions.get(position));
        checkRequiredFields();
    }

    class SubmitCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse> {
        SubmitCallback() {
            super();
        }

        @Override
        public void onSuccess(BaseJsonResponse baseJsonResponse) {
            // Passes the inverse of canLogout as isToMain. A driver who may not log out is sent on
            // to the main screen, and the result screen then hides its cancel button.
            QualificationPresenter.this.getContext().startActivity(RegisterResultPresenter.createIntentWithToMain(QualificationPresenter.this.getContext(), !QualificationPresenter.this.canLogout));
        }
    }

    /**
     * Fetches the agreement text and shows it in a dialog. Saving and moving on happen only after
     * the user accepts.
     */
    class AgreementCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<GetRegistrationAgreementResponse>> {
        final QualificationPresenter presenter = QualificationPresenter.this;

        AgreementCallback() {
            super();
        }

        @Override
        public void onSuccess(BaseJsonResponse<GetRegistrationAgreementResponse> baseJsonResponse) {
            final AgreementDialog dialog = new AgreementDialog(QualificationPresenter.this.getContext());
            // Once the user agrees, the agreement is saved before moving on.
            dialog.show(baseJsonResponse.getResult().getAgreementContent(),
                    () -> new SaveRegistrationAgreementProtocol()
                            .request(new GetRegistrationAgreementRequest(), new AgreementSaveCallback(this, dialog)));
        }
    }
}
