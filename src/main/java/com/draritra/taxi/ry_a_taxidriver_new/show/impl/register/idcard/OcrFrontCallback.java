/*
 * Fills IdCardFrontPresenter from front-photo OCR. It shows the name, gender, ID number, address
 * and nation, stores gender and nation in registerInfo, and rechecks completeness. On error it
 * shows the server message prefixed with "*".
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.OCRIdCardResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class OcrFrontCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OCRIdCardResponse>> {
    final IdCardFrontPresenter presenter;

    OcrFrontCallback(IdCardFrontPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OCRIdCardResponse> response) {
        // Any earlier OCR error text is cleared first.
        presenter.getView().showOcrMessage("");
        if (!NullPointUtils.isEmpty(response.getResult())) {
            OCRIdCardResponse ocrIdCardInfo = response.getResult();
            // The name, ID number and address are only shown here, and registerInfo receives them
            // through the presenter's Changed handlers.
            presenter.getView().showName(ocrIdCardInfo.getName());
            presenter.getView().showGender(ocrIdCardInfo.getSex());
            // "男" maps to "0" and anything else maps to "1", the same codes onGenderSelected
            // stores.
            if (ocrIdCardInfo.getSex().equals("男")) {
                presenter.registerInfo.setGender("0");
            } else {
                presenter.registerInfo.setGender("1");
            }
            presenter.getView().showIdCardNum(ocrIdCardInfo.getIdNum());
            presenter.getView().showAddress(ocrIdCardInfo.getAddress());
            presenter.getView().showNation(ocrIdCardInfo.getNation());
            // The nation is stored as the OCR text, not as an entry chosen from nationOptions.
            presenter.registerInfo.setDriverNation(ocrIdCardInfo.getNation());
            //检查齐备性
            presenter.checkCompleteness();
        }
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        presenter.getView().showOcrMessage("*" + errorMsg.getErrMsg());
    }
}
