package com.briroria.draritra.android.ry_common.alert_view;

/**
 * Click on an AlertView button: position is the index in others, or -1 for the cancel button.
 */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
