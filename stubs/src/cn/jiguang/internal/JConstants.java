package cn.jiguang.internal;

/** Stand-in for JCore (not served): the switch for the SDK's full logging. */
public final class JConstants {
    public static boolean CMD_TO_PRINT_ALL_LOG = false;

    private JConstants() {
    }
}
