package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in's charging paths (the energy host, /api/energy/WeChat/Electric/...): the piles of
 * seed.json's chargePiles, found by the QR code on them; charge orders in "chargeOrders" with their
 * status (0 placed, 1 starting, 2 charging, 5 stopped with a seat fee running, 3 settled, 4
 * cancelled) and pay status (0 unpaid, 1 paid). The quota way (CheckPayUsingQuota) or
 * StartChargeOrder starts an order; it is charging from its first read one second on, its energy
 * rising with the time charged at the pile's power and its money with the price that the station's
 * pages show for the hour it was placed. Stopping
 * settles it unpaid; at a pile with a seat fee (incrementType 1) it is first stopped (5) and
 * settles a second later with the fee added. ComfirmPaidOfQuota (ConfirmBill for an order started
 * otherwise) pays it from the driver's chargeQuota less the coupons chosen (chargeCoupons, taken
 * off the energy's money, not the insurance); the WeChat and Alipay ways only answer a
 * payment payload, and the order stays unpaid. An order prepaid by them (elsewhere) keeps the
 * prepayment as a bill of PayType 1 in electricBills; settling asks only what is left after it.
 * The plates a driver starts with are kept
 * (chargePlates), ratings (score and tags) are kept on the order. Each station keeps its phone, hours, price
 * policies, insurance and prepay notice.
 */
final class ChargeApi {

