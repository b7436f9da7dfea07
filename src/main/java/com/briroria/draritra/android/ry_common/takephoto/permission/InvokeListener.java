package com.briroria.draritra.android.ry_common.takephoto.permission;

import com.briroria.draritra.android.ry_common.takephoto.model.InvokeParam;

/**
 * Asked before each TakePhoto pick call whether its permissions are there.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
