/*
 * Handles JPush broadcasts. For a received message or notification it passes the alert and extra
 * JSON to PushProxyManager, then, for a logged-in user, reads the push type from the extra and
 * either plays a sound, posts a text-to-speech event, or posts a PushEvent on the default
 * EventBus. For an opened notification it picks a screen from the push type, falling back to the
 * home screen from DriverHomePresenter, and starts it in a new task.
 */
package com.draritra.taxi.ry_a_taxidriver_new.core.libs.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draritra.taxi.ry_a_taxidriver_new.network.AudioPlayer;
import com.draritra.taxi.ry_a_taxidriver_new.core.base.application.AppRegistry;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PlayTTSEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.bean.global.event.PushEvent;
import com.draritra.taxi.ry_a_taxidriver_new.core.libs.web.WebUrls;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.charge.activity.ChargeOrderDetailsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.main.carbinding.DriverHomePresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.TaxiMessageCenterPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.user.presenter.WalletBillsPresenter;
import com.draritra.taxi.ry_a_taxidriver_new.show.impl.web.webview.WebPresenter;
import com.briroria.draritra.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyuetripdriver.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // A broadcast without extras is ignored for every action.
        if (NullPointUtils.isEmpty(extras)) return;

        if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()) ||
                "cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())
        ) {
            // Either string is null when its key is absent from the bundle.
            String alert = extras.getString("cn.jpush.android.ALERT");
            String alertExtra = extras.getString("cn.jpush.android.EXTRA");

            PushProxyManager.INSTANCE.onMessageReceiver(alert, alertExtra);

            // Logged-out users still reach the proxy and its logs, but nothing below runs for
            // them.
            if (!AppRegistry.getConfig().getUserManager().isLoggedIn()) return;

            try {
                // A malformed extra lands in the catch below, so nothing after this line runs.
                JSONObject object = new JSONObject(alertExtra);
                // optString returns an empty string for missing keys, so the switch on pushType
                // below never sees null.
                String carpoolTag = object.optString("carpoolTag");
                String vehicleType = object.optString("vehicleType");
                String message = object.optString("message");
                String pushType = object.optString("pushType");
                String runType = object.optString("runType");
                String sendOrderType = object.optString("sendOrderType");
                String pushContent = object.optString("pushContentMap");
                String orderType = object.optString("orderType");

                // Any other push type keeps -1, matches no case below and is posted as a
                // PushEvent.
                int typeCodeFlag = -1;
                switch (pushType) {
                    case "taxiDriverNotify":
                        typeCodeFlag = 0;
                        break;
                    case "awardPush":
                        typeCodeFlag = 1;
                        break;
                    case "walletBalanceArrival":
                        typeCodeFlag = 2;
                        break;
                }

                // taxiDriverNotify and awardPush are not forwarded as push events
                switch (typeCodeFlag) {
                    case 0: // taxiDriverNotify
                        return;
                    case 1: // awardPush
                        AudioPlayer.INSTANCE.play("voice_push_coupon_received", null);
                        return;
                    case 2: // walletBalanceArrival
                        // Breaks instead of returning, so a wallet arrival both speaks its message
                        // and is posted as a PushEvent below.
                        EventBus.getDefault().post(new PlayTTSEvent(message));
                        break;

                }

                // 发送推送Event
                PushEvent event = new PushEvent();
                // Falls back to the extra's message field when the bundle's alert is empty.
                if (!NullPointUtils.isEmpty(alert)) {
                    event.setAlert(alert);
                } else {
                    event.setAlert(message);
                }
                event.setCarpoolTag(carpoolTag);
                event.setVehicleType(vehicleType);
                event.setPushType(pushType);
                event.setRunType(runType);
                event.setSendOrderType(sendOrderType);
                event.setPushContent(pushContent);
                event.setOrderType(orderType);
                EventBus.getDefault().post(event);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            String alertExtra = extras.getString("cn.jpush.android.EXTRA");

            // These defaults stay empty when parsing fails, which routes to the home screen; if
            // only pushContentMap fails, pushType survives but url stays empty, e.g.
            // energyStopNotify without pushContentMap parses "" as JSON, throws, and opens charge
            // details with url "".
            String pushType = "";
            String url = "";
            try {
                JSONObject object = new JSONObject(alertExtra);
                pushType = object.optString("pushType");
                String pushContent = object.optString("pushContentMap");
                JSONObject pushContentJson = new JSONObject(pushContent);
                url = pushContentJson.optString("url");
            } catch (JSONException | NullPointerException e) {
                e.printStackTrace();
            }


            // The home screen intent is kept for logged-out users and for push types not listed
            // below.
            Intent mainIntent = DriverHomePresenter.launcher.getMainIntent(context);
            if (AppRegistry.getConfig().getUserManager().isLoggedIn()) {

                int typeCodeFlag = -1;
                switch (pushType) {
                    case "taxiDriverNotify":
                        typeCodeFlag = 0;
                        break;
                    case "awardPush":
                        typeCodeFlag = 1;
                        break;
                    case "energyStopNotify":
                        typeCodeFlag = 2;
                        break;
                    case "walletBalanceArrival":
                        typeCodeFlag = 3;
                        break;
                }

                // Unlike the received branch, energyStopNotify is handled here, and
                // taxiDriverNotify opens the message center.
                switch (typeCodeFlag) {
                    case 0: // taxiDriverNotify
                        mainIntent = TaxiMessageCenterPresenter.Companion.createIntent(context);
                        break;
                    case 1: // awardPush
                        String title = context.getString(R.string.ry_main_menu_invitation_code);
                        // Appends token and phone query parameters straight after
                        // WebUrls.inviteCodeUrl, taking both from the current user.
                        String inviteCodeUrl = WebUrls.inviteCodeUrl + "token=" + AppRegistry.getConfig().getUserManager().getUser().getAuthorization() +
                                "&phone=" + AppRegistry.getConfig().getUserManager().getUser().getMobile();
                        mainIntent = WebPresenter.createTitledIntent(context, title, inviteCodeUrl);
                        break;
                    case 2: // energyStopNotify

                        mainIntent = ChargeOrderDetailsPresenter.FACTORY.createIntent(context, url, false);

                        break;
                    case 3: // walletBalanceArrival
                        mainIntent = WalletBillsPresenter.Navigator.createIntent(context);

                        break;
                }

            }


            // Needed because a BroadcastReceiver context is not an Activity; setFlags also
            // replaces any flags the chosen factory put on the intent.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }
}
