/*
 * Photo upload view for the self check page; it shows the item list and a sample image given as a
 * drawable resource id.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.bean.SelfCheckListInfo;
import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PhotoUploadView;

import java.util.ArrayList;

public interface ListView extends PhotoUploadView {
    void showSampleImage(int imageRes);
    void showSelfCheckItems(ArrayList<SelfCheckListInfo> list);
}
