/*
 * Supplies the BaseMvpActivity that hosts a page, reached through HostContext.
 */
package app.mvp.view;

import com.briroria.draritra.lib_common.base.show.BaseMvpActivity;

public interface ActivityProvider {
    BaseMvpActivity getActivity();
}
