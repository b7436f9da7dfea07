package com.baidu.navisdk.embed;

/**
 * Stand-in for the Baidu navigation SDK's resource class (not served): as in a merged Android build,
 * the SDK's resources are the app's resources of the same name (looked up in the app's R; 0 if absent).
 */
public final class R {
    private R() {
    }

    private static int app(String type, String name) {
        try {
            return Class.forName("com.briroria.ruyuetripdriver.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** Colours. */
    public static final class color {
        public static final int colorPrimary = app("color", "colorPrimary");
    }

    /** View ids. */
    public static final class id {
        public static final int surface_view = app("id", "surface_view");
    }
}
