/*
 * Builds one AlertDialog from the Builder's fields: build() passes the whole Builder to the
 * private constructor, which maps title, message, cancel text and others onto dialog items or
 * buttons. Every click goes through onClick to the listener, which receives this AlertView and a
 * position. The dialog starts non-cancelable, so the back key and outside taps do nothing until
 * setCancelable(true) is called; show() then displays it.
 */
package com.briroria.draritra.android.ry_common.alert_view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A dialog with a title, a message, a cancel button and further buttons (others), shown as an
 * alert or as an action sheet (a list). Clicks report the other's index, or -1 for cancel.
 */
public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private final AlertDialog dialog;

    private AlertView(Builder b) {
        AlertDialog.Builder db = new AlertDialog.Builder(b.context).setTitle(b.title);
        String[] others = b.others == null ? new String[0] : b.others;
        // ActionSheet lists every entry of others as an item and reports its index; the message is
        // not used in this style.
        if (b.style == Style.ActionSheet) {
            db.setItems(others, (d, which) -> onClick(b.listener, which));
        } else {
            db.setMessage(b.message);
            // Alert style turns at most two entries of others into buttons, index 0 as positive
            // and index 1 as neutral; entries from index 2 on get no button.
            if (others.length > 0) {
                db.setPositiveButton(others[0], (d, which) -> onClick(b.listener, 0));
            }
            if (others.length > 1) {
                db.setNeutralButton(others[1], (d, which) -> onClick(b.listener, 1));
            }
        }
        // A null cancel text means no cancel button, so -1 is then never reported.
        if (b.cancelText != null) {
            db.setNegativeButton(b.cancelText, (d, which) -> onClick(b.listener, -1));
        }
        dialog = db.create();
        dialog.setCancelable(false);
    }

    /**
     * With a null listener a click only closes the dialog; otherwise the listener gets this
     * AlertView as its object.
     */
    private void onClick(OnItemClickListener listener, int position) {
        if (listener != null) {
            listener.onItemClick(this, position);
        }
    }

    /**
     * Sets back-key and outside-touch cancelling together, and returns this so it can be chained
     * after build().
     */
    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private Context context;
        private Style style = Style.Alert;
        private String title;
        private String message;
        private String cancelText;
        private String[] others;
        private OnItemClickListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
