package com.netease.nis.alivedetected;

/** Stand-in for YiDun liveness (not served): the actions and states of a liveness check, with their ids. */
public enum ActionType {
    ACTION_STRAIGHT_AHEAD("0"),
    ACTION_BLINK_EYES("4"),
    ACTION_ERROR("5"),
    ACTION_PASSED("6"),
    ACTION_SPACE_NEAR("7"),
    ACTION_SPACE_FAR("8");

    private final String actionID;

    ActionType(String actionID) {
        this.actionID = actionID;
    }

    public String getActionID() {
        return actionID;
    }
}
