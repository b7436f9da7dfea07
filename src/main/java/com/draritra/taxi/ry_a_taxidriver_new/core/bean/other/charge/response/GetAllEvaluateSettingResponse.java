package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * One evaluation tag of GetAllEvaluateSetting: its id (sent back in valOfComplaintArr) and the
 * text shown on the tag.
 */
public class GetAllEvaluateSettingResponse extends BaseEntity {
    private int id;
    private String subEvaluateTypeText = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubEvaluateTypeText() {
        return subEvaluateTypeText;
    }

    public void setSubEvaluateTypeText(String subEvaluateTypeText) {
        this.subEvaluateTypeText = subEvaluateTypeText;
    }
}
