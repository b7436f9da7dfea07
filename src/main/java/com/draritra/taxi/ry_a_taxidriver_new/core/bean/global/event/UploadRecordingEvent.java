/*
 * Declares no fields of its own, so instances differ only by their type.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

public class UploadRecordingEvent extends BaseEntity {

    public UploadRecordingEvent() {
    }
}
