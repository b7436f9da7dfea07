package com.draritra.taxi.ry_a_taxidriver_new.show.common.index_bar.bean;

/**
 * An item of a list with an index bar: getTarget() is the text it is indexed and sorted by, and
 * the index bar's data helper fills in its index letter.
 */
public abstract class BaseIndexPinyinBean {
    /**
     * The index letter (A-Z, or # for anything else); not part of the JSON.
     */
    private transient String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
