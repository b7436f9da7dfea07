package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's charging paths (the energy host, /api/energy/WeChat/Electric/...): the piles of
 * seed.json's chargePiles, found by the QR code on them; charge orders in "chargeOrders" with their
 * status (0 placed, 1 starting, 2 charging, 3 settled, 4 cancelled) and pay status (0 unpaid, 1
 * paid). The quota way (CheckPayUsingQuota) or StartChargeOrder starts an order; it is charging
 * from its first read one second on, its energy rising with the time charged at the pile's power
 * and its money with the pile's price. Stopping settles it unpaid; ComfirmPaidOfQuota pays it from
 * the driver's chargeQuota.
 */
final class ChargeApi {

    private ChargeApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/energy/WeChat/Electric/CheckQrCode", req -> {
            if (pile(s, req.str("qrCodeContent")) == null) throw new ApiServer.ApiError(3101, "二维码不是充电桩");
            JsonObject answer = new JsonObject();
            answer.addProperty("CheckResult", 1);
            return answer;
        });
        s.route("/driver/account/saveAppScanLog", req -> {
            JsonObject log = req.params.deepCopy();
            log.addProperty("driverId", req.driver().get("driverId").getAsString());
            s.list("scanLogs").add(log);
            return "";
        });
        s.route("/api/energy/WeChat/Electric/PlaceChargeOrderIndividual", req -> {
            JsonObject pile = pile(s, req.str("QRCodeContent"));
            if (pile == null) throw new ApiServer.ApiError(3101, "二维码不是充电桩");
            String mobile = req.str("mobile").isEmpty() ? req.driver().get("mobile").getAsString() : req.str("mobile");
            JsonObject answer = new JsonObject();
            for (JsonElement e : s.list("chargeOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("driverPhone").getAsString().equals(mobile) && o.get("orderStatus").getAsInt() == 3
                        && o.get("payStatus").getAsInt() == 0) {
                    answer.add("sysOrderNo", o.get("sysOrderNo"));
                    answer.addProperty("orderStatus", 3);
                    return answer;
                }
            }
            JsonObject order = new JsonObject();
            order.addProperty("sysOrderNo", s.newId("CO"));
            order.addProperty("orderStatus", 0);
            order.addProperty("payStatus", 0);
            order.addProperty("driverPhone", mobile);
            order.add("stationID", pile.get("stationID"));
            order.add("stationName", pile.get("stationName"));
            order.add("connectorID", pile.get("connectorID"));
            order.add("power", pile.get("power"));
            order.add("price", pile.get("price"));
            order.addProperty("totalPower", 0.0);
            order.addProperty("totalMoney", "0.00");
            s.list("chargeOrders").add(order);
            answer.add("sysOrderNo", order.get("sysOrderNo"));
            answer.addProperty("orderStatus", 0);
            return answer;
        });
        s.route("/api/WeChat/Electric/StartChargeOrder", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            if (order.get("orderStatus").getAsInt() != 0) throw new ApiServer.ApiError(3103, "订单不能启动");
            order.addProperty("orderStatus", 1);
            order.addProperty("plateNo", req.str("PlateNo"));
            order.addProperty("startedAt", System.currentTimeMillis());
            return "";
        });
        // The quota way of payment: the quota covers the sum locked, and the pile starts.
        s.route("/api/energy/WeChat/Electric/CheckPayUsingQuota", req -> {
            JsonObject order = order(s, req.str("SysOrderNo").isEmpty() ? req.str("sysOrderNo") : req.str("SysOrderNo"));
            if (order.get("orderStatus").getAsInt() != 0) throw new ApiServer.ApiError(3103, "订单不能启动");
            JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
            String mobile = order.get("driverPhone").getAsString();
            double lock = req.params.has("lockQuota") ? req.params.get("lockQuota").getAsDouble() : 0;
            if (!quotas.has(mobile) || quotas.get(mobile).getAsDouble() < lock) throw new ApiServer.ApiError(2999, "额度不足，请充值");
            order.addProperty("orderStatus", 1);
            order.addProperty("plateNo", req.str("PlateNo").isEmpty() ? req.str("plateNo") : req.str("PlateNo"));
            order.addProperty("startedAt", System.currentTimeMillis());
            JsonObject answer = new JsonObject();
            answer.add("OrderNo", order.get("sysOrderNo"));
            answer.addProperty("OrderStatus", 1);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/GetChargeOrderInfo", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            long now = System.currentTimeMillis();
            int status = order.get("orderStatus").getAsInt();
            if (status == 1 && now - order.get("startedAt").getAsLong() >= 1000) {
                order.addProperty("orderStatus", 2);
                status = 2;
            }
            if (status == 2) meter(order, now);
            return order;
        });
        s.route("/api/energy/WeChat/Electric/EndChargeOrder", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            if (order.get("orderStatus").getAsInt() != 2) throw new ApiServer.ApiError(3104, "订单不在充电中");
            meter(order, System.currentTimeMillis());
            order.addProperty("orderStatus", 3);
            return "";
        });
        s.route("/api/energy/WeChat/Electric/ComfirmPaidOfQuota", req -> {
            JsonObject order = order(s, req.str("sysOrderNo"));
            if (order.get("orderStatus").getAsInt() != 3 || order.get("payStatus").getAsInt() != 0) {
                throw new ApiServer.ApiError(3105, "订单无需支付");
            }
            JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
            String mobile = order.get("driverPhone").getAsString();
            double quota = quotas.has(mobile) ? quotas.get(mobile).getAsDouble() : 0;
            double money = Double.parseDouble(order.get("totalMoney").getAsString());
            if (quota < money) throw new ApiServer.ApiError(3106, "额度不足");
            quotas.addProperty(mobile, quota - money);
            order.addProperty("payStatus", 1);
            order.addProperty("totalPaid", money);
            return "";
        });
    }

    /** Energy charged so far at the pile's power, and its price. */
    private static void meter(JsonObject order, long now) {
        double hours = (now - order.get("startedAt").getAsLong()) / 3_600_000.0;
        double kwh = Math.round(hours * order.get("power").getAsDouble() * 1000) / 1000.0;
        order.addProperty("totalPower", kwh);
        order.addProperty("totalMoney", String.format("%.2f", kwh * order.get("price").getAsDouble()));
    }

    private static JsonObject pile(ApiServer s, String qrCode) {
        return s.find("chargePiles", "qrCode", qrCode);
    }

    private static JsonObject order(ApiServer s, String orderNo) {
        JsonObject order = s.find("chargeOrders", "sysOrderNo", orderNo);
        if (order == null) throw new ApiServer.ApiError(3102, "订单不存在");
        return order;
    }
}