    private static final String[] STATUS = {"待启动", "启动中", "充电中", "已完成", "已取消", "占位中"};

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
            JsonObject policy = policyNow(station(s, pile.get("stationID").getAsString()));
            JsonObject order = new JsonObject();
            order.addProperty("sysOrderNo", s.newId("CO"));
            order.addProperty("orderStatus", 0);
            order.addProperty("payStatus", 0);
            order.addProperty("driverPhone", mobile);
            order.add("stationID", pile.get("stationID"));
            order.add("stationName", pile.get("stationName"));
            order.add("connectorID", pile.get("connectorID"));
            order.add("power", pile.get("power"));
            order.add("price", policy.get("discountTotalPrice"));
            order.addProperty("totalPower", 0.0);
            order.addProperty("totalMoney", "0.00");
            order.addProperty("createTime", now());
            order.add("serviceProvider", pile.get("serviceProvider"));
            order.add("incrementType", pile.get("incrementType"));
            order.add("incrementExplain", pile.get("incrementExplain"));
            for (String key : new String[]{"parkType", "parkTypeDisplay", "parkFee"}) order.add(key, station(s, pile.get("stationID").getAsString()).get(key));
            JsonObject connector = new JsonObject();
            for (String key : new String[]{"stationName", "power", "serviceTel", "equipmentId"}) connector.add(key, pile.get(key));
            connector.add("nowChargeBusinessPolicy", policy);
            order.add("connectorInfo", connector);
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
            order.addProperty("startTime", now());
            order.addProperty("payMethod", 4);
            order.addProperty("lockQuota", lock);
            order.addProperty("inSureFlag", req.str("InSureFlag").equals("1") ? 1 : 0);
            JsonObject insurance = station(s, order.get("stationID").getAsString()).getAsJsonObject("insurance");
            order.addProperty("inSurePrice", req.str("InSureFlag").equals("1") && insurance != null ? insurance.get("Price").getAsDouble() : 0);
            JsonArray plates = plates(s, mobile);
            if (!plates.contains(order.get("plateNo"))) plates.add(order.get("plateNo"));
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
            if (status == 5 && now - order.get("stoppedAt").getAsLong() >= 1000) {
                // The car has left the pile: the seat fee is added and the order settles.
                double fee = order.get("seatFee").getAsDouble();
                order.addProperty("incrementAmount", fee);
                order.addProperty("totalMoney", money(Double.parseDouble(order.get("totalMoney").getAsString()) + fee));
                order.addProperty("orderStatus", 3);
                status = 3;
            }
            double total = ApiServer.yuan(total(order));
            order.addProperty("totalMoneyInctInsure", total);
            order.addProperty("orderTotal", total);
            order.addProperty("elecMoney", ApiServer.yuan(Double.parseDouble(order.get("totalMoney").getAsString())));
            order.addProperty("orderStatusStr", STATUS[status]);
            order.addProperty("payStatusStr", order.get("payStatus").getAsInt() == 1 ? "已支付" : "未支付");
            // At a station that waives parking with charging (parkType 1 or 3), its terms waive the plate charged once the charge has ended.
            JsonObject station = station(s, order.get("stationID").getAsString());
            int park = station.get("parkType").getAsInt();
            if ((park == 1 || park == 3) && (status == 3 || status == 5)) {
                boolean plate = order.has("plateNo") && !order.get("plateNo").getAsString().isEmpty();
                order.addProperty("waiverStatusStr", plate ? "已减免（" + station.get("parkFee").getAsString() + "）" : "未减免（无车牌号）");
            }
            return order;
        });
        s.route("/api/energy/WeChat/Electric/EndChargeOrder", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            if (order.get("orderStatus").getAsInt() != 2) throw new ApiServer.ApiError(3104, "订单不在充电中");
            meter(order, System.currentTimeMillis());
            order.addProperty("endTime", now());
            JsonObject pile = s.find("chargePiles", "connectorID", order.get("connectorID").getAsString());
            if (pile.has("incrementType") && pile.get("incrementType").getAsInt() == 1) {
                order.addProperty("orderStatus", 5);
                order.addProperty("stoppedAt", System.currentTimeMillis());
                order.add("seatFee", pile.get("seatFee"));
            } else {
                order.addProperty("orderStatus", 3);
            }
            return "";
        });
        // comfirmMode 1: the quota pays what it covers of what the chosen coupons leave; 3 (or 0): the rest is paid by
        // WeChat/Alipay, which only gets its payload here and stays unpaid until paid elsewhere.
        s.route("/api/energy/WeChat/Electric/ComfirmPaidOfQuota", req -> {
            JsonObject order = order(s, req.str("sysOrderNo"));
            if (order.get("orderStatus").getAsInt() != 3 || order.get("payStatus").getAsInt() != 0) {
                throw new ApiServer.ApiError(3105, "订单无需支付");
            }
            if (!req.str("comfirmMode").equals("1")) return payment(req.str("payChannel"));
            settle(s, order, req.params.getAsJsonArray("checkTypeCodes"), true);
            return "";
        });
        // The bill of an order started without the quota: the chosen coupons come off, and the
        // quota pays the rest when asked (CheckFlagOfQuota 1); else the rest is a bill of its own
        // (electricBills, PayType 3) paid by WeChat, which stays unpaid here.
        s.route("/api/energy/WeChat/Electric/ConfirmBill", req -> {
            JsonObject order = order(s, req.str("sysOrderNo"));
            if (order.get("orderStatus").getAsInt() != 3 || order.get("payStatus").getAsInt() != 0 || order.has("comfirmFlag2")) {
                throw new ApiServer.ApiError(3105, "订单无需支付");
            }
            settle(s, order, req.params.getAsJsonArray("CheckTypeCodes"), req.str("CheckFlagOfQuota").equals("1"));
            return "";
        });
        s.route("/api/energy/WeChat/Electric/GetElectricBills", req -> {
            JsonObject order = order(s, req.str("sysOrderNo"));
            return order.has("electricBills") ? order.get("electricBills") : new JsonArray();
        });
        s.route("/api/energy/WeChat/Electric/PrepareAppendPaymentV2", req -> {
            JsonObject order = order(s, req.str("Charge_OrderNo"));
            for (JsonElement e : order.has("electricBills") ? order.getAsJsonArray("electricBills") : new JsonArray()) {
                JsonObject bill = e.getAsJsonObject();
                if (bill.get("SubID").getAsString().equals(req.str("SubId")) && bill.get("Status").getAsInt() == 0) {
                    return payment(bill.get("PayChannel").getAsString());
                }
            }
            throw new ApiServer.ApiError(3123, "账单不存在");
        });
        // A paid order's invoice: made once, then kept at an address of the stand-in.
        s.route("/api/energy/WeChat/Electric/GenerateChargeOrderInvoice", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            if (order.get("payStatus").getAsInt() != 1) throw new ApiServer.ApiError(3124, "订单未支付，不能开票");
            order.addProperty("isInvoiceGenerated", true);
            order.addProperty("invoiceDwonloadUrl", s.baseUrl() + "/files/invoices/invoice.txt?orderNo=" + order.get("sysOrderNo").getAsString());
            return order.get("invoiceDwonloadUrl").getAsString();
        });
        s.route("/files/invoices/invoice.txt", req -> {
            JsonObject order = order(s, req.str("orderNo"));
            if (!order.has("isInvoiceGenerated")) throw new ApiServer.ApiError(3125, "发票不存在");
            return ("电子发票\n订单号：" + order.get("sysOrderNo").getAsString() + "\n" + order.get("stationName").getAsString()
                    + "\n金额：" + money(order.get("totalPaid").getAsDouble()) + "元\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
        });
        // The driver's paid orders without an invoice (invoiceStatus 0) or with one (1).
        s.route("/api/energy/WeChat/Electric/GetInvoiceOrders", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : ordersOf(s, req.driver().get("mobile").getAsString())) {
                boolean invoiced = o.has("isInvoiceGenerated");
                if (o.get("payStatus").getAsInt() == 1 && invoiced == req.str("invoiceStatus").equals("1")) list.add(o);
            }
            return req.page(list, "pageIndex");
        });
        // The prepayment by WeChat or Alipay: 1 (paid) once the order has started, which it does not by them here; 0 while waiting.
        s.route("/api/energy/WeChat/Electric/GetPaymentInfo", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("payResult", order(s, req.str("orderNo")).get("orderStatus").getAsInt() == 0 ? 0 : 1);
            return answer;
        });
        // The app's word that it paid: the order is then read again; nothing is paid here.
        s.route("/api/energy/WeChat/Electric/ComfirmOrderPaid", req -> {
            order(s, req.str("SysOrderNo"));
            return "";
        });
        // WeChat pay score: no driver has a contract (CheckPayScoreStatus), so none is confirmed and no order starts by it.
        s.route("/api/energy/WeChat/Electric/ComfirmPayScore", req -> {
            order(s, req.str("SysOrderNo"));
            throw new ApiServer.ApiError(3150, "未开通微信支付分");
        });
        s.route("/api/energy/WeChat/Electric/GetStatusOfConfirmPayScore", req -> {
            order(s, req.str("SysOrderNo"));
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", "0");
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/ChangePayment2", req -> {
            JsonObject order = order(s, req.str("sysOrderNo"));
            if (order.get("orderStatus").getAsInt() != 0) throw new ApiServer.ApiError(3103, "订单不能启动");
            order.addProperty("plateNo", req.str("plateNo"));
            return payment(req.str("payChannel"));
        });
        s.route("/api/energy/WeChat/Electric/CancelChargeOrder", req -> {
            JsonObject order = order(s, req.str("OrderNo"));
            if (order.get("orderStatus").getAsInt() != 0) throw new ApiServer.ApiError(3107, "订单不能取消");
            order.addProperty("orderStatus", 4);
            return "";
        });
        s.route("/api/energy/WeChat/Electric/GetPlateNoList", req -> {
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement plate : plates(s, req.driver().get("mobile").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("plateNo", plate);
                list.add(item);
            }
            answer.addProperty("IsShow", list.size() > 0);
            answer.add("PlateNoList", list);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/PlateNoDelV2", req -> {
            plates(s, req.driver().get("mobile").getAsString()).remove(new JsonPrimitive(req.str("plateNo")));
            return "";
        });
        // The insurance and the prepay notice of the station where the driver's latest order is.
        s.route("/api/energy/WeChat/Electric/SearchInSureInfo", req -> {
            JsonObject insurance = latestStation(s, req).getAsJsonObject("insurance");
            JsonObject answer = new JsonObject();
            answer.addProperty("IsShowProduct", insurance == null ? 0 : 1);
            if (insurance == null) return answer;
            JsonObject product = insurance.deepCopy();
            product.addProperty("IsProductExist", 1);
            answer.add("ProductInfo", product);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/PrepayNotice", req -> latestStation(s, req).get("prepayNotice"));
        // No pay-score contract is kept for any driver.
        s.route("/api/energy/WeChat/Electric/CheckPayScoreStatus", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Status", 0);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/GetCardInfo", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
            double locked = 0;
            for (JsonElement e : s.list("chargeOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("driverPhone").getAsString().equals(mobile) && o.has("lockQuota")) locked += o.get("lockQuota").getAsDouble();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("quota", ApiServer.yuan((quotas.has(mobile) ? quotas.get(mobile).getAsDouble() : 0) - locked));
            answer.addProperty("lockQuota", ApiServer.yuan(locked));
            return answer;
        });
        s.route("/api/energy/WeChat/CouponData/GetItemOfCouponReduceConfig", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("DisaccountValueDisplay", "");
            return answer;
        });
        ApiServer.Handler couponList = req -> {
            JsonArray data = new JsonArray();
            for (JsonObject c : coupons(s, req.driver().get("mobile").getAsString())) data.add(c);
            JsonObject answer = new JsonObject();
            answer.addProperty("PageIndex", 1);
            answer.addProperty("Total", data.size());
            answer.add("Data", data);
            return answer;
        };
        s.route("/api/energy/WeChat/CouponData/GetListOfCouponDetailInfo", couponList);
        s.route("/api/energy/WeChat/CouponData/GetUsableCouponDetails", couponList);
        // The driver's unused coupons, one group per coupon type.
        s.route("/api/energy/WeChat/CouponData/GetGroupListOfUsableCouponType", req -> {
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject c : coupons(s, req.driver().get("mobile").getAsString())) {
                JsonObject g = groups.computeIfAbsent(c.get("typeCode").getAsString(), k -> {
                    JsonObject group = new JsonObject();
                    group.addProperty("groupKey", k);
                    group.add("groupName", c.get("typeName"));
                    group.addProperty("groupCount", 0);
                    group.addProperty("selectedCount", 0);
                    group.add("currentDemo", c);
                    return group;
                });
                g.addProperty("groupCount", g.get("groupCount").getAsInt() + 1);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("CouponGroups", list);
            JsonArray result = new JsonArray();
            result.add(answer);
            return result;
        });
        s.route("/api/energy/WeChat/CouponData/GetUsableQuotaByOrderNo", req -> {
            JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
            String mobile = order(s, req.str("sysOrderNo")).get("driverPhone").getAsString();
            JsonObject answer = new JsonObject();
            answer.addProperty("UsableQuota", ApiServer.yuan(quotas.has(mobile) ? quotas.get(mobile).getAsDouble() : 0));
            return answer;
        });
        // What the chosen coupons take off the amount (type 1 items), and what the quota then pays.
        s.route("/api/energy/WeChat/CouponData/CheckOrGetDeductData", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            double amount = req.params.get("Amount").getAsDouble();
            JsonArray items = new JsonArray();
            double discount = 0;
            for (double d : deduct(chosen(s, mobile, req.params.getAsJsonArray("CheckTypeCodes")), amount)) {
                discount += d;
                JsonObject item = new JsonObject();
                item.addProperty("type", 1);
                item.addProperty("discount", d);
                items.add(item);
            }
            JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
            double quota = quotas.has(mobile) ? quotas.get(mobile).getAsDouble() : 0;
            JsonObject order = s.find("chargeOrders", "sysOrderNo", req.str("OrderNo"));
            double due = Math.max(0, amount - discount - (order == null ? 0 : prepaid(order)));
            JsonObject data = new JsonObject();
            data.addProperty("Amount", ApiServer.yuan(amount));
            data.addProperty("Discount", ApiServer.yuan(discount));
            data.addProperty("QuotaPreview", ApiServer.yuan(Math.min(quota, due)));
            data.addProperty("Points", Math.floor(amount - discount));
            data.add("Items", items);
            // The insurance is paid in full, by the quota when it pays (the previews are what it could take, ticked or not).
            if (order != null && order.has("inSurePrice") && order.get("inSurePrice").getAsDouble() > 0) {
                JsonObject insure = new JsonObject();
                insure.addProperty("quotaPreview", order.get("inSurePrice").getAsDouble());
                insure.add("items", new JsonArray());
                data.add("Insure", insure);
            }
            JsonArray result = new JsonArray();
            result.add(data);
            return result;
        });
        s.route("/api/energy/WeChat/CouponData/GetListOfWechatCouponDeductRecordModel", req -> {
            JsonObject order = order(s, req.str("orderNo"));
            return order.has("deductRecords") ? order.get("deductRecords") : new JsonArray();
        });
        s.route("/api/energy/WeChat/CouponData/GetTopAdvertising", req -> s.list("chargeAds"));
        // What the driver did with the ads: a view, an opened ad (DetailCode) and how it ended.
        s.route("/api/energy/WeChat/CouponData/ViewAdvertisingRecordV2", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            for (JsonElement e : req.params.getAsJsonArray("list")) {
                JsonObject view = e.getAsJsonObject().deepCopy();
                view.addProperty("driverPhone", mobile);
                s.list("advertisingViews").add(view);
            }
            return "";
        });
        s.route("/api/energy/WeChat/CouponData/SaveAdvertisingRecord", req -> {
            JsonObject record = req.params.deepCopy();
            record.addProperty("driverPhone", req.driver().get("mobile").getAsString());
            record.addProperty("DetailCode", s.newId("AD"));
            s.list("advertisingRecords").add(record);
            JsonObject answer = new JsonObject();
            answer.add("DetailCode", record.get("DetailCode"));
            return answer;
        });
        s.route("/api/energy/WeChat/CouponData/FinishAdvertisingRecord", req -> {
            JsonObject record = s.find("advertisingRecords", "DetailCode", req.str("DetailCode"));
            if (record == null) throw new ApiServer.ApiError(3142, "记录不存在");
            record.addProperty("PlayTime", req.str("PlayTime"));
            record.addProperty("JumpResult", req.str("JumpResult"));
            return "";
        });
        s.route("/api/energy/WeChat/Electric/GetShareActivityUrl", req -> new JsonObject());
        s.route("/api/energy/WeChat/Electric/GetDiscountMsg", req -> new JsonObject());
        s.route("/api/energy/WeChat/Electric/GetAllEvaluateSetting", req -> s.list("chargeEvaluateSettings"));
        s.route("/api/energy/WeChat/Electric/ChargeOrderEvaluateV2", req -> {
            JsonObject order = order(s, req.str("orderNo"));
            if (order.get("orderStatus").getAsInt() != 3) throw new ApiServer.ApiError(3108, "订单未结束");
            order.addProperty("evaluateFlag", 1);
            order.add("scoring", req.params.get("scoring"));
            order.addProperty("contentOfComplaint", req.str("contentOfComplaint"));
            // The tags given (setting ids), kept as the order's valOfComplaint reads them back: "2,5".
            order.addProperty("valOfComplaint", req.params.getAsJsonArray("valOfComplaintArr").asList().stream()
                    .map(JsonElement::getAsString).collect(java.util.stream.Collectors.joining(",")));
            return "";
        });
        // The charging home: stations near the place asked about, within the radius and with the
        // facilities, location and providers the filter asks for, nearest first, 20 a page; the
        // top list is the stations the driver has charged at.
        s.route("/api/energy/WeChat/Electric/QueryStationsInfoList", req -> {
            double lat = req.params.get("stationLat").getAsDouble();
            double lng = req.params.get("stationLng").getAsDouble();
            String mobile = req.driver().get("mobile").getAsString();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("chargeStations")) {
                JsonObject st = e.getAsJsonObject().deepCopy();
                st.add("nowChargeBusinessPolicy", policyNow(st));
                seatFee(s, st.get("stationId").getAsString(), st);
                avgScoring(s, st, st);
                double km = ApiServer.km(lat, lng, st.get("StationLat").getAsDouble(), st.get("StationLng").getAsDouble());
                st.addProperty("distance", String.format(Locale.US, "%.1f", km));
                if (req.str("topFlag").equals("1")) {
                    if (ordersOf(s, mobile).stream().anyMatch(o -> o.get("stationID").getAsString().equals(st.get("stationId").getAsString()))) found.add(st);
                    continue;
                }
                if (km > req.params.get("radius").getAsDouble()) continue;
                if (!req.str("serviceId").isEmpty() && !Arrays.asList(req.str("serviceId").split(",")).contains(st.get("serviceId").getAsString())) continue;
                if (!req.str("parkType").isEmpty() && !Arrays.asList(req.str("parkType").split(",")).contains(st.get("parkType").getAsString())) continue;
                if (!req.str("subPark").equals("-1") && !req.str("subPark").isEmpty() && !req.str("subPark").equals(st.get("subPark").getAsString())) continue;
                boolean facilities = true;
                for (String f : new String[]{"wcType", "loungeType", "rainshedType", "lightMealType", "shopType", "carWashType", "lockType"}) {
                    if (req.str(f).equals("1") && st.get(f).getAsInt() != 1) facilities = false;
                }
                if (facilities) found.add(st);
            }
            found.sort((a, b) -> Double.compare(a.get("distance").getAsDouble(), b.get("distance").getAsDouble()));
            if (req.str("sortAsc").equals("2")) found.sort((a, b) -> Double.compare(a.getAsJsonObject("nowChargeBusinessPolicy").get("discountTotalPrice").getAsDouble(),
                    b.getAsJsonObject("nowChargeBusinessPolicy").get("discountTotalPrice").getAsDouble()));
            return req.page(found, "pageNo");
        });
        s.route("/api/energy/WeChat/Electric/QueryStationService", req -> {
            Map<String, JsonObject> providers = new LinkedHashMap<>();
            for (JsonElement e : s.list("chargeStations")) {
                JsonObject st = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                p.add("seviceId", st.get("serviceId"));
                p.add("serviceName", st.get("ServiceName"));
                providers.putIfAbsent(st.get("serviceId").getAsString(), p);
            }
            JsonArray list = new JsonArray();
            providers.values().forEach(list::add);
            return list;
        });
        // The driver's charge orders created in the date range; status 1 charging, 2 to pay, 3 paid, 4 cancelled.
        s.route("/api/energy/WeChat/Electric/GetChargeOrders", req -> {
            String start = req.str("startDate");
            String end = req.str("endDate");
            JsonArray list = new JsonArray();
            double cost = 0;
            double power = 0;
            for (JsonObject o : ordersOf(s, req.driver().get("mobile").getAsString())) {
                String created = o.get("createTime").getAsString();
                if (!start.isEmpty() && created.compareTo(start) < 0 || !end.isEmpty() && created.substring(0, end.length()).compareTo(end) > 0) continue;
                int status = o.get("orderStatus").getAsInt();
                boolean paid = o.get("payStatus").getAsInt() == 1;
                String tab = status == 1 || status == 2 || status == 5 ? "1" : status == 3 && !paid ? "2" : status == 3 ? "3" : status == 4 ? "4" : "0";
                if (!req.str("status").isEmpty() && !req.str("status").equals(tab)) continue;
                JsonObject row = new JsonObject();
                row.add("SysOrderNo", o.get("sysOrderNo"));
                row.add("CreateTime", o.get("createTime"));
                row.addProperty("OrderStatus", status);
                row.addProperty("OrderStatusStr", STATUS[status]);
                row.addProperty("PayStatus", paid ? 1 : 0);
                row.addProperty("PayStatusStr", paid ? "已支付" : "未支付");
                row.add("IncrementType", o.get("incrementType"));
                row.addProperty("EvaluateFlag", o.has("evaluateFlag") ? o.get("evaluateFlag").getAsInt() : 0);
                for (String key : new String[]{"Scoring", "ValOfComplaint", "ContentOfComplaint"}) row.add(key, o.get(Character.toLowerCase(key.charAt(0)) + key.substring(1)));
                row.add("StationName", o.get("stationName"));
                row.add("PlateNo", o.get("plateNo"));
                row.addProperty("IsOrderByWhiteList", o.has("isOrderByWhiteList") ? o.get("isOrderByWhiteList").getAsInt() : 0);
                list.add(row);
                if (paid) cost += o.get("totalPaid").getAsDouble();
                power += o.get("totalPower").getAsDouble();
            }
            JsonObject answer = new JsonObject();
            answer.add("List", list);
            answer.addProperty("CostAmount", money(cost));
            answer.addProperty("ChargePower", String.format(Locale.US, "%.3f", power));
            answer.addProperty("SavedAmount", "0.00");
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/GetCountOfCharging", req -> {
            JsonArray charging = new JsonArray();
            for (JsonObject o : ordersOf(s, req.driver().get("mobile").getAsString())) {
                if (o.get("orderStatus").getAsInt() == 1 || o.get("orderStatus").getAsInt() == 2) charging.add(o.get("sysOrderNo"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("Count", charging.size());
            answer.add("ChargingList", charging);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/GetDataOfNoRefundOrder", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("Count", 0);
            answer.addProperty("NoRefundAmount", "0.00");
            return answer;
        });
        // A station's details: its piles (fast connectors), prices and facilities.
        s.route("/api/energy/WeChat/Electric/QueryStationsDetail", req -> {
            JsonObject st = station(s, req.str("stationId"));
            JsonObject now = keptPolicyNow(st);
            JsonObject policy = policy(now, now);
            JsonArray policies = new JsonArray();
            for (JsonElement p : st.getAsJsonArray("policies")) policies.add(policy(p.getAsJsonObject(), now));
            JsonArray connectors = new JsonArray();
            for (JsonElement e : s.list("chargePiles")) {
                JsonObject pile = e.getAsJsonObject();
                if (!pile.get("stationID").getAsString().equals(req.str("stationId"))) continue;
                JsonObject c = new JsonObject();
                c.add("connectorId", pile.get("connectorID"));
                c.add("connectorName", pile.get("equipmentId"));
                c.add("equipmentModel", pile.get("equipmentModel"));
                c.add("power", pile.get("power"));
                boolean busy = s.list("chargeOrders").asList().stream().anyMatch(o -> o.getAsJsonObject().get("connectorID") != null
                        && o.getAsJsonObject().get("connectorID").equals(pile.get("connectorID"))
                        && (o.getAsJsonObject().get("orderStatus").getAsInt() == 1 || o.getAsJsonObject().get("orderStatus").getAsInt() == 2));
                c.addProperty("status", busy ? "3" : "1");
                connectors.add(c);
            }
            JsonObject answer = new JsonObject();
            for (String key : new String[]{"serviceId", "parkType", "parkTypeDisplay", "subPark", "wcType", "loungeType", "rainshedType",
                    "lightMealType", "shopType", "carWashType", "lockType", "parkFee", "fastIdle", "fastTotal", "slowIdle", "slowTotal", "avgScoring", "StationLabel", "pictures"}) {
                answer.add(key, st.get(key));
            }
            seatFee(s, req.str("stationId"), answer);
            answer.add("stationName", st.get("StationName"));
            answer.add("address", st.get("Address"));
            answer.add("stationLat", st.get("StationLat"));
            answer.add("stationLng", st.get("StationLng"));
            answer.add("serviceName", st.get("ServiceName"));
            answer.add("serviceTel", st.get("serviceTel"));
            answer.add("busineHours", st.get("busineHours"));
            answer.add("nowChargeBusinessPolicy", policy);
            answer.add("chargeBusinessPolicies", policies);
            answer.add("fastConnectorinfos", connectors);
            // The station's reviews: its charges the drivers rated.
            answer.addProperty("totalEvaluate", s.list("chargeOrders").asList().stream().filter(o -> st.get("stationId").equals(o.getAsJsonObject().get("stationID"))
                    && o.getAsJsonObject().has("evaluateFlag") && o.getAsJsonObject().get("evaluateFlag").getAsInt() == 1).count());
            // Their tags, most given first, and their average score.
            Map<String, Integer> tags = new LinkedHashMap<>();
            for (JsonElement e : s.list("chargeOrders")) {
                JsonObject o = e.getAsJsonObject();
                if (!st.get("stationId").equals(o.get("stationID"))) continue;
                if (o.has("valOfComplaint") && !o.get("valOfComplaint").getAsString().isEmpty()) {
                    for (String id : o.get("valOfComplaint").getAsString().split(",")) tags.merge(id, 1, Integer::sum);
                }
            }
            JsonArray most = new JsonArray();
            tags.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(t -> {
                JsonObject tag = new JsonObject();
                tag.add("tagContent", s.find("chargeEvaluateSettings", "id", t.getKey()).get("subEvaluateTypeText"));
                most.add(tag);
            });
            answer.add("mostEvaluateList", most);
            avgScoring(s, st, answer);
            return answer;
        });
        // Ground locks: status 1 up (can be dropped), 2 down. A driver with an unpaid charge may drop none.
        s.route("/api/energy/WeChat/Electric/QueryGroundLocks", req -> {
            JsonArray locks = station(s, req.str("stationId")).getAsJsonArray("groundLocks");
            long up = locks.asList().stream().filter(l -> l.getAsJsonObject().get("lockStatus").getAsInt() == 1).count();
            JsonObject answer = new JsonObject();
            answer.addProperty("idleTotal", String.valueOf(up));
            answer.addProperty("total", String.valueOf(locks.size()));
            answer.add("groundLockList", locks);
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/QueryGroundLockAuth", req -> {
            boolean unpaid = ordersOf(s, req.driver().get("mobile").getAsString()).stream()
                    .anyMatch(o -> o.get("orderStatus").getAsInt() == 3 && o.get("payStatus").getAsInt() == 0);
            if (unpaid) throw new ApiServer.ApiError(3110, "您有未支付的充电订单，请先支付");
            return true;
        });
        s.route("/api/energy/WeChat/Electric/QueryDropLock", req -> {
            for (JsonElement e : station(s, req.str("stationId")).getAsJsonArray("groundLocks")) {
                JsonObject lock = e.getAsJsonObject();
                if (lock.get("lockNum").getAsString().equals(req.str("lockNum")) && lock.get("lockStatus").getAsInt() == 1) {
                    lock.addProperty("lockStatus", 2);
                    return true;
                }
            }
            throw new ApiServer.ApiError(3111, "地锁不能降下");
        });
        // The charging ledger (taxi host): the driver's plates, and per plate and month the bills,
        // those of charges paid in the app and those the driver adds, with their mileage.
        s.route("/marketing/points/charge/bill/getBillPlateNoList", req -> {
            // plateNo filters ("" or " " lists all).
            JsonArray list = new JsonArray();
            for (JsonObject plate : billPlates(s, req.driver().get("mobile").getAsString())) {
                if (plate.get("plateNo").getAsString().contains(req.str("plateNo").trim())) list.add(plate);
            }
            return list;
        });
        s.route("/marketing/points/charge/bill/addPlateNo", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            if (billPlates(s, mobile).stream().anyMatch(p -> p.get("plateNo").getAsString().equals(req.str("plateNo")))) {
                throw new ApiServer.ApiError(3120, "车牌已存在");
            }
            JsonObject plate = new JsonObject();
            plate.addProperty("id", s.newId("BP"));
            plate.addProperty("driverPhone", mobile);
            plate.addProperty("plateNo", req.str("plateNo"));
            plate.addProperty("vehModelIdName", "");
            s.list("billPlates").add(plate);
            return "";
        });
        s.route("/marketing/points/charge/bill/updatePlateNo", req -> {
            billPlate(s, req).addProperty("plateNo", req.str("plateNo"));
            return "";
        });
        s.route("/marketing/points/charge/bill/delPlateNo", req -> {
            s.list("billPlates").remove(billPlate(s, req));
            return "";
        });
        s.route("/marketing/points/charge/service/isShowCheckService", req -> false);
        s.route("/marketing/points/charge/bill/selectBillList", req -> {
            JsonArray list = new JsonArray();
            bills(s, req).forEach(list::add);
            return list;
        });
        s.route("/marketing/points/charge/bill/getChargeBillStat", req -> {
            double power = 0;
            int mileage = 0;
            for (JsonObject b : bills(s, req)) {
                power += b.get("totalPower").getAsDouble();
                mileage += b.get("mileageNum").getAsInt();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalPower", String.format(Locale.US, "%.2f", power));
            answer.addProperty("totalMileage", String.valueOf(mileage));
            return answer;
        });
        s.route("/marketing/points/charge/bill/getChargeBillStatOnRy", req -> {
            double power = 0;
            double paid = 0;
            for (JsonObject b : bills(s, req)) {
                power += b.get("totalPower").getAsDouble();
                paid += b.get("totalPaid").getAsDouble();
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalPaid", money(paid));
            answer.addProperty("perPowerMoney", money(power > 0 ? paid / power : 0));
            answer.addProperty("elecMoney", money(paid));
            answer.addProperty("serviceMoney", "0.00");
            answer.addProperty("disaccountAmount", "0.00");
            answer.addProperty("incrementAmount", "0.00");
            return answer;
        });
        s.route("/marketing/points/charge/bill/addSingleChargeBill", req -> {
            JsonObject bill = new JsonObject();
            bill.addProperty("id", s.list("chargeBills").size() + 1);
            bill.addProperty("driverPhone", req.driver().get("mobile").getAsString());
            for (String key : new String[]{"plateNo", "orderCreateTime", "serviceProvider", "stationName"}) bill.addProperty(key, req.str(key));
            bill.addProperty("orderNo", "");
            bill.addProperty("totalPower", req.str("totalPower"));
            bill.addProperty("totalPaid", req.str("totalPaid"));
            bill.addProperty("mileageNum", req.params.get("mileageNum").getAsInt());
            s.list("chargeBills").add(bill);
            return null;
        });
        s.route("/marketing/points/charge/bill/updateMileage", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            for (JsonElement e : s.list("chargeBills")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("driverPhone").getAsString().equals(mobile) && (b.get("id").getAsString().equals(req.str("id"))
                        || !req.str("orderNo").isEmpty() && b.get("orderNo").getAsString().equals(req.str("orderNo")))) {
                    b.addProperty("mileageNum", req.params.get("mileageNum").getAsInt());
                    return null;
                }
            }
            throw new ApiServer.ApiError(3121, "账单不存在");
        });
        s.route("/api/energy/WeChat/Electric/GetFloatingWindowList", req -> new JsonArray());
        // A marketing activity (chargeActivities) opened from its QR code; a driver who comes with
        // another's invite code is counted once for the inviter (activityInvites).
        s.route("/api/energy/WeChat/Electric/GetDetailOfActivitySetting", req -> {
            JsonObject activity = s.find("chargeActivities", "ActivityId", req.str("activityId"));
            if (activity == null) throw new ApiServer.ApiError(3140, "活动不存在");
            String phone = req.str("phone");
            String from = req.str("fromInviteCode");
            boolean known = s.list("activityInvites").asList().stream().anyMatch(i -> i.getAsJsonObject().get("phone").getAsString().equals(phone)
                    && i.getAsJsonObject().get("activityId").getAsString().equals(req.str("activityId")));
            if (!from.isEmpty() && !from.equals(inviteCode(phone)) && !known) {
                JsonObject invite = new JsonObject();
                invite.addProperty("activityId", req.str("activityId"));
                invite.addProperty("inviteCode", from);
                invite.addProperty("phone", phone);
                s.list("activityInvites").add(invite);
            }
            JsonObject answer = activity.deepCopy();
            answer.addProperty("InviteCode", inviteCode(phone));
            answer.addProperty("NumberOfInvite", String.valueOf(s.list("activityInvites").asList().stream()
                    .filter(i -> i.getAsJsonObject().get("inviteCode").getAsString().equals(inviteCode(phone))).count()));
            return answer;
        });
        s.route("/api/energy/WeChat/Electric/GetPageOfActivitySetting", req -> {
            JsonArray result = new JsonArray();
            for (JsonElement e : req.page(s.list("chargeActivities"), "pageIndex")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                for (String key : new String[]{"ActivityId", "Title", "Content", "Status"}) row.add(key, a.get(key));
                row.addProperty("ActivityType", 1);
                row.addProperty("BannerUrl", "");
                row.add("StartTimeDisplay", a.get("StartTime"));
                row.add("EndTimeDisplay", a.get("EndTime"));
                result.add(row);
            }
            return result;
        });
        // Surprise points granted to a driver (chargeAdjustDetails), shown on the charging home until picked up.
        s.route("/api/energy/WeChat/PersonPoints/GetItemOfAdjustDetail", req -> {
            String mobile = req.driver().get("mobile").getAsString();
            JsonObject answer = new JsonObject();
            int left = 0;
            for (JsonElement e : s.list("chargeAdjustDetails")) {
                JsonObject d = e.getAsJsonObject();
                if (!d.get("driverPhone").getAsString().equals(mobile) || d.get("picked").getAsBoolean()) continue;
                if (left++ == 0) {
                    answer.add("DetailId", d.get("detailId"));
                    answer.add("PickTimeEndText", d.get("pickTimeEndText"));
                    answer.addProperty("BackgroundImg", "");
                    answer.addProperty("ButtonImg", "");
                }
            }
            answer.addProperty("LastPickUpTimes", left);
            return answer;
        });
        s.route("/api/energy/WeChat/PersonPoints/DoAdjustDetail", req -> {
            JsonObject d = adjustDetail(s, req);
            if (d.get("picked").getAsBoolean()) throw new ApiServer.ApiError(3130, "积分已领取");
            d.addProperty("picked", true);
            return "";
        });
        s.route("/api/energy/WeChat/PersonPoints/GetRuleContentOfAdjustDetail", req -> {
            JsonObject answer = new JsonObject();
            answer.add("RuleContent", adjustDetail(s, req).get("ruleContent"));
            return answer;
        });
        // A paid bill's share picture: an address on the stand-in, where it is drawn as a PNG.
        s.route("/api/energy/WeChat/Electric/ShareBill", req ->
                s.baseUrl() + "/files/bills/share.png?orderNo=" + order(s, req.str("orderNo")).get("sysOrderNo").getAsString());
        s.route("/files/bills/share.png", req -> {
            order(s, req.str("orderNo"));
            return billPicture();
        });
    }

    /** The bill's share picture (and the trip's pay code picture): a white card 120 x 200 px with a green band on top. */
    static byte[] billPicture() {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(120, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 120; x++) picture.setRGB(x, y, y < 30 ? 0x1AAD19 : 0xFFFFFF);
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * Settles the order: the coupons of the type codes come off its money (not the insurance, as
     * CheckOrGetDeductData previews) and so does what was prepaid; the quota pays what it covers of the rest (byQuota),
     * entered in the ledger; what it leaves (income) is a bill to pay by WeChat, and the order is paid once none is left.
     */
    private static void settle(ApiServer s, JsonObject order, JsonArray typeCodes, boolean byQuota) {
        String mobile = order.get("driverPhone").getAsString();
        List<JsonObject> coupons = chosen(s, mobile, typeCodes);
        double[] off = deduct(coupons, Double.parseDouble(order.get("totalMoney").getAsString()));
        double discount = ApiServer.yuan(Arrays.stream(off).sum());
        double pay = ApiServer.yuan(Math.max(0, total(order) - discount - prepaid(order)));
        JsonObject quotas = s.db.getAsJsonObject("chargeQuota");
        double quota = quotas.has(mobile) ? quotas.get(mobile).getAsDouble() : 0;
        double paid = byQuota ? ApiServer.yuan(Math.min(quota, pay)) : 0;
        double rest = ApiServer.yuan(pay - paid);
        JsonArray records = new JsonArray();
        for (int i = 0; i < coupons.size(); i++) {
            JsonObject c = coupons.get(i);
            c.addProperty("used", true);
            c.add("orderNo", order.get("sysOrderNo"));
            JsonObject record = new JsonObject();
            record.add("DisplayName", c.get("typeName"));
            record.addProperty("DisaccountAmount", money(off[i]));
            records.add(record);
        }
        order.add("deductRecords", records);
        order.addProperty("totalDiscount", discount);
        order.addProperty("discount", discount);
        order.addProperty("comfirmFlag2", 1);
        order.addProperty("income", rest);
        if (rest > 0) {
            JsonObject bill = new JsonObject();
            bill.addProperty("SubID", s.newId("SB"));
            bill.add("Charge_OrderNo", order.get("sysOrderNo"));
            bill.addProperty("PayType", 3);
            bill.addProperty("Status", 0);
            bill.addProperty("Amount", rest);
            bill.addProperty("PayChannel", "3");
            bill.addProperty("PayMode", 2);
            if (!order.has("electricBills")) order.add("electricBills", new JsonArray());
            order.getAsJsonArray("electricBills").add(bill);
            if (paid == 0) return;
        }
        quotas.addProperty(mobile, ApiServer.yuan(quota - paid));
        order.addProperty("lockQuota", 0);
        order.addProperty("payStatus", rest > 0 ? 0 : 1);
        // The points the bill's preview (CheckOrGetDeductData) promised on the energy's money less the coupons.
        order.addProperty("points", Math.floor(Double.parseDouble(order.get("totalMoney").getAsString()) - discount));
        order.addProperty("payQuotaInctInsure", paid);
        order.addProperty("totalPaid", paid);
        JsonObject bill = new JsonObject();
        bill.addProperty("id", s.list("chargeBills").size() + 1);
        bill.addProperty("driverPhone", mobile);
        bill.add("plateNo", order.get("plateNo"));
        bill.add("orderNo", order.get("sysOrderNo"));
        bill.add("orderCreateTime", order.get("createTime"));
        bill.add("serviceProvider", order.get("serviceProvider"));
        bill.add("stationName", order.get("stationName"));
        bill.addProperty("totalPower", order.get("totalPower").getAsString());
        bill.addProperty("totalPaid", money(paid));
        bill.addProperty("mileageNum", 0);
        s.list("chargeBills").add(bill);
    }

    /** What each coupon takes off the amount, in turn, up to what is left of it. */
    private static double[] deduct(List<JsonObject> coupons, double amount) {
        double[] off = new double[coupons.size()];
        double left = amount;
        for (int i = 0; i < off.length; i++) {
            off[i] = ApiServer.yuan(Math.min(coupons.get(i).get("value").getAsDouble(), left));
            left -= off[i];
        }
        return off;
    }

    /** Energy charged so far at the pile's power, and its money at the order's price. */
    private static void meter(JsonObject order, long now) {
        double hours = (now - order.get("startedAt").getAsLong()) / 3_600_000.0;
        double kwh = Math.round(hours * order.get("power").getAsDouble() * 1000) / 1000.0;
        order.addProperty("totalPower", kwh);
        order.addProperty("totalMoney", String.format("%.2f", kwh * order.get("price").getAsDouble()));
    }

    /** A payment payload for the channel ("3" WeChat, else Alipay), paid in the app (PayMode 0). */
    private static JsonObject payment(String channel) {
        JsonObject answer = new JsonObject();
        answer.addProperty("PayMode", 0);
        JsonObject pay = new JsonObject();
        // Unlike WeChat Pay's app payment, where the prepayid comes from WeChat's order API and
        // the sign is computed over these fields, here the prepayid is made from the clock and the
        // sign is a fixed text.
        if ("3".equals(channel)) {
            JsonObject data = new JsonObject();
            data.addProperty("appid", "wx-stand-in");
            data.addProperty("partnerid", "1900000109");
            data.addProperty("prepayid", "wx" + System.nanoTime());
            data.addProperty("package", "Sign=WXPay");
            data.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "stand-in");
            pay.add("appPayData", data);
            answer.add("WxPay", pay);
        } else {
            // Unlike Alipay's app payment, whose order string carries the order's parameters and a
            // sign over them, this one is a fixed text with no sign, the same for every order.
            pay.addProperty("appPayData", "app_id=stand-in&biz_content=charge");
            answer.add("AliPay", pay);
        }
        return answer;
    }

    /** The driver's plates used for charging. */
    private static JsonArray plates(ApiServer s, String mobile) {
        JsonObject plates = s.db.getAsJsonObject("chargePlates");
        if (!plates.has(mobile)) plates.add(mobile, new JsonArray());
        return plates.getAsJsonArray(mobile);
    }

    /** The driver's unused coupons. */
    private static List<JsonObject> coupons(ApiServer s, String mobile) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("chargeCoupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("mobile").getAsString().equals(mobile) && !c.get("used").getAsBoolean()) list.add(c);
        }
        return list;
    }

    /** As many unused coupons of each type as the type codes ask for; an error when there are fewer. */
    private static List<JsonObject> chosen(ApiServer s, String mobile, JsonArray typeCodes) {
        List<JsonObject> list = new ArrayList<>();
        if (typeCodes == null) return list;
        for (JsonElement e : typeCodes) {
            String type = e.getAsJsonObject().get("TypeCode").getAsString();
            int count = e.getAsJsonObject().get("Count").getAsInt();
            List<JsonObject> ofType = new ArrayList<>();
            for (JsonObject c : coupons(s, mobile)) if (c.get("typeCode").getAsString().equals(type)) ofType.add(c);
            if (ofType.size() < count) throw new ApiServer.ApiError(3109, "优惠券不足");
            list.addAll(ofType.subList(0, count));
        }
        return list;
    }

    /** The station's price policy of the hour now, as answered. */
    private static JsonObject policyNow(JsonObject station) {
        return policy(keptPolicyNow(station), keptPolicyNow(station));
    }

    /** The station's price policy of the hour now (its policies hold startTime, endTime HH:mm, equipmentModel and prices). */
    private static JsonObject keptPolicyNow(JsonObject station) {
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
        JsonObject now = null;
        for (JsonElement e : station.getAsJsonArray("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (now == null || hm.compareTo(p.get("startTime").getAsString()) >= 0 && hm.compareTo(p.get("endTime").getAsString()) < 0) now = p;
        }
        return now;
    }

    /** A price policy as answered: its total price, its prices after discount (the list prices where it keeps none), and whether it is the one of now. */
    private static JsonObject policy(JsonObject kept, JsonObject now) {
        JsonObject p = kept.deepCopy();
        String total = money(p.get("elecPrice").getAsDouble() + p.get("servicePrice").getAsDouble());
        p.addProperty("totalPrice", total);
        if (!p.has("discountElecPrice")) p.add("discountElecPrice", p.get("elecPrice"));
        if (!p.has("discountServicePrice")) p.add("discountServicePrice", p.get("servicePrice"));
        p.addProperty("discountTotalPrice", money(p.get("discountElecPrice").getAsDouble() + p.get("discountServicePrice").getAsDouble()));
        p.addProperty("currentTimeFlag", kept.equals(now) ? 1 : 0);
        return p;
    }

    /** The station's seat fee as answered: type 1 with the fee's note when a pile of it charges for the seat, else 2 (none). */
    private static void seatFee(ApiServer s, String stationId, JsonObject answer) {
        answer.addProperty("incrementType", 2);
        for (JsonElement p : s.list("chargePiles")) {
            JsonObject pile = p.getAsJsonObject();
            if (pile.get("stationID").getAsString().equals(stationId) && pile.get("incrementType").getAsInt() == 1) {
                answer.addProperty("incrementType", 1);
                answer.add("incrementDesc", pile.get("incrementExplain"));
                answer.add("incrementExplain", pile.get("incrementExplain"));
            }
        }
    }

    /** The station's score as answered: the mean of its charges' ratings once any was rated (the seed's until then). */
    private static void avgScoring(ApiServer s, JsonObject station, JsonObject answer) {
        double scores = 0;
        int scored = 0;
        for (JsonElement e : s.list("chargeOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (station.get("stationId").equals(o.get("stationID")) && o.has("scoring")) {
                scores += o.get("scoring").getAsDouble();
                scored++;
            }
        }
        if (scored > 0) answer.addProperty("avgScoring", Math.round(scores / scored * 10) / 10.0);
    }

    /** The station of the driver's latest charge order. */
    private static JsonObject latestStation(ApiServer s, ApiServer.Req req) {
        List<JsonObject> orders = ordersOf(s, req.driver().get("mobile").getAsString());
        if (orders.isEmpty()) throw new ApiServer.ApiError(3102, "订单不存在");
        return station(s, orders.get(orders.size() - 1).get("stationID").getAsString());
    }

    private static JsonObject station(ApiServer s, String stationId) {
        JsonObject station = s.find("chargeStations", "stationId", stationId);
        if (station == null) throw new ApiServer.ApiError(3112, "充电站不存在");
        return station;
    }

    /** The driver's ledger plates. */
    private static List<JsonObject> billPlates(ApiServer s, String mobile) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("billPlates")) {
            if (e.getAsJsonObject().get("driverPhone").getAsString().equals(mobile)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject billPlate(ApiServer s, ApiServer.Req req) {
        for (JsonObject p : billPlates(s, req.driver().get("mobile").getAsString())) {
            if (p.get("id").getAsString().equals(req.str("id"))) return p;
        }
        throw new ApiServer.ApiError(3122, "车牌不存在");
    }

    /** The driver's bills of the plate in the month (queryDate yyyy-MM). */
    private static List<JsonObject> bills(ApiServer s, ApiServer.Req req) {
        String mobile = req.driver().get("mobile").getAsString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("chargeBills")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("driverPhone").getAsString().equals(mobile) && b.get("plateNo").getAsString().equals(req.str("plateNo"))
                    && b.get("orderCreateTime").getAsString().startsWith(req.str("queryDate"))) {
                list.add(b);
            }
        }
        return list;
    }

    private static JsonObject adjustDetail(ApiServer s, ApiServer.Req req) {
        JsonObject d = s.find("chargeAdjustDetails", "detailId", req.str("detailId"));
        if (d == null || !d.get("driverPhone").getAsString().equals(req.driver().get("mobile").getAsString())) {
            throw new ApiServer.ApiError(3131, "积分明细不存在");
        }
        return d;
    }

    private static String inviteCode(String phone) {
        return "INV" + phone.substring(Math.max(0, phone.length() - 4));
    }

    /** The driver's charge orders. */
    private static List<JsonObject> ordersOf(ApiServer s, String mobile) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.list("chargeOrders")) {
            if (e.getAsJsonObject().get("driverPhone").getAsString().equals(mobile)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** The order's money with its insurance. */
    private static double total(JsonObject order) {
        return Double.parseDouble(order.get("totalMoney").getAsString())
                + (order.has("inSurePrice") ? order.get("inSurePrice").getAsDouble() : 0);
    }

    /** What was prepaid for the order: its prepayment bills (PayType 1) in effect. */
    private static double prepaid(JsonObject order) {
        double sum = 0;
        for (JsonElement e : order.has("electricBills") ? order.getAsJsonArray("electricBills") : new JsonArray()) {
            JsonObject bill = e.getAsJsonObject();
            if (bill.get("PayType").getAsInt() == 1 && bill.get("Status").getAsInt() == 1) sum += bill.get("Amount").getAsDouble();
        }
        return sum;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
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
