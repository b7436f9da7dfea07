/*
 * Presenter for choosing a company during registration; its intent targets JoinCompanyActivity.
 * onViewCreated reads the logout flag and prefetches the company list through CompanyListCallback,
 * which fills companyList, and showCompanyList reuses that cache or fetches and then shows it.
 * Picking a company or loading saved driver info sets leasesCompanyId, which gates the Next
 * button. submit sends that id with register status 3, and CompanySubmitCallback then moves on.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.RegisterRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.request.info.RegisterInfo;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.GetCompanyListResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.GetCompanyListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.register.RegisterProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.JoinCompanyActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ImageListView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.mvp.view.ProgressView;
import com.briroria.draritra.coach.client.lib_utils.other.ListUtils;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.ArrayList;

import app.mvp.view.HostContext;

public class DriverInfoNavigator extends BaseRegisterPresenter<ImageListView> implements ProgressView {

    private static final String KEY_NORMAL_PROCESS = "KEY_NORMAL_PROCESS";

    private static final String KEY_CAN_LOGOUT = "KEY_CAN_LOGOUT";

    /**
     * This stays empty until a company is picked or restored. refreshNextEnabled enables Next only
     * when it is non-empty, though submit itself does not check it.
     */
    private String leasesCompanyId = "";
    boolean canLogout = true;
    /**
     * CompanyListCallback replaces this cache. It starts empty so showCompanyList knows to fetch.
     */
    ArrayList<GetCompanyListResponse> companyList = new ArrayList<>();

    public static Intent createIntent(Context context, boolean normalProcess) {
        return createIntentWithFlags(context, normalProcess, true);
    }

    public static Intent createIntentWithFlags(Context context, boolean normalProcess, boolean canLogout) {
        Intent intent = new Intent(context, JoinCompanyActivity.class);
        intent.putExtra(KEY_NORMAL_PROCESS, normalProcess);
        intent.putExtra(KEY_CAN_LOGOUT, canLogout);
        return intent;
    }

    public DriverInfoNavigator(@NonNull HostContext context, BaseDialogView baseDialogView) {
        super(context, baseDialogView);
    }

    private void refreshNextEnabled() {
        if (!NullPointUtils.isEmpty(leasesCompanyId)) {
            getView().setNextEnabled(true);
        } else {
            getView().setNextEnabled(false);
        }
    }

    /**
     * showDialog becomes the callback's showList: true opens the name picker once the list
     * arrives, and false only caches it.
     */
    private void requestCompanyList(boolean showDialog) {
        new GetCompanyListProtocol().request(new CompanyListCallback(this, showDialog));
    }

    @Override
    public void onDriverInfoLoaded(GetDriverInfoResponse infoResponse) {
        super.onDriverInfoLoaded(infoResponse);
        // Saved company details are restored only when an invitation code exists. The code fills
        // the company input, and the stored company id re-enables Next.
        if (infoResponse != null && !NullPointUtils.isEmpty(infoResponse.getInvitationCode())) {
            leasesCompanyId = infoResponse.getLeasesCompanyId();
            getView().setCompanyName(infoResponse.getLeasesCompanyName());
            getView().restoreCompanyInputText(infoResponse.getInvitationCode());
            if (!NullPointUtils.isEmpty(infoResponse.getAuditFailMsg())) {
                getView().showDialog("管理员备注", infoResponse.getAuditFailMsg());
            }
            refreshNextEnabled();
        }
    }

    @Override
    public void showCompanyList() {
        // If the prefetch from onViewCreated returned nothing, the list is still empty, so a tap
        // fetches again with the picker shown. Otherwise names come from the cache without a
        // request.
        if (companyList.isEmpty()) {
            requestCompanyList(true);
        } else {
            ArrayList<String> companys = new ArrayList<>();
            for (GetCompanyListResponse response : companyList) {
                companys.add(response.getCompanyName());
            }
            getView().showCompanyOptions(companys);
        }
    }

    @Override
    public void onViewCreated(Bundle bundle, View contentView) {
        super.onViewCreated(bundle, contentView);

        Intent intent = ((Activity)getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            intent.getBooleanExtra(KEY_NORMAL_PROCESS, true);
            canLogout = intent.getBooleanExtra(KEY_CAN_LOGOUT, true);
        }
        getView().setLogoutVisible(canLogout);
        // This prefetch does not show the picker, so a later showCompanyList can find the cache
        // already filled.
        requestCompanyList(false);
    }

    @Override
    public void onCompanySelected(int position) {
        // Both name builders iterate companyList in order, so the position indexes it directly; an
        // out-of-range position changes nothing.
        if (ListUtils.checkPositionRight(position, companyList)) {
            leasesCompanyId = companyList.get(position).getCompanyId();
            getView().setCompanyInputText(companyList.get(position).getCompanyCode());
            getView().setCompanyName(companyList.get(position).getCompanyName());
            refreshNextEnabled();
        }
    }

    @Override
    public void submit() {
        RegisterInfo registerInfo = new RegisterInfo();
        registerInfo.setLeasesCompanyId(leasesCompanyId);
        RegisterRequest registerRequest = new RegisterRequest();
        // Only the selected company id is sent, with register status 3; an empty id is sent as is.
        registerRequest.setRegisterStatus(3);
        registerRequest.setValues(registerInfo);
        new RegisterProtocol().request(registerRequest, new CompanySubmitCallback(this));
    }
}
