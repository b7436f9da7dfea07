package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in's trip paths: the driver's order moved through its states (on the way 3, arrived 4,
 * passenger on board 5, at the destination 7,
 * fare confirmed and waiting for payment 10, paid (or for useType 0 confirmed) and complete 11), the fare and fees it
 * keeps, and payment; what the navigation reports on the way (route, track, stops passed) and the
 * estimated route. Orders are the seed's "orders" collection that OrderApi serves.
 */
final class TripApi {

    private TripApi() {
    }

    static void register(ApiServer s) {
        s.route("/driver/order/orderInfo", req -> withCost(mine(s, req)));
        // The step names the state reached; a car pool moves all the orders named, comma-separated, at once.
        s.route("/driver/order/orderStatus", req -> {
            JsonObject driver = req.driver();
            int from;
            int next;
            switch (req.str("orderStatus")) {
                case "DRIVER_START": from = 2; next = 3; break;
                case "DRIVER_ARRIVAL": from = 3; next = 4; break;
                case "PASSENGER_PICKUP": from = 4; next = 5; break;
                case "SERVICE_DONE": from = 5; next = 7; break;
                case "ORDER_COMPLETE": from = 10; next = 11; break;
                default: throw new ApiServer.ApiError(2610, "订单状态有误");
            }
            // A ride-hail order is completed at the destination with its extra fees; it then waits for payment.
            boolean atDestination = next == 11 && s.find("orders", "orderNo", req.str("tripOrderNo").split(",")[0]) != null
                    && s.find("orders", "orderNo", req.str("tripOrderNo").split(",")[0]).get("orderStatus").getAsInt() == 7;
            JsonObject answer = new JsonObject();
            JsonArray list = new JsonArray();
            for (String orderNo : req.str("tripOrderNo").split(",")) {
                JsonObject order = s.find("orders", "orderNo", orderNo);
                if (order == null) throw new ApiServer.ApiError(2601, "订单不存在");
                if (!driver.get("driverId").equals(order.get("driverId"))) throw new ApiServer.ApiError(2605, "订单已改派");
                if (atDestination && order.get("orderStatus").getAsInt() == 7) {
                    boolean paid = "1".equals(order.get("paymentStatus").getAsString());
                    order.addProperty("orderStatus", paid ? 11 : 10);
                    if (paid) order.addProperty("finishTime", ApiServer.now());
                    list.add(withCost(order));
                    continue;
                }
                if (order.get("orderStatus").getAsInt() != from) throw new ApiServer.ApiError(2610, "订单状态已变更");
                // An order the passenger does not pay through the app (useType 0, the app's reading when the order names none) is finished unpaid.
                if (next == 11 && order.has("useType") && order.get("useType").getAsInt() != 0
                        && !"1".equals(order.get("paymentStatus").getAsString())) throw new ApiServer.ApiError(2609, "乘客尚未支付");
                if (next == 4) order.addProperty("irresponsibleCancelTime", java.time.LocalDateTime.now().plusMinutes(s.db.get("freeCancelWaitMinutes").getAsLong())
                        .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                if (next == 5) order.addProperty("startTime", ApiServer.now());
                if (next == 7) arrive(order);
                if (next == 11) order.addProperty("finishTime", ApiServer.now());
                order.addProperty("orderStatus", next);
                list.add(withCost(order));
            }
            answer.add("orderList", list);
            return answer;
        });
        // The fare the driver read off the meter: flagged when it is over twice the estimate.
        s.route("/driver/order/orderPriceConfirm", req -> {
            JsonObject order = mine(s, req);
            double estimate = order.has("estimatedCost") ? order.get("estimatedCost").getAsDouble() : 0;
            JsonObject answer = new JsonObject();
            answer.addProperty("abnormalMsg", estimate > 0 && num(req, "taximeterAmount") > 2 * estimate
                    ? "计价器金额高于预估金额，请核对" : "");
            return answer;
        });
        // The fare and fees kept on the order, which then waits for payment (10), or is complete (11) when already paid.
        s.route("/driver/order/confirmExpensesNew", req -> {
            JsonObject order = mine(s, req);
            if (order.get("orderStatus").getAsInt() != 7) throw new ApiServer.ApiError(2610, "订单状态已变更");
            for (String fee : new String[]{"taximeterAmount", "roadFee", "bridgeCost", "parkingCost", "otherCost"}) {
                order.addProperty(fee, num(req, fee));
            }
            if (req.params.has("voucherUrlList")) order.add("voucherUrlList", req.params.get("voucherUrlList"));
            double amount = num(req, "orderAmount") > 0 ? num(req, "orderAmount") : num(req, "taximeterAmount")
                    + num(req, "roadFee") + num(req, "bridgeCost") + num(req, "parkingCost") + num(req, "otherCost");
            order.addProperty("orderAmount", ApiServer.yuan(amount));
            if (!order.has("paymentStatus")) order.addProperty("paymentStatus", "0");
            boolean paid = "1".equals(order.get("paymentStatus").getAsString());
            order.addProperty("orderStatus", paid ? 11 : 10);
            if (paid) order.addProperty("finishTime", ApiServer.now());
            return carPool(order);
        });
        // The passenger's payment code: a pay link of the stand-in that stays unpaid.
        s.route("/driver/order/getAllRoundQrCode", req -> {
            JsonObject order = mine(s, req);
            JsonObject answer = new JsonObject();
            answer.addProperty("qrcode", s.baseUrl() + "/pay?orderNo=" + order.get("orderNo").getAsString()
                    + "&amount=" + order.get("orderAmount").getAsString());
            return answer;
        });
        // An order's extra fees by type (2 bridge, 3 parking, 4 other, 5 in-house, 6 missed dinner, 9 multifunctional) with
        // their receipts.
        s.route("/driver/order/confirmExpenses", req -> {
            JsonObject order = mine(s, req);
            if (order.get("orderStatus").getAsInt() != 7) throw new ApiServer.ApiError(2610, "订单状态已变更");
            JsonArray fees = new JsonArray();
            String[][] types = {{"2", "bridgeCost"}, {"3", "parkingCost"}, {"4", "otherCost"}, {"5", "inHouseFee"}, {"6", "missDinnerFee"}, {"9", "multifunctionalFee"}};
            for (String[] type : types) {
                JsonObject fee = new JsonObject();
                fee.addProperty("type", Integer.parseInt(type[0]));
                fee.addProperty("tollFee", num(req, type[1]));
                fees.add(fee);
            }
            JsonArray receipts = req.params.has("voucherUrlList") && req.params.get("voucherUrlList").isJsonArray()
                    ? req.params.getAsJsonArray("voucherUrlList") : new JsonArray();
            for (int i = 0; i < receipts.size() && i < fees.size(); i++) {
                fees.get(i).getAsJsonObject().add("certificateUrl", receipts.get(i));
            }
            double extra = 0;
            for (int i = 0; i < fees.size(); i++) extra += fees.get(i).getAsJsonObject().get("tollFee").getAsDouble();
            if (order.has("orderOtherFeeList")) {
                for (int i = 0; i < order.getAsJsonArray("orderOtherFeeList").size(); i++) {
                    extra -= order.getAsJsonArray("orderOtherFeeList").get(i).getAsJsonObject().get("tollFee").getAsDouble();
                }
            }
            order.add("orderOtherFeeList", fees);
            order.add("voucherUrlList", receipts);
            order.addProperty("orderAmount", ApiServer.yuan((order.has("orderAmount") ? order.get("orderAmount").getAsDouble() : 0) + extra));
            // A charter day (order type 2) is settled with its fees: it waits for payment; a useType 0 order's fees
            // are confirmed: it waits to be finished.
            if ("2".equals(order.get("orderType").getAsString()) || !order.has("useType") || order.get("useType").getAsInt() == 0) order.addProperty("orderStatus", 10);
            JsonObject answer = new JsonObject();
            answer.addProperty("payOrderInfo", s.baseUrl() + "/pay?orderNo=" + order.get("orderNo").getAsString());
            return answer;
        });
        // A charter's renewal as the passenger asked it: extra days, days returned early, whether today is the last day.
        s.route("/order/taking/getOrderRenewal", req -> {
            req.driver();
            JsonObject order = askedDay(s, req.str("carPoolNo"));
            JsonObject answer = new JsonObject();
            answer.addProperty("renewalDays", order.has("renewalDays") ? order.get("renewalDays").getAsInt() : 0);
            answer.addProperty("inAdvanceDays", order.has("inAdvanceDays") ? order.get("inAdvanceDays").getAsInt() : 0);
            answer.addProperty("isLastDay", !order.has("isLastDay") || order.get("isLastDay").getAsBoolean());
            return answer;
        });
        // The driver takes note of the renewal (action 0: the asked days are added to the charter's days, which
        // then does not end today) or of the early return (action 1: the days are taken off).
        s.route("/order/taking/orderRenewalConfirm", req -> {
            req.driver();
            JsonObject order = askedDay(s, req.str("carPoolNo"));
            int days = order.has("charterDays") ? order.get("charterDays").getAsInt() : 1;
            if ("0".equals(req.str("actionType"))) {
                days += order.has("renewalDays") ? order.get("renewalDays").getAsInt() : 0;
                order.addProperty("renewalDays", 0);
                order.addProperty("isLastDay", false);
            } else {
                days -= order.has("inAdvanceDays") ? order.get("inAdvanceDays").getAsInt() : 0;
                order.addProperty("inAdvanceDays", 0);
            }
            order.addProperty("charterDays", days);
            return null;
        });
        // What the whole charter (all its days, one car pool) comes to, and what is still to pay.
        s.route("/driver/order/lastPayOrderInfo", req -> {
            req.driver();
            double sum = 0;
            double owed = 0;
            double multifunctional = 0;
            JsonObject first = null;
            JsonObject last = null;
            for (com.google.gson.JsonElement e : s.list("orders")) {
                JsonObject day = e.getAsJsonObject();
                if (!req.str("carPoolNo").equals(day.get("carPoolNo").getAsString())) continue;
                double amount = day.has("orderAmount") ? day.get("orderAmount").getAsDouble() : 0;
                sum += amount;
                if (!"1".equals(day.get("paymentStatus").getAsString())) owed += amount;
                if (day.has("orderOtherFeeList")) {
                    for (com.google.gson.JsonElement fee : day.getAsJsonArray("orderOtherFeeList")) {
                        if (fee.getAsJsonObject().get("type").getAsInt() == 9) multifunctional += fee.getAsJsonObject().get("tollFee").getAsDouble();
                    }
                }
                if (first == null) first = day;
                last = day;
            }
            if (first == null) throw new ApiServer.ApiError(2601, "订单不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("sumOrderAmount", String.format("%.2f", sum));
            answer.addProperty("sumPayAmount", String.format("%.2f", owed));
            answer.addProperty("sumMultifunctionalFee", String.format("%.2f", multifunctional));
            answer.addProperty("paymentStatus", owed > 0 ? 0 : 1);
            answer.add("orderStatus", last.get("orderStatus"));
            answer.add("orderType", first.get("orderType"));
            answer.add("passengers", first.get("passengers"));
            answer.add("passengerPhone", first.get("passengerPhone"));
            answer.add("startTime", first.get("startTime"));
            answer.add("endTime", last.get("endTime"));
            answer.add("otherPriceUrl", new JsonArray());
            return answer;
        });
        // The charter's pay order for the passenger: a pay link of the stand-in; the payment stays unpaid.
        s.route("/order/epay/charterPayOrder", req -> {
            req.driver();
            if (s.find("orders", "carPoolNo", req.str("carPoolNo")) == null) throw new ApiServer.ApiError(2601, "订单不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("payOrderInfo", s.baseUrl() + "/pay?carPoolNo=" + req.str("carPoolNo"));
            return answer;
        });
        // The image of the payment code for the passenger's pay page; the payment stays unpaid.
        s.route("/driver/order/getJsapiQrCode", req -> {
            JsonObject order = mine(s, req);
            order.addProperty("jsapiQrCode", s.baseUrl() + "/pay/jsapi.png?orderNo=" + order.get("orderNo").getAsString());
            return order.get("jsapiQrCode").getAsString();
        });
        s.route("/pay/jsapi.png", req -> {
            if (!order(s, req).has("jsapiQrCode")) throw new ApiServer.ApiError(2601, "支付码不存在");
            return ChargeApi.billPicture();
        });
        // The meter reading before the trip (type 1) or at its end (type 2), with the photo of the meter.
        s.route("/driver/order/confirmMile", req -> {
            JsonObject order = mine(s, req);
            order.addProperty("2".equals(req.str("confirmMileType")) ? "endMile" : "startMile", req.str("mile"));
            if (!order.has("photos")) order.add("photos", new JsonArray());
            order.getAsJsonArray("photos").add(req.str("picUrl"));
            order.addProperty("confirmMileStatus", Integer.parseInt(req.str("confirmMileType")));
            return null;
        });
        // The driver took the fare in cash: the order is paid and complete (11).
        s.route("/driver/order/offlinePayNotify", req -> {
            JsonObject order = mine(s, req);
            if (order.get("orderStatus").getAsInt() != 10) throw new ApiServer.ApiError(2610, "订单状态已变更");
            order.addProperty("orderStatus", 11);
            order.addProperty("paymentStatus", "1");
            order.addProperty("payType", "OFFLINE");
            order.addProperty("payModelName", "线下支付");
            order.addProperty("actualPayAmount", order.get("orderAmount").getAsDouble());
            order.addProperty("finishTime", ApiServer.now());
            return null;
        });
        // While the driver heads for the passenger: where the passenger is, waiting at the pickup.
        s.route("/driver/order/passenger/location/get", req -> {
            JsonObject order = mine(s, req);
            JsonObject answer = new JsonObject();
            answer.add("lastAddressLatitude", order.get("onAddrLat"));
            answer.add("lastAddressLongitude", order.get("onAddrLng"));
            return answer;
        });
        // What the navigation reports is kept on the order: the way to the pickup, the route driven, the driver's track.
        s.route("/driver/order/updateOrderNav", req -> {
            JsonObject order = mine(s, req);
            order.addProperty("pickupPsgDistance", req.str("pickupPsgDistance"));
            order.addProperty("pickupPsgDuration", req.str("pickupPsgDuration"));
            return null;
        });
        s.route("/driver/order/drivingRouteUpload", req -> {
            for (JsonObject order : trip(s, req)) {
                if (!order.has("drivingRoute")) order.add("drivingRoute", new JsonArray());
                if (req.params.has("locations")) order.getAsJsonArray("drivingRoute").addAll(req.params.getAsJsonArray("locations"));
                order.addProperty("routeRemainDistance", req.str("routeRemainDistance"));
                order.addProperty("routeRemainTime", req.str("routeRemainTime"));
            }
            return null;
        });
        s.route("/driver/order/driverLocationUpload", req -> {
            JsonObject point = new JsonObject();
            for (String key : new String[]{"latitude", "longitude", "speed", "bearing", "uploadTime"}) point.addProperty(key, req.str(key));
            for (JsonObject order : trip(s, req)) {
                if (!order.has("track")) order.add("track", new JsonArray());
                order.getAsJsonArray("track").add(point);
                order.addProperty("routeRemainDistance", req.str("routeRemainDistance"));
                order.addProperty("routeRemainTime", req.str("routeRemainTime"));
            }
            return null;
        });
        // The passenger's stops, as the driver passes them.
        s.route("/driver/dispatch/driver/order/updateWayPoint", req -> {
            mine(s, req).add("orderWayPointList", req.params.get("orderWayPointList"));
            return null;
        });
        // The estimated route: straight stretches from the pickup through the stops not yet passed to the destination (metres).
        s.route("/driver/order/estimated/track", req -> {
            JsonObject order = mine(s, req);
            JsonArray points = new JsonArray();
            points.add(point(order.get("onAddrLat").getAsDouble(), order.get("onAddrLng").getAsDouble()));
            if (order.has("orderWayPointList")) {
                for (com.google.gson.JsonElement e : order.getAsJsonArray("orderWayPointList")) {
                    JsonObject stop = e.getAsJsonObject();
                    if (!stop.has("pass") || stop.get("pass").getAsInt() == 0) points.add(point(stop.get("latitude").getAsDouble(), stop.get("longitude").getAsDouble()));
                }
            }
            JsonObject to = order.getAsJsonArray("offAddressList").get(0).getAsJsonObject();
            points.add(point(to.get("addrLat").getAsDouble(), to.get("addrLng").getAsDouble()));
            StringBuilder polyline = new StringBuilder();
            double km = 0;
            for (int i = 0; i < points.size(); i++) {
                JsonObject p = points.get(i).getAsJsonObject();
                polyline.append(i == 0 ? "" : ";").append(p.get("lng").getAsDouble()).append(',').append(p.get("lat").getAsDouble());
                if (i > 0) {
                    JsonObject q = points.get(i - 1).getAsJsonObject();
                    km += ApiServer.km(q.get("lat").getAsDouble(), q.get("lng").getAsDouble(), p.get("lat").getAsDouble(), p.get("lng").getAsDouble());
                }
            }
            JsonObject step = new JsonObject();
            step.addProperty("polyline", polyline.toString());
            JsonArray steps = new JsonArray();
            steps.add(step);
            JsonObject answer = new JsonObject();
            answer.addProperty("distance", Math.round(km * 1000));
            answer.add("steps", steps);
            return answer;
        });
        // A charter's distance so far: the driver's uploaded positions (deviceId is the phone) between the times asked, in metres.
        s.route("/driver/order/deviceTrajectory", req -> {
            JsonObject driver = req.driver();
            double km = 0;
            JsonObject last = null;
            for (com.google.gson.JsonElement e : s.list("positions")) {
                JsonObject p = e.getAsJsonObject();
                String time = p.has("uploadTime") ? p.get("uploadTime").getAsString() : "";
                if (!driver.get("driverId").equals(p.get("driverId")) || time.compareTo(req.str("startTime")) < 0
                        || !req.str("endTime").isEmpty() && time.compareTo(req.str("endTime")) > 0) continue;
                if (last != null) km += ApiServer.km(last.get("latitude").getAsDouble(), last.get("longitude").getAsDouble(),
                        p.get("latitude").getAsDouble(), p.get("longitude").getAsDouble());
                last = p;
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("distance", Math.round(km * 1000));
            return answer;
        });
        // A charter starting with a car other than the driver's: the order's car is bound (the old one let go) and the driver is in the trip.
        s.route("/driver/pubVehicle/updateCharterDriverVehicleRef", req -> {
            JsonObject driver = req.driver();
            JsonObject car = s.find("vehicles", "fullPlateNo", req.str("fullPlateNo"));
            if (car == null) throw new ApiServer.ApiError(2204, "车辆不存在");
            JsonObject bound = driver.has("carResponse") ? s.find("vehicles", "vehicleId", driver.getAsJsonObject("carResponse").get("vehicleId").getAsString()) : null;
            if (car != bound && car.get("boundState").getAsInt() != 0) throw new ApiServer.ApiError(2205, "车辆已被其他司机绑定");
            if (bound != null) {
                bound.addProperty("boundState", 0);
                bound.addProperty("boundDriverName", "");
            }
            car.addProperty("boundState", 1);
            car.addProperty("boundDriverName", driver.get("name").getAsString());
            driver.addProperty("boundState", 1);
            driver.add("carResponse", car.deepCopy());
            driver.addProperty("workStatus", "1");
            if (!driver.has("onDutySince")) driver.addProperty("onDutySince", System.currentTimeMillis());
            return null;
        });
    }

    private static JsonObject point(double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("lat", lat);
        p.addProperty("lng", lng);
        return p;
    }

    /** The charter's day that the passenger's renewal or early return is asked on; else its last day. */
    private static JsonObject askedDay(ApiServer s, String carPoolNo) {
        JsonObject day = null;
        for (com.google.gson.JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("carPoolNo") || !carPoolNo.equals(o.get("carPoolNo").getAsString())) continue;
            day = o;
            if (o.has("renewalDays") && o.get("renewalDays").getAsInt() > 0 || o.has("inAdvanceDays") && o.get("inAdvanceDays").getAsInt() > 0) return o;
        }
        if (day == null) throw new ApiServer.ApiError(2601, "订单不存在");
        return day;
    }

    private static JsonObject order(ApiServer s, ApiServer.Req req) {
        JsonObject order = s.find("orders", "orderNo", req.str("orderNo").isEmpty() ? req.str("tripOrderNo") : req.str("orderNo"));
        if (order == null) throw new ApiServer.ApiError(2601, "订单不存在");
        return order;
    }

    /** The order named by the request, held by the calling driver. */
    private static JsonObject mine(ApiServer s, ApiServer.Req req) {
        JsonObject driver = req.driver();
        JsonObject order = order(s, req);
        if (!driver.get("driverId").equals(order.get("driverId"))) throw new ApiServer.ApiError(2605, "订单已改派");
        return order;
    }

    /** The calling driver's orders that an upload names: the order of that number, else those of the car pool of that number. */
    private static java.util.List<JsonObject> trip(ApiServer s, ApiServer.Req req) {
        if (s.find("orders", "orderNo", req.str("tripOrderNo")) != null) return java.util.List.of(mine(s, req));
        JsonObject driver = req.driver();
        java.util.List<JsonObject> pool = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("carPoolNo") && req.str("tripOrderNo").equals(o.get("carPoolNo").getAsString()) && driver.get("driverId").equals(o.get("driverId"))) pool.add(o);
        }
        if (pool.isEmpty()) throw new ApiServer.ApiError(2601, "订单不存在");
        return pool;
    }

    /** At the destination: the end time, the minutes on board, the kilometres from the pickup in a straight line. */
    private static void arrive(JsonObject order) {
        String end = ApiServer.now();
        order.addProperty("endTime", end);
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        order.addProperty("consumingTime", String.valueOf(java.time.Duration.between(
                java.time.LocalDateTime.parse(order.get("startTime").getAsString(), f), java.time.LocalDateTime.parse(end, f)).toMinutes()));
        JsonObject to = order.getAsJsonArray("offAddressList").get(0).getAsJsonObject();
        double dy = (to.get("addrLat").getAsDouble() - order.get("onAddrLat").getAsDouble()) * 111;
        double dx = (to.get("addrLng").getAsDouble() - order.get("onAddrLng").getAsDouble()) * 111
                * Math.cos(Math.toRadians(order.get("onAddrLat").getAsDouble()));
        order.addProperty("mileage", String.format("%.1f", Math.sqrt(dx * dx + dy * dy)));
    }

    /** The order as answered: with its fee breakdown (costResponse, as kept), the amount once the fare is in, and the number the driver calls. */
    private static JsonObject withCost(JsonObject order) {
        JsonObject answer = order.deepCopy();
        if (!answer.has("driverPsgMobile")) answer.addProperty("driverPsgMobile", order.has("passengerPhone") ? order.get("passengerPhone").getAsString() : "");
        JsonObject cost = order.has("costResponse") ? order.getAsJsonObject("costResponse").deepCopy() : new JsonObject();
        if (order.has("orderAmount")) cost.addProperty("orderAmount", order.get("orderAmount").getAsString());
        answer.add("costResponse", cost);
        return answer;
    }

    private static double num(ApiServer.Req req, String name) {
        return req.str(name).isEmpty() ? 0 : Double.parseDouble(req.str(name));
    }

    private static JsonObject carPool(JsonObject order) {
        JsonObject answer = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(withCost(order));
        answer.add("orderList", list);
        return answer;
    }
}
