/*
 * Runs the mileage confirmation screen: the user enters the displayed mileage and attaches one
 * mileage photo before submitting. onViewCreated reads the order and isFinish from the intent that
 * newIntent builds. Picked photos upload one at a time through OssImageUploader, and picturePaths
 * then holds the latest uploaded URL, which confirmMileage sends. ConfirmMileCallback afterwards
 * either closes the screen or calls requestCarPoolNos.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.ConfirmMileRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.response.OrderInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.ConfirmMileProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.PreTravelConfirmActivity;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderCancelView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.order.view.OrderPriceView;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.SecurityCenterPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import app.mvp.view.HostContext;

import java.util.ArrayList;

public class PreTravelConfirmPresenter extends UploadPhotoPresenter<OrderPriceView> implements OrderCancelView {

    /**
     * The list shown in the photo area. Index 0 is the "DEFAULT_ADD" placeholder while no photo is
     * attached; otherwise it holds the URL of the newest upload.
     */
    private ArrayList<String> picturePaths = new ArrayList<>();
    /**
     * Collects every URL returned by successful uploads; removePhoto drops the entry that matches
     * a removed photo.
     */
    private ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * orderInfo and isFinish are package-private so ConfirmMileCallback can read them.
     */
    OrderInfoResponse orderInfo;
    boolean isFinish;

    public PreTravelConfirmPresenter(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    @Override
    public void goBack() {
        if (isFinish) {
            finish();
        }
    }

    /**
     * orderInfo must be non-null, since its car pool number and order type fill the request.
     */
    final void requestCarPoolNos(OrderInfoResponse orderInfo) {
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setCarPoolNo(orderInfo.getCarPoolNo());
        request.setOrderType(orderInfo.getOrderType());
        new CarPoolNoListProtocol().request(request, new CarPoolNoListCallback(this));
    }

    public static Intent newIntent(Context context, OrderInfoResponse orderInfo, boolean isFinish) {
        Intent intent = new Intent(context, PreTravelConfirmActivity.class);
        // SINGLE_TOP reuses the activity if it is already on top of its task. The extra keys must
        // match the ones read in onViewCreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("KEY_ORDER_INFO", orderInfo);
        intent.putExtra("KEY_IS_FINISH", isFinish);
        return intent;
    }

    /**
     * Each call takes the first path off the list, which changes the caller's list, and the upload
     * callback calls back in with the rest. hideLoading runs only once the list is empty, so after
     * the last upload, or at once for an empty list.
     */
    private void uploadPictures(ArrayList<String> paths) {
        if (paths.size() == 0) {
            getView().hideLoading();
            return;
        }
        String filePath = paths.remove(0);
        OssImageUploader uploader = new OssImageUploader(getContext());
        uploader.uploadWithReferer(filePath, uploadPolicy, new OssImageUploader.UploadCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onError(String exceptionInfo) {
                // A failed file still lets the remaining files upload, after the upload policy is
                // requested again and the error is shown.
                requestUploadPolicy();
                ToastUtils.toastInCenter(exceptionInfo);
                uploadPictures(paths);
            }

            @Override
            public void onSuccess(ArrayList<String> list) {
                if (!NullPointUtils.isEmpty(list)) {
                    // 记录图片
                    PreTravelConfirmPresenter.this.uploadedUrls.addAll(list);
                    // 更新显示图片列表
                    PreTravelConfirmPresenter.this.picturePaths.add(list.get(0));
                    // Keeps only the newest entry: ["DEFAULT_ADD"] becomes ["DEFAULT_ADD", url]
                    // and then [url], and a later upload replaces that url the same way.
                    if (PreTravelConfirmPresenter.this.picturePaths.size() > 1) {
                        PreTravelConfirmPresenter.this.picturePaths.remove(0);
                    }

                    // 显示信息
                    getView().showFeeItems(picturePaths, true);
                } else {
                    ToastUtils.toastInCenter("图片上传失败");
                }
                uploadPictures(paths);
            }
        });
    }

    @Override
    public void removePhoto(int count) {
        // Positions at or past the end are ignored. When index 0 is a real photo, the same index
        // is removed from uploadedUrls; when it is the placeholder, that index is shifted down by
        // one. For example, [url] with count 0 removes both first entries, and the emptied list
        // gets the placeholder back.
        if (picturePaths.size() <= count) {
            return;
        }
        // 移除集中的位置
        if (!picturePaths.get(0).equals("DEFAULT_ADD")) {
            uploadedUrls.remove(count);
        } else {
            uploadedUrls.remove(count - 1);
        }
        picturePaths.remove(count);

        if (NullPointUtils.isEmpty(picturePaths)) {
            picturePaths.add(0, "DEFAULT_ADD");
        } else if (picturePaths.size() < 1 && !picturePaths.get(0).equals("DEFAULT_ADD")) {
            picturePaths.add(0, "DEFAULT_ADD");
        }
        getView().showFeeItems(picturePaths, true);
    }

    @Override
    public void onPhotosPicked(ArrayList<String> picList) {
        getView().setLoading(false);
        uploadPictures(picList);
    }

    @Override
    public void pickPhoto(int count) {
        // Only the placeholder tile opens the photo option dialog.
        if (picturePaths.get(count).equals("DEFAULT_ADD")) {
            getView().showOptionDialog();
        }
    }

    @Override
    public int getMaxPickCount() {
        // With one entry, whether placeholder or photo, this gives 1 - 0 = 1.
        return 1 - (picturePaths.size() - 1);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        // Without an intent, orderInfo stays null and isFinish stays false, and those values still
        // reach the view.
        Intent intent = ((Activity) getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)) {
            this.orderInfo = (OrderInfoResponse) intent.getSerializableExtra("KEY_ORDER_INFO");
            this.isFinish = intent.getBooleanExtra("KEY_IS_FINISH", false);
        }
        getView().showOrderSummary(orderInfo, isFinish);
        getView().setFeeVisible(isFinish);
        // Seeds the list with the placeholder that pickPhoto, removePhoto and confirmMileage test
        // for.
        picturePaths.add(0, "DEFAULT_ADD");
        getView().showFeeItems(picturePaths, true);
    }

    @Override
    public void confirmMileage(String mile) {
        if (NullPointUtils.isEmpty(mile)) {
            ToastUtils.toast("请输入表显里程");
            return;
        }
        if (!NullPointUtils.isEmpty(picturePaths) && picturePaths.get(0).startsWith("DEFAULT_ADD")) {
            ToastUtils.toast("请上传里程表照片");
            return;
        }

        ConfirmMileRequest request = new ConfirmMileRequest();
        // Sends type 2 when isFinish is true and 1 otherwise; the picture sent is the uploaded URL
        // at index 0.
        request.setConfirmMileType(isFinish ? 2 : 1);
        request.setMile(mile);
        request.setOrderNo(orderInfo.getOrderNo());
        request.setPicUrl(picturePaths.get(0));
        new ConfirmMileProtocol().request(request, new ConfirmMileCallback(this));
    }

    @Override
    public void openSecurityCenter() {
        getContext().startActivity(SecurityCenterPresenter.createIntent(getContext()));
    }
}
