/*
 * Callbacks for push tag, alias, registration-id, error and message events; most carry the optTime
 * value the caller passes along.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push;

import java.util.Set;

public interface PushListener {
    void setTags(Set<String> sets, long optTime);

    void deleteTags(long optTime);

    void setAlias(String alias, long optTime);

    void deleteAlias(long optTime);

    void onError(String errMsg, long optTime);

    void onMessageReceiver(String title, String content);

    void postRegisterId(String id, long optTime);
}
