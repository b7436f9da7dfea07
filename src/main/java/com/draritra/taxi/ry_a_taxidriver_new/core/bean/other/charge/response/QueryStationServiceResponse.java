package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * One charge service provider of QueryStationService, offered as a filter of the station list;
 * select is the filter state kept on the client.
 */
public class QueryStationServiceResponse extends BaseEntity {
    private String seviceId = "";
    private String serviceName = "";
    private boolean select;

    public QueryStationServiceResponse() {
    }

    public QueryStationServiceResponse(String seviceId, String serviceName, boolean select) {
        this.seviceId = seviceId;
        this.serviceName = serviceName;
        this.select = select;
    }

    public String getSeviceId() {
        return seviceId;
    }

    public void setSeviceId(String seviceId) {
        this.seviceId = seviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
