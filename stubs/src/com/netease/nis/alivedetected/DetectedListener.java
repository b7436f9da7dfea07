package com.netease.nis.alivedetected;

/** Stand-in for YiDun liveness (not served): what the detector reports during a check. */
public interface DetectedListener {
    void onReady(boolean ready);

    void onActionCommands(ActionType[] actionTypes);

    void onStateTipChanged(ActionType actionType, String tip, int order);

    void onSpaceStateTipChanged(ActionType actionType, String tip, int type);

    void onSpaceLiveness(int state);

    void onBackgroundColor(int color);

    void onCheck();

    void onPassed(boolean passed, String token);

    void onError(int code, String msg, String token);

    void onOverTime();
}
