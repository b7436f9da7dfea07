/*
 * Applies back-photo OCR results to IdCardBackPresenter's shared fields. It sets the validity
 * start and either a fixed end or long-term, then rechecks completeness. On error it shows the
 * server message prefixed with "*".
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.register.idcard;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.LoadingPageView;
import com.draritra.taxi.ry_a_taxidriver_new.presenter.LoadingPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.network.DateUtils;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.BaseJsonResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.register.response.OCRIdCardResponse;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.protocol.ErrorMsg;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

class OcrBackCallback extends LoadingPresenter<LoadingPageView>.LoadingProtocolCallback<BaseJsonResponse<OCRIdCardResponse>> {
    final IdCardBackPresenter presenter;

    OcrBackCallback(IdCardBackPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<OCRIdCardResponse> response) {
        // Any earlier OCR error text is cleared first.
        presenter.getView().showOcrMessage("");
        if (!NullPointUtils.isEmpty(response.getResult())) {
            OCRIdCardResponse ocrIdCardInfo = response.getResult();
            if (!NullPointUtils.isEmpty(ocrIdCardInfo.getStartDate())) {
                // The appended " 00:00:00" turns the OCR date into the date-time form the pickers
                // store and DateUtils parses, so 2015-03-10 becomes 2015-03-10 00:00:00.
                presenter.startDate = ocrIdCardInfo.getStartDate() + " 00:00:00";
                presenter.registerInfo.setIdCardOnTime(presenter.startDate);
                presenter.getView().showStartDate(DateUtils.formatChineseDate(presenter.startDate));
            }
            if (!NullPointUtils.isEmpty(ocrIdCardInfo.getEndDate())) {
                // For long-term, the off time is the start plus 50 years, using this result's
                // start or one chosen earlier. With no start, the off time is left unchanged while
                // the view still shows long-term.
                if (ocrIdCardInfo.getEndDate().equals("长期")) {
                    presenter.longTermSelected = true;
                    if (!NullPointUtils.isEmpty(presenter.startDate)) {
                        presenter.registerInfo.setIdCardOffTime(DateUtils.formatCalendarDateTime(DateUtils.addYears(DateUtils.parseCalendar(presenter.startDate), 50)));
                    }
                    presenter.getView().showValidity(presenter.validityOptions.get(1));
                    presenter.getView().showEndDate("长期");
                } else {
                    presenter.longTermSelected = false;
                    presenter.getView().showValidity(presenter.validityOptions.get(0));
                    // Fixed end dates get the same time suffix as the start date.
                    presenter.endDate = ocrIdCardInfo.getEndDate() + " 00:00:00";
                    presenter.registerInfo.setIdCardOffTime(presenter.endDate);
                    presenter.getView().showEndDate(DateUtils.formatChineseDate(presenter.endDate));
                }
            }
            //检查齐备性
            presenter.checkCompleteness();
        }
    }

    @Override
    public void onError(ErrorMsg errorMsg) {
        presenter.getView().showOcrMessage("*" + errorMsg.getErrMsg());
    }
}
