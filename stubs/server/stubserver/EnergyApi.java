package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The stand-in's battery-swap paths (the energy host, /api/energy/WeChat/PowerRecharge/...): the
 * swap accounts of seed.json's "powerUsers" (phone, ID card, name, balance), found by phone and ID
 * card together; SynchronizeUser adds one. A recharge order ("powerRechargeOrders") takes off the
 * chosen charge coupons (chargeCoupons, then used) and, when asked, the driver's substitute fund
 * ("powerSubstitute"); what is left is paid through the WeChat mini program, so such an order stays
 * unpaid. An order the deductions cover in full is paid at once and adds its amount to the balance.
 * Swaps ("powerConsumptions") are read by month.
 */
final class EnergyApi {

    private EnergyApi() {
    }

    static void register(ApiServer s) {
        s.route("/api/energy/WeChat/PowerRecharge/CheckUserOfPowerRecharge", req -> {
            user(s, req.str("phone"), req.str("iDCard"));
            return "";
        });
        s.route("/api/energy/WeChat/PowerRecharge/CheckOrGetUserBalance", req -> {
            JsonObject user = user(s, req.str("phone"), req.str("iDCard"));
            JsonObject answer = new JsonObject();
            answer.add("UserName", user.get("name"));
            answer.add("Phone", user.get("phone"));
            answer.add("IDCard", user.get("idCard"));
            answer.addProperty("Balance", String.format(Locale.US, "%.2f", user.get("balance").getAsDouble()));
            return answer;
        });
        s.route("/api/energy/WeChat/PowerRecharge/SynchronizeUser", req -> {
            JsonObject user = s.find("powerUsers", "phone", req.str("phoneNumber"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("phone", req.str("phoneNumber"));
                user.addProperty("balance", 0.0);
                s.list("powerUsers").add(user);
            }
            user.addProperty("idCard", req.str("IDCard"));
            user.addProperty("name", req.str("name"));
            return "";
        });
        s.route("/api/energy/WeChat/CouponData/GetValueOfSubstituteAmountDetail", req ->
                String.format(Locale.US, "%.2f", substitute(s, req.driver().get("mobile").getAsString())));
        s.route("/api/energy/WeChat/PowerRecharge/CreateRechargeOrder", req -> {
            JsonObject user = user(s, req.str("phone"), req.str("iDCard"));
            String mobile = req.driver().get("mobile").getAsString();
            double amount = req.params.get("amount").getAsDouble();
            double coupon = 0;
            JsonArray codes = req.params.getAsJsonArray("couponCodes");
            for (JsonElement e : s.list("chargeCoupons")) {
                JsonObject c = e.getAsJsonObject();
                if (codes != null && codes.contains(c.get("couponCode")) && c.get("mobile").getAsString().equals(mobile)
                        && !c.get("used").getAsBoolean()) {
                    coupon += Math.min(c.get("value").getAsDouble(), amount - coupon);
                    c.addProperty("used", true);
                }
            }
            double fund = req.str("checkFlagOfSubstitute").equals("1") ? Math.min(substitute(s, mobile), amount - coupon) : 0;
            s.db.getAsJsonObject("powerSubstitute").addProperty(mobile, ApiServer.yuan(substitute(s, mobile) - fund));
            double pay = ApiServer.yuan(amount - coupon - fund);
            JsonObject order = new JsonObject();
            order.addProperty("OrderNo", s.newId("PR"));
            order.addProperty("OrderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            order.addProperty("PaidStatus", pay == 0 ? 1 : 0);
            order.addProperty("PaidStatusText", pay == 0 ? "已支付" : "未支付");
            order.addProperty("OrderStatusText", pay == 0 ? "已完成" : "待支付");
            order.addProperty("Amount", String.format(Locale.US, "%.2f", amount));
            order.addProperty("AmountOfDiscount", String.format(Locale.US, "%.2f", coupon + fund));
            order.addProperty("DiscountOfCoupon", ApiServer.yuan(coupon));
            order.addProperty("DiscountOfSubstitute", ApiServer.yuan(fund));
            order.addProperty("ActualAmount", String.format(Locale.US, "%.2f", pay));
            order.addProperty("RefundAmount", "0.00");
            order.addProperty("ActualRefundAmount", "0.00");
            order.add("Phone", user.get("phone"));
            order.add("IDCard", user.get("idCard"));
            order.addProperty("PayUserId", mobile);
            s.list("powerRechargeOrders").add(order);
            if (pay == 0) user.addProperty("balance", ApiServer.yuan(user.get("balance").getAsDouble() + amount));
            JsonObject answer = new JsonObject();
            answer.add("OrderNo", order.get("OrderNo"));
            answer.addProperty("PaymentAmount", pay);
            return answer;
        });
        // The account's recharge orders, newest first, a page at a time.
        s.route("/api/energy/WeChat/PowerRecharge/GetPageOfPowerRechargeOrder", req -> {
            JsonArray mine = new JsonArray();
            JsonArray orders = s.list("powerRechargeOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i).getAsJsonObject();
                if (o.get("Phone").getAsString().equals(req.str("phone")) && o.get("IDCard").getAsString().equals(req.str("iDCard"))) mine.add(o);
            }
            return req.page(mine, "pageIndex");
        });
        s.route("/api/energy/WeChat/PowerRecharge/GetPowerConsumptionDetailByMonth", req -> {
            JsonArray items = new JsonArray();
            double total = 0;
            for (JsonElement e : s.list("powerConsumptions")) {
                JsonObject c = e.getAsJsonObject();
                String time = c.get("GenerateTime").getAsString();
                if (c.get("Phone").getAsString().equals(req.str("phone")) && time.compareTo(req.str("startDate")) >= 0
                        && time.compareTo(req.str("endDate") + "\uffff") <= 0) {
                    items.add(c);
                    total += c.get("ActualAmount").getAsDouble();
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("summary", String.format(Locale.US, "共%d次换电，消费￥%.2f", items.size(), total));
            answer.add("result", items);
            return answer;
        });
    }

    /** The swap account with this phone and ID card; an error when there is none. */
    private static JsonObject user(ApiServer s, String phone, String idCard) {
        JsonObject user = s.find("powerUsers", "phone", phone);
        if (user == null || idCard.isEmpty() || !user.get("idCard").getAsString().equalsIgnoreCase(idCard)) {
            throw new ApiServer.ApiError(3201, "未找到该换电用户，请核对手机号和身份证号");
        }
        return user;
    }

    private static double substitute(ApiServer s, String mobile) {
        JsonObject funds = s.db.getAsJsonObject("powerSubstitute");
        return funds.has(mobile) ? funds.get(mobile).getAsDouble() : 0;
    }
}
