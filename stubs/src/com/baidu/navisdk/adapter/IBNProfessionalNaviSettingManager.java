package com.baidu.navisdk.adapter;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Baidu navigation SDK (not served): voice modes by scene (0 on, 2 mute, as the app uses them). */
public final class IBNProfessionalNaviSettingManager {
    private final Map<Integer, Integer> voiceModes = new HashMap<>();

    IBNProfessionalNaviSettingManager() {
    }

    public void setVoiceMode(int mode, int scene) {
        voiceModes.put(scene, mode);
    }

    public int getVoiceMode(int scene) {
        Integer mode = voiceModes.get(scene);
        return mode == null ? 0 : mode;
    }
}
