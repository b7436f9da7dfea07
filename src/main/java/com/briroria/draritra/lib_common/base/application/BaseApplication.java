/*
 * Empty Application subclass that adds nothing to the platform Application.
 */
package com.briroria.draritra.lib_common.base.application;

import android.app.Application;

public class BaseApplication extends Application {
}
