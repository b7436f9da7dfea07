/*
 * Holds one selectable option for a list: a title set at construction and a checked flag that can
 * be changed later through setCheck.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info;

import java.io.Serializable;

/**
 * @desc : 可选中条目
 */
public class CheckableOptionItem implements Serializable {

    /**
     * Starts false, so a new item is unchecked until setCheck(true) is called.
     */
    private boolean isCheck;
    private String title;

    public CheckableOptionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
