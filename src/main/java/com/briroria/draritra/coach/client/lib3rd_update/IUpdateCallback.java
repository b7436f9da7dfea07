/*
 * Reports a check's outcome: update chosen, cancelled, already newest, or failed.
 */
package com.briroria.draritra.coach.client.lib3rd_update;

public interface IUpdateCallback {
    void onUpdate();
    void onCancel();
    void onNewest();
    void onFail();
}
