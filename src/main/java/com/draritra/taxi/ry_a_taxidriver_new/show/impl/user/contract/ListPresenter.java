package com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.contract;

import com.draritra.taxi.ry_a_taxidriver_new.view.contract.ImagePickerView;

/**
 * Built on ImagePickerView. Moves, removals and selection are reported by position.
 */
public interface ListPresenter extends ImagePickerView {
    void clearItems();
    void onItemMoved(int fromPosition, int toPosition);
    void onItemRemoved(int position, int direction);
    void onItemSelected(int position);
}
