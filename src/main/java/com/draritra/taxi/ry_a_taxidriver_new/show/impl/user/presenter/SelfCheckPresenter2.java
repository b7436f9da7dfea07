/*
 * Runs a driver self-check screen of five photo items. Each item keeps a list of uploaded URLs
 * plus a "DEFAULT_ADD" placeholder that marks an open add slot; onViewCreated builds the items and
 * reads a travel flag from the activity's intent. Tapping a placeholder requests camera and
 * storage permissions, onPhotosPicked uploads photos one at a time into the item chosen by
 * currentIndex, and deletePicture puts the placeholder back as needed. submit blocks while an item
 * holds only its placeholder, otherwise sends every URL with its item remark and passes the reply
 * to SubmitCallback.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.mvp.common.view.BaseDialogView;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.request.CarPoolNoListRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.request.SubmitCheckingRequest;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.user.response.GetDriverInfoResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.order.CarPoolNoListProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.user.SubmitCheckingProtocol;
import com.draritra.taxi.ry_a_taxidriver_new.core.helper.OssImageUploader;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.UploadPhotoPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.SelfCheckListInfo;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract.ListView;
import app.mvp.view.HostContext;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.draritra.coach.client.lib_utils.ui.ToastUtils;

import java.util.ArrayList;

/**
 * 司机自检：按检查项上传照片后提交
 */
public class SelfCheckPresenter2 extends UploadPhotoPresenter<ListView> implements ListPresenter {

    /**
     * Package-private so SubmitCallback can choose between querying orders and finishing.
     */
    boolean isTraveling;//提交成功后是否查询行程订单
    private ArrayList<SelfCheckListInfo> checkItems = new ArrayList<>();
    /**
     * The item that finished uploads are added to. It is read when each upload completes, not when
     * it starts, and is set by onPicClick and deletePicture.
     */
    private int currentIndex = 0;

    public SelfCheckPresenter2(@NonNull HostContext context, BaseDialogView dialogView) {
        super(context, dialogView);
    }

    /**
     * Called by SubmitCallback after a successful submit; the driver info from global config
     * supplies the pool number and order type.
     */
    final void requestCarPoolList(){
        GetDriverInfoResponse response = getGlobalConfig().getDriverInfo();
        CarPoolNoListRequest request = new CarPoolNoListRequest();
        request.setTakingType(1);//固定传1
        request.setCarPoolNo(response.getCarPoolNo());
        request.setOrderType(response.getOrderType());
        CarPoolNoListProtocol protocol = new CarPoolNoListProtocol();
        protocol.request(request, new CarPoolListCallback(this));
    }

    //配置默认值
    private void initCheckItems() {
        // Every item starts as the list ["DEFAULT_ADD"]; item 2 allows two photos and the rest
        // one, and only item 0 has no sample.
        for (int i=0;i<5;i++){
            SelfCheckListInfo info = new SelfCheckListInfo();
            ArrayList<String> pictures = new ArrayList<>();
            pictures.add("DEFAULT_ADD");
            info.setPicUrl(pictures);
            switch (i){
                case 0:
                    info.setPicRemark("驾驶员上半身着装及车牌号的合照（车牌号须清晰显示）");
                    info.setHasSample(false);
                    info.setMaxPic(1);
                    break;
                case 1:
                    info.setPicRemark("纸巾盒的摆放照片");
                    info.setHasSample(true);
                    info.setMaxPic(1);
                    break;
                case 2:
                    info.setPicRemark("雨伞及矿泉水的摆放照片");
                    info.setHasSample(true);
                    info.setMaxPic(2);
                    break;
                case 3:
                    info.setPicRemark("主、副驾驶座椅后背照片");
                    info.setHasSample(true);
                    info.setMaxPic(1);
                    break;
                case 4:
                    info.setPicRemark("车尾箱爱心防疫物品摆放情况");
                    info.setHasSample(true);
                    info.setMaxPic(1);
                    break;
            }
            checkItems.add(info);
        }
    }

