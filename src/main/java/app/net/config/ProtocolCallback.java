/*
 * Turns status changes into two overridable hooks, onBegin and onEnd, and records the latest
 * protocol and status. Subclasses override only the hooks they need, and onError does nothing
 * unless overridden.
 */
package app.net.config;

import com.briroria.draritra.coach.client.lib_net.BaseProtocol;
import com.briroria.draritra.coach.client.lib_net.BaseProtocolCallback;
import com.briroria.draritra.coach.client.lib_net.http.EnumProtocolStatus;

public abstract class ProtocolCallback<T> extends BaseProtocolCallback {

    private EnumProtocolStatus  status     = EnumProtocolStatus.PROTOCOL_DEFAULT;
    private BaseProtocol        protocol   = null;

    public BaseProtocol getProtocol() {
        return protocol;
    }

    @Override
    public void onStatusChange(BaseProtocol protocol, EnumProtocolStatus status) {
        this.status = status;
        this.protocol = protocol;

        switch (status) {
            case PROTOCOL_BEGIN:
                onBegin();
                break;
            // A cancelled request also reaches onEnd, so cleanup placed there runs in both cases;
            // other statuses are recorded but call no hook.
            case PROTOCOL_CANCEL:
            case PROTOCOL_END:
                onEnd();
                break;
        }
    }

    /**
     * 请求开始
     */
    public void onBegin() {
    }

    /**
     * 请求结束
     */
    public void onEnd() {
    }

    @Override
    public void onError(BaseProtocol protocol, Throwable e) {
    }
}
