/*
 * Drives the ID card front-side registration screen: name, ID number, address, gender, nation and
 * the front photo go into a RegisterInfo from user edits, saved driver info or OCR of the front
 * photo, and are then submitted. onViewCreated must run first, because it reads the launch flags,
 * creates registerInfo, fills the gender options and sets gender to "0". The nation list is
 * fetched on each nation click through GetNationsProtocol, and NationsCallback writes the result
 * into nationOptions. Every change ends in checkCompleteness, which gates the submit button.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.TakePhotoResultEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.OCRRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.GetNationsProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.OCRIDCardProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.IdCardFrontActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.AddressView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ListFieldView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

import app.mvp.view.HostContext;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdCardFrontPresenter extends BaseRegisterPresenter<ListFieldView> implements AddressView {
    /**
     * Null until onViewCreated runs. OcrFrontCallback writes gender and nation into it.
     */
    RegisterInfo registerInfo;
    /**
     * Index 0 is "男" and index 1 is "女". The index doubles as the stored gender code.
     */
    private ArrayList<String> genderOptions = new ArrayList<>();
    /**
     * Replaced by NationsCallback on each fetch, so picker positions match the entries here.
     */
    ArrayList<String> nationOptions = new ArrayList<>();

    private boolean normalProcess = true;
    boolean canLogout = true;

    public IdCardFrontPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    final void checkCompleteness() {
        // Enables submit only when NullPointUtils reports none of registerInfo and its six
        // front-side fields as empty.
        if (!NullPointUtils.isEmpty(registerInfo,
                registerInfo.getName(),
                registerInfo.getIdCardNum(),
                registerInfo.getDriverContactAddress(),
                registerInfo.getGender(),
                registerInfo.getDriverNation(),
                registerInfo.getIdCardFront())) {
            getView().setSubmitEnabled(true);
        } else {
            getView().setSubmitEnabled(false);
        }
    }

    /**
     * Defaults canLogout to true.
     */
    public static Intent createIntent(Context context, boolean normalProcess) {
        return createIntentWithFlags(context, normalProcess, true);
    }

    /**
     * With normalProcess false, goBack goes to the previous step. canLogout is handed on to
     * the back step.
     */
    public static Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, IdCardFrontActivity.class);
        intent.putExtra("KEY_NORMAL_PROCESS", normalProcess);
        intent.putExtra("KEY_CAN_LOGOUT", canLogout);
        return intent;
    }

    private void requestOcr(String frontUrl) {
        OCRRequest request = new OCRRequest();
        // The side marker "face" asks for the front of the card. OcrFrontCallback applies the
        // fields it returns.
        request.setFaceBack("face");
        request.setImage(frontUrl);

        OCRIDCardProtocol protocol = new OCRIDCardProtocol();
        protocol.request(request, new OcrFrontCallback(this));
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse response) {
        // Restores a saved front side. The name, ID number and address are only passed to the view
        // here, and registerInfo receives them through the matching Changed handlers. The back
        // photo is copied in as well, so the front submit carries it.
        super.onDriverInfoLoaded(response);
        if (response != null) {
            if (!NullPointUtils.isEmpty(response.getIdCardFront())) {
                getView().showFrontImage(response.getIdCardFront());
                registerInfo.setIdCardFront(response.getIdCardFront());
            }
            if (!NullPointUtils.isEmpty(response.getIdCardBack())) {
                registerInfo.setIdCardBack(response.getIdCardBack());
            }
            getView().showName(response.getName());
            // Sex "0" is shown as "男", and any other value, including null, is shown as "女". The
            // raw value is stored unchanged.
            if ("0".equals(response.getSex())) {
                getView().showGender("男");
            } else {
                getView().showGender("女");
            }
            registerInfo.setGender(response.getSex());
            getView().showIdCardNum(response.getIdCardNum());
            getView().showAddress(response.getDriverContactAddress());
            getView().showNation(response.getDriverNation());
            registerInfo.setDriverNation(response.getDriverNation());
            if (!NullPointUtils.isEmpty(response.getAuditFailMsg())) {
                getView().showDialog("管理员备注", response.getAuditFailMsg());
            }
            //检查齐备性
            checkCompleteness();
        }
    }

    @Override
    public void onNationClick() {
        // The list is fetched again on every click, and the picker opens only when NationsCallback
        // succeeds.
        GetNationsProtocol protocol = new GetNationsProtocol();
        protocol.request(new NationsCallback(this));
    }

    @Override
    public void onGenderSelected(int position) {
        // An out-of-range position is ignored, but completeness is still rechecked. For example,
        // position 1 stores "1" and shows "女".
        if (ListUtils.checkPositionRight(position, genderOptions)) {
            registerInfo.setGender(position + "");
            getView().showGender(genderOptions.get(position));
        }
        //检查齐备性
        checkCompleteness();
    }

    @Override
    public void goBack() {
        // The base goBack runs first, and the previous step is started only outside the normal
        // flow.
        super.goBack();
        // Outside the normal flow, going back returns to the previous step and keeps the logout
        // flag.
        if (!normalProcess) {
            getContext().startActivity(DriverInfoNavigator.createIntentWithFlags(getContext(), false, canLogout));
        }
    }

    @Override
    public void onGenderClick() {
        getView().showGenderOptions(genderOptions);
    }

    @Override
    public void onAddressChanged(String address) {
        registerInfo.setDriverContactAddress(address);
        checkCompleteness();
    }

    @Override
    public void onIdCardNumChanged(String idCardNum) {
        registerInfo.setIdCardNum(idCardNum);
        checkCompleteness();
    }

    @Override
    public void onNameChanged(String name) {
        registerInfo.setName(name);
        checkCompleteness();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // The cast requires the host context to be an Activity. Both flags default to true when
        // the extras are absent.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            normalProcess = intent.getBooleanExtra("KEY_NORMAL_PROCESS", true);
            canLogout = intent.getBooleanExtra("KEY_CAN_LOGOUT", true);
        }

        //按启动参数设置退出选项
        getView().setLogoutVisible(canLogout);

        registerInfo = new RegisterInfo();

        genderOptions.add("男");
        genderOptions.add("女");
        // Gender starts as "0", so the gender field already counts as filled.
        registerInfo.setGender("0");
        getView().showGender(genderOptions.get(0));
    }

    @Override
    public void submit() {
        RegisterRequest request = new RegisterRequest();
        // Sends register status 4 with the whole registerInfo. FrontRegisterCallback opens the
        // back step when the submit succeeds.
        request.setRegisterStatus(4);
        request.setValues(registerInfo);

        RegisterProtocol protocol = new RegisterProtocol();
        protocol.request(request, new FrontRegisterCallback(this));
    }

    @Override
    public void onNationSelected(int position) {
        if (ListUtils.checkPositionRight(position, nationOptions)) {
            // The nation is stored as the description text taken from the fetched list.
            registerInfo.setDriverNation(nationOptions.get(position));
            getView().showNation(nationOptions.get(position));
        }
        //检查齐备性
        checkCompleteness();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TakePhotoResultEvent event) {
        // Take type 1 is the front photo, the same code onPhotoClick passes. Type 2 events
        // belong to the back step.
        if (event.getTakeType() == 1) {
            // The URL is stored before OCR runs, so the photo counts toward completeness even if
            // OCR fails. OcrFrontCallback runs checkCompleteness again once its fields arrive.
            registerInfo.setIdCardFront(event.getImgUrl());
            getView().showFrontImage(event.getImgUrl());
            requestOcr(event.getImgUrl());
            //检查齐备性
            checkCompleteness();
        }
    }

    @Override
    public void onPhotoClick() {
        // Code 1 is the front photo. The uploader's result comes back through onMessage.
        getContext().startActivity(UploadIdCardPresenter.createIntent(getContext(), 1));
    }
}
