/*
 * Wraps Umeng analytics setup and custom-event reporting in a single enum instance. preInit
 * registers the app key from string resources and the channel from app config; init submits policy
 * consent, initializes the SDK with the same key and channel, enables automatic page collection
 * and turns SDK logging on or off from AppRegistry.isReady(). onEvent forwards an event id and its
 * label.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.helper;

import android.content.Context;

import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.briroria.ruyuetripdriver.R;

/**数据收集帮助类**/
public enum AnalyticsHelper {

    INSTANCE;

    public void init(Context context){
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, AppRegistry.getContext().getString(R.string.umeng_analysis_key), AppRegistry.getConfig().getChannelInfo().getChannel(), 0, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // Logging follows AppRegistry.isReady(), so it is enabled only when that returns true.
        UMConfigure.setLogEnabled(AppRegistry.isReady());
    }

    /**
     * 自定义事件
     * @param context 上下文
     * @param event_id 事件id
     * @param event_key 事件id对应的标签
     * **/
    public void onEvent(Context context, String event_id, String event_key){
        MobclickAgent.onEvent(context, event_id, event_key);
    }

    public void preInit(Context context){
        UMConfigure.preInit(context, AppRegistry.getContext().getString(R.string.umeng_analysis_key), AppRegistry.getConfig().getChannelInfo().getChannel());
    }
}
