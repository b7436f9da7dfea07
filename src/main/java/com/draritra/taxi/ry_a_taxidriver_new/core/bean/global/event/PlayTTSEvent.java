package com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event;

import com.briroria.draritra.lib_common.base.bean.BaseEntity;

/**
 * A message to be spoken aloud by the navigation voice.
 */
public class PlayTTSEvent extends BaseEntity {

    private final String message;

    public PlayTTSEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
