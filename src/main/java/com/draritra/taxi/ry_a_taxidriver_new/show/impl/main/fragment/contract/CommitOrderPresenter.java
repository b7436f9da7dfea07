/*
 * Presenter contract for the commit order list: refresh reloads the list and onItemClick acts on a
 * tapped row by position.
 */
package com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.fragment.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.PageView;

public interface CommitOrderPresenter extends PageView {

    void refresh();

    void onItemClick(int position);
}
