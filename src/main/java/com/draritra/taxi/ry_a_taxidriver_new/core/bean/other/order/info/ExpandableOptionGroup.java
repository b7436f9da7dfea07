/*
 * Groups a titled list of checkable option items with an expanded flag, so a list view can show or
 * hide the group's items. A new group starts collapsed.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.other.order.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc : 可展开的分组项目
 */
public class ExpandableOptionGroup implements Serializable {

    private ArrayList<CheckableOptionItem> data;
    private boolean isExpanded = false;
    private String title;

    public ExpandableOptionGroup(String title, ArrayList<CheckableOptionItem> data) {
        this.title = title;
        this.data = data;
    }

    /**
     * Returns the stored list itself, not a copy, so changes to the items or to the list show up
     * in this group.
     */
    public ArrayList<CheckableOptionItem> getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setData(ArrayList<CheckableOptionItem> data) {
        this.data = data;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
