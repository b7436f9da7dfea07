package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.charge.response.info;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * One option of the station filter (a facility or a location): its type code, name and whether it
 * is selected.
 */
public class FilterOptionsInfo extends BaseEntity {
    private int type;
    private String name;
    private boolean select;

    public FilterOptionsInfo(int type, String name) {
        this(type, name, false);
    }

    public FilterOptionsInfo(int type, String name, boolean select) {
        this.type = type;
        this.name = name;
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
