/*
 * Base for app requests. The constructor reads the current global net config. Before each send the
 * override of requestReal adds an Accept-Charset header, unless one is set, and also adds version
 * code, channel and device id params. request sets the body and sends it with the method the
 * subclass returns from getEnumRequest.
 */
package app.net.config;

import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.BaseProtocolCallback;
import com.briroria.draritra.coach.client.lib_net.http.EnumRequest;
import com.briroria.draritra.coach.client.lib_utils.other.DefaultUtils;
import com.briroria.draritra.lib_common.base.application.environment.AppEnvironment;
import com.briroria.draritra.lib_common.base.bean.info.AppInfo;

public abstract class ProtocolRequest<T> extends BaseProtocol<T> {

    public static final String VERSION_CODE                 = "version_code";
    public static final String CHANNEL_NAME                 = "channel_name";
    public static final String DEVICE_ID                    = "device_id";

    public static final String HTTP_HEAD_ACCEPT_CHARSET     = "Accept-Charset";

    public ProtocolRequest() {
        // The config is read at construction, so a later initNetConfig call does not change
        // requests already built.
        super(NetConfigManager.INSTANCE.getNetConfig());
    }

    protected void addDefaultHeads() {
        // A header a subclass has already set is kept, not overwritten.
        if (!containHead(HTTP_HEAD_ACCEPT_CHARSET)) {
            putHead(HTTP_HEAD_ACCEPT_CHARSET, DefaultUtils.DEFAULT_CHARSET.name());
        }
    }

    protected void addDefaultParams() {
        AppInfo info = AppEnvironment.getInfo();

        putParams(VERSION_CODE, String.valueOf(info.getDeviceInfo().getVersionCode()));
        putParams(CHANNEL_NAME, info.getChannelInfo().getChannel());
        putParams(DEVICE_ID, info.getDeviceInfo().getDeviceId());
    }

    public void request(T object, ProtocolCallback callback) {
        setBody(object);
        requestReal(getEnumRequest(), callback);
    }

    @Override
    protected void requestReal(EnumRequest request, String name, BaseProtocolCallback callback) {
        addDefaultHeads();
        addDefaultParams();

        // The defaults are added before delegating, so they are in place when the base class
        // builds the call.
        super.requestReal(request, name, callback);
    }

    public abstract EnumRequest getEnumRequest();
}