    /**
     * Uploads run one after another: each callback recurses on the same list, which remove(0)
     * shrinks, and the empty list ends the chain by hiding loading.
     */
    private void uploadPictures(final ArrayList<String> pictures){
        final String picture;
        if (pictures.size() == 0){
            getView().hideLoading();
            return;
        }else {
            picture = pictures.remove(0);
        }

        OssImageUploader ossImageUploader = new OssImageUploader(getContext());
        ossImageUploader.uploadWithReferer(picture, uploadPolicy, new OssImageUploader.UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String errorMessage) {
                // The upload policy is re-requested and the failed picture is dropped, not
                // retried, before the next one starts.
                requestUploadPolicy();
                ToastUtils.toastInCenter(errorMessage);
                uploadPictures(pictures);
            }

            @Override
            public void onSuccess(ArrayList<String> urls) {
                if (!NullPointUtils.isEmpty(urls)){
                    // With maxPic 1, ["DEFAULT_ADD"] becomes ["DEFAULT_ADD", u], size 2 exceeds 1,
                    // so index 0 goes and [u] remains; with maxPic 2 the placeholder survives the
                    // first upload and goes on the second, giving [u1, u2]. A new upload into a
                    // full one-photo item replaces the old URL.
                    checkItems.get(currentIndex).getPicUrl().add(urls.get(0));
                    if (checkItems.get(currentIndex).getPicUrl().size() > checkItems.get(currentIndex).getMaxPic()){
                        checkItems.get(currentIndex).getPicUrl().remove(0);
                    }
                    getView().showSelfCheckItems(checkItems);
                }else {
                    ToastUtils.toastInCenter("图片上传失败");
                }
                uploadPictures(pictures);
            }
        });
    }

    @Override
    public void showSample(int position) {
        getView().showSampleImage(checkItems.get(position).getSampleImgRes());
    }

    @Override
    public void onPhotosPicked(ArrayList<String> pictures) {
        // Loading is hidden by uploadPictures once the picked list is used up.
        getView().setLoading(false);
        uploadPictures(pictures);
    }

    @Override
    public void onPicClick(int position, int index) {
        // Set before permissions are requested, because later uploads and getMaxPickCount read it.
        this.currentIndex = position;
        if (checkItems.get(position).getPicUrl().get(index).equals("DEFAULT_ADD")){
            requestPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    @Override
    public void deletePicture(int position, int index) {
        this.currentIndex = position;
        // An index past the end of the list is ignored.
        if (checkItems.get(position).getPicUrl().size() <= index){//位置超出图片数量时不处理
            return;
        }
        // With maxPic 2, deleting index 0 from [u1, u2] leaves [u2]; size 1 is below 2 and the
        // first entry is a URL, so it becomes ["DEFAULT_ADD", u2].
        checkItems.get(currentIndex).getPicUrl().remove(index);//删除时删除当前
        //没有图片时只显示默认加号图；图片数未达上限且第一张不是加号图时，在第一张补上加号图
        if (NullPointUtils.isEmpty(checkItems.get(currentIndex).getPicUrl())){//如果不存在，就一张也没有，直接显示默认加号图
            checkItems.get(currentIndex).getPicUrl().add(0,"DEFAULT_ADD");
        }else {//如果存在
            if (checkItems.get(currentIndex).getPicUrl().size() < checkItems.get(currentIndex).getMaxPic() //如果图片数小于最大张数
            && !checkItems.get(currentIndex).getPicUrl().get(0).equals("DEFAULT_ADD")){//如果第一张不是默认加号
                //第一张显示加号
                checkItems.get(currentIndex).getPicUrl().add(0,"DEFAULT_ADD");
            }
        }
        getView().showSelfCheckItems(checkItems);
    }

    /**
     * Counts the open slots by treating one entry as the placeholder: maxPic 2 with
     * ["DEFAULT_ADD"] gives 2 - 0 = 2, and with ["DEFAULT_ADD", u1] gives 1.
     */
    @Override
    public int getMaxPickCount() {
        //点击相册可选数量
        return checkItems.get(currentIndex).getMaxPic() - (checkItems.get(currentIndex).getPicUrl().size() -1);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View contentView) {
        super.onViewCreated(savedInstanceState, contentView);
        // The host context must be an Activity or this cast fails; without the extra the flag
        // stays false.
        Intent intent = ((Activity)getContext()).getIntent();
        if (!NullPointUtils.isEmpty(intent)){
            isTraveling = intent.getBooleanExtra("KEY_TO_TRAVELING",false);
        }
        // Items must exist before the first display and before any upload or delete indexes them.
        initCheckItems();
        getView().showSelfCheckItems(checkItems);
    }

    @Override
    public void submit() {
        //校验是否有默认加号图，没有才能提交
        for (SelfCheckListInfo item : checkItems) {
            // The placeholder is only inserted at index 0, so the last entry is a placeholder only
            // when the item has no URL yet: ["DEFAULT_ADD"] blocks, ["DEFAULT_ADD", u1] passes.
            if (!NullPointUtils.isEmpty(item.getPicUrl()) &&
                    item.getPicUrl().get(item.getPicUrl().size() - 1).equals("DEFAULT_ADD")) {
                ToastUtils.toast(item.getPicRemark()+"还没上传，请先上传");
                return;
            }
        }
        SubmitCheckingRequest request = new SubmitCheckingRequest();
        ArrayList<SubmitCheckingRequest.InfoRequestList> infoRequestLists = new ArrayList<>();
        // Flattens items into one request entry per uploaded URL, each tagged with its item's
        // remark.
        for (SelfCheckListInfo info : checkItems){
            for (String url : info.getPicUrl()){
                if (!url.equals("DEFAULT_ADD")){
                    SubmitCheckingRequest.InfoRequestList list = new SubmitCheckingRequest.InfoRequestList();
                    list.setPicRemark(info.getPicRemark());
                    list.setPicUrl(url);
                    infoRequestLists.add(list);
                }
            }
        }
        request.setInfoRequestList(infoRequestLists);
        SubmitCheckingProtocol protocol = new SubmitCheckingProtocol();
        protocol.request(request,new SubmitCallback(this));
    }
}
