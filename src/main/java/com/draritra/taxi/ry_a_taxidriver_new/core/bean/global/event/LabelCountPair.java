/*
 * Holds a text label with an integer count, both fixed by the constructor and readable only
 * through getters.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

public class LabelCountPair {
    private String label;
    private int count;
    public LabelCountPair(String label, int count) {
        this.label = label;
        this.count = count;
    }
    public int getCount() {
        return count;
    }
    public String getLabel() {
        return label;
    }
}
