/*
 * Singleton that receives push events, forwards each to a replaceable delegate listener, then logs
 * the call through RyLog under a tag starting with jpush-. Until initMonitor supplies a delegate,
 * getProxy creates a listener whose methods do nothing, so events are only logged. PushReceiver
 * calls onMessageReceiver here before its own login check.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.briroria.draritra.coach.client.lib_log.RyLog;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;

import java.util.Set;

public enum PushProxyManager implements PushListener {
    INSTANCE;

    private PushListener mProxy;

    /**
     * Lazily creates the no-op delegate; a null passed to initMonitor is replaced by a fresh no-op
     * on the next call.
     */
    private PushListener getProxy() {
        if (mProxy == null) {
            mProxy = new PushListener() {
                @Override
                public void setTags(Set<String> sets, long optTime) {

                }

                @Override
                public void deleteTags(long optTime) {

                }

                @Override
                public void setAlias(String alias, long optTime) {

                }

                @Override
                public void deleteAlias(long optTime) {

                }

                @Override
                public void onError(String errMsg, long optTime) {

                }

                @Override
                public void onMessageReceiver(String title, String content) {

                }

                @Override
                public void postRegisterId(String id, long optTime) {

                }
            };
        }

        return mProxy;
    }

    @Override
    public void setTags(Set<String> sets, long optTime) {
        // The delegate runs before logging, so an exception from it skips the log line.
        getProxy().setTags(sets, optTime);
        StringBuilder sb = new StringBuilder();
        // Joins the tags with a comma after each one, e.g. tags a and b give "a,b,"; order follows
        // the set's iteration, and a set NullPointUtils reports as empty leaves the list blank.
        if (!NullPointUtils.isEmpty(sets)) {
            for (String set : sets) {
                sb.append(set);
                sb.append(",");
            }
        }
        RyLog.i("jpush-setTags", "sets:" + sb.toString() + ",optTime:" + optTime);
    }

    @Override
    public void deleteTags(long optTime) {
        getProxy().deleteTags(optTime);
        RyLog.i("jpush-deleteTags", "optTime:" + optTime);
    }

    @Override
    public void setAlias(String alias, long optTime) {
        getProxy().setAlias(alias, optTime);
        RyLog.i("jpush-setAlias", "alias:" + alias + ",optTime:" + optTime);
    }

    @Override
    public void deleteAlias(long optTime) {
        getProxy().deleteAlias(optTime);
        RyLog.i("jpush-deleteAlias", "optTime:" + optTime);
    }

    @Override
    public void onError(String errMsg, long optTime) {
        getProxy().onError(errMsg, optTime);
        RyLog.e("jpush-onError", "errMsg:" + errMsg + ",optTime:" + optTime);
    }

    @Override
    public void onMessageReceiver(String title, String content) {
        getProxy().onMessageReceiver(title, content);
        // Logs the login state because PushReceiver calls this before it drops messages for
        // logged-out users.
        RyLog.i("jpush-onMessageReceiver", "check user login status:" + AppRegistry.getConfig().getUserManager().isLoggedIn());
        RyLog.i("jpush-onMessageReceiver", "alert:" + title + ",extras:" + content);
    }

    @Override
    public void postRegisterId(String id, long optTime) {
        getProxy().postRegisterId(id, optTime);
        RyLog.i("jpush-postRegisterId", "registerId:" + id + ",optTime:" + optTime);
    }

    /**
     * Replaces the delegate; later events go to this listener.
     */
    public void initMonitor(PushListener listener) {
        this.mProxy = listener;
    }
}
