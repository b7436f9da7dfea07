package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's driver-home paths: going on and off duty (workStatus "0" listening, "1" in a
 * trip, "2" off duty; going on needs a bound vehicle), today's figures from the driver's finished
 * orders and time on duty, binding and unbinding vehicles, and the on-duty tip and its confirmations.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(ApiServer s) {
        for (JsonElement e : s.list("drivers")) {
            JsonObject driver = e.getAsJsonObject();
            if (!driver.has("workStatus")) driver.addProperty("workStatus", "2");
            if (!driver.has("boundState")) driver.addProperty("boundState", 0);
        }
        s.route("/driver/account/atWork", req -> {
            JsonObject driver = req.driver();
            long now = System.currentTimeMillis();
            if ("0".equals(req.str("type"))) {
                if (driver.get("boundState").getAsInt() == 0) throw new ApiServer.ApiError(2201, "车辆未绑定");
                driver.addProperty("workStatus", "0");
                driver.addProperty("onDutySince", now);
            } else {
                if ("1".equals(driver.get("workStatus").getAsString())) throw new ApiServer.ApiError(2202, "行程中不能收车");
                if (driver.has("onDutySince")) {
                    driver.addProperty("onlineMs", onlineMs(driver, now));
                    driver.remove("onDutySince");
                }
                driver.addProperty("workStatus", "2");
            }
            return driver.get("workStatus").getAsString();
        });
        s.route("/driver/report/orderStatistics", req -> todayFigures(s, req.driver()));
        s.route("/driver/order/taxi/orderStatistics", req -> {
            JsonObject figures = todayFigures(s, req.driver());
            JsonObject answer = new JsonObject();
            answer.add("orderTotalAmount", figures.get("sumOrderAmount"));
            answer.add("count", figures.get("countOrder"));
            return answer;
        });
        s.route("/driver/pubVehicle/carList", req -> {
            JsonArray cars = new JsonArray();
            for (JsonElement e : s.list("vehicles")) {
                JsonObject car = e.getAsJsonObject();
                if (car.get("fullPlateNo").getAsString().contains(req.str("fullPlateNo"))
                        && (req.str("city").isEmpty() || req.str("city").equals(car.get("city").getAsString()))) {
                    cars.add(car);
                }
            }
            return cars;
        });
        // bindState 1 unbinds the driver's vehicle; 0 (none bound) and 2 (one bound) bind the vehicle
        // named by vehicleId, by fullPlateNo, or (paramType 2) by the terminal's qrcode.
        s.route("/driver/pubVehicle/pubDriverVehicleRef", req -> {
            JsonObject driver = req.driver();
            if ("1".equals(driver.get("workStatus").getAsString()) || "0".equals(driver.get("workStatus").getAsString())) {
                throw new ApiServer.ApiError(2203, "正在上班");
            }
            JsonObject bound = driver.has("carResponse") ? s.find("vehicles", "vehicleId", driver.getAsJsonObject("carResponse").get("vehicleId").getAsString()) : null;
            if (bound != null) {
                bound.addProperty("boundState", 0);
                bound.addProperty("boundDriverName", "");
            }
            driver.remove("carResponse");
            driver.addProperty("boundState", 0);
            if ("1".equals(req.str("bindState"))) return "解绑成功";
            String way = "2".equals(req.str("paramType")) ? "扫码绑车" : req.str("vehicleId").isEmpty() ? "车牌绑车" : "选择绑车";
            JsonObject car = "2".equals(req.str("paramType")) ? s.find("vehicles", "qrcode", req.str("qrcode"))
                    : req.str("vehicleId").isEmpty() ? s.find("vehicles", "fullPlateNo", req.str("fullPlateNo"))
                    : s.find("vehicles", "vehicleId", req.str("vehicleId"));
            if (car == null) throw new ApiServer.ApiError(2204, "车辆不存在");
            if (car.get("boundState").getAsInt() != 0) throw new ApiServer.ApiError(2205, "车辆已被其他司机绑定");
            car.addProperty("boundState", 1);
            car.addProperty("boundDriverName", driver.get("name").getAsString());
            driver.addProperty("boundState", 1);
            driver.add("carResponse", car.deepCopy());
            JsonObject unlock = new JsonObject();
            unlock.addProperty("driverId", driver.get("driverId").getAsString());
            unlock.addProperty("plateNo", car.get("fullPlateNo").getAsString());
            unlock.addProperty("jobClass", car.get("taxiVehicleTypeName").getAsString());
            unlock.addProperty("bindingType", way);
            unlock.addProperty("boundDates", ApiServer.now());
            s.list("unlockRecords").add(unlock);
            return "绑定成功";
        });
        // A pushed message's receipt: the driver confirms it, once.
        s.route("/msg/mgmt/push/driver/commit", req -> {
            for (JsonElement e : s.list("pushReceipts")) {
                if (e.getAsJsonObject().get("msgPushTaskId").getAsString().equals(req.str("msgPushTaskId"))
                        && e.getAsJsonObject().get("phone").getAsString().equals(req.str("phone"))) {
                    throw new ApiServer.ApiError(2206, "已确认");
                }
            }
            JsonObject receipt = new JsonObject();
            receipt.addProperty("msgPushTaskId", req.str("msgPushTaskId"));
            receipt.addProperty("phone", req.str("phone"));
            s.list("pushReceipts").add(receipt);
            JsonObject listed = s.find("pushMessages", "msgPushTaskId", req.str("msgPushTaskId"));
            if (listed != null) listed.addProperty("replyStatus", 1); // a notice of the message centre's list
            return "";
        });
        // The home's other refreshes: rewards on offer, unread messages, charging orders, pop-up
        // ads, and the permissions the device has granted.
        s.route("/driver/account/rewardList", req -> s.list("rewards"));
        s.route("/driver/msg/notification/notViewCount", req -> {
            int unread = 0;
            for (JsonElement e : mine(s, "messages", req.driver())) {
                if (e.getAsJsonObject().get("viewStatus").getAsInt() == 0) unread++;
            }
            return unread;
        });
        s.route("/api/energy/WeChat/Electric/GetTopMarketingConfigs", req -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.list("marketingConfigs")) {
                if (e.getAsJsonObject().get("alertRangeValue").getAsString().equals(req.str("alertRangeValue"))) ads.add(e);
            }
            return ads;
        });
        // An ad of the home shown (chickStatus 0) or tapped (1): counted on its config.
        s.route("/marketing/points/marketingConfigLog/addHits", req -> {
            JsonObject config = s.find("marketingConfigs", "ConfigCode", req.str("configCode"));
            if (config == null) throw new ApiServer.ApiError(2207, "广告不存在");
            String count = "1".equals(req.str("chickStatus")) ? "clicks" : "views";
            config.addProperty(count, config.has(count) ? config.get(count).getAsInt() + 1 : 1);
            return "";
        });
        s.route("/driver/account/saveAppPermissionLog", req -> {
            JsonObject log = req.params.deepCopy();
            log.addProperty("driverId", req.driver().get("driverId").getAsString());
            s.list("permissionLogs").add(log);
            return "";
        });
        // The service score: a month starts at the driver's baseScore (100) and moves with the
        // records (scoreRecords: recordTime, projectName, score).
        s.route("/driver/app/score/month/icon", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("monthScore", String.valueOf(score(s, req.driver(), req.str("statDate"), req.str("statDate").substring(0, 7))));
            return answer;
        });
        s.route("/driver/app/score/month/index", req -> {
            JsonObject driver = req.driver();
            String day = req.str("statDate"), month = day.substring(0, 7);
            int base = driver.has("baseScore") ? driver.get("baseScore").getAsInt() : 100;
            int monthScore = score(s, driver, day, month), dayBefore = score(s, driver, java.time.LocalDate.parse(day).minusDays(1).toString(), month);
            JsonObject answer = new JsonObject();
            answer.addProperty("monthScore", String.valueOf(monthScore));
            answer.addProperty("monthScoreDifference", monthScore - base);
            answer.addProperty("dayScore", String.valueOf(monthScore));
            answer.addProperty("dayScoreDifference", day.endsWith("-01") ? monthScore - base : monthScore - dayBefore);
            answer.addProperty("ruleUrl", s.baseUrl() + "/web/score/rule");
            return answer;
        });
        s.route("/driver/app/score/month/chart", req -> {
            JsonArray chart = new JsonArray();
            String month = req.str("statisticsMonth");
            java.time.LocalDate day = java.time.LocalDate.parse(month + "-01");
            for (; day.toString().startsWith(month) && !day.isAfter(java.time.LocalDate.now()); day = day.plusDays(1)) {
                JsonObject point = new JsonObject();
                point.addProperty("day", day.getDayOfMonth() + "日");
                point.addProperty("score", score(s, req.driver(), day.toString(), month));
                chart.add(point);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("monthScore", String.valueOf(score(s, req.driver(), req.str("endDate"), month)));
            answer.add("lineChart", chart);
            return answer;
        });
        s.route("/driver/app/score/detail", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : mine(s, "scoreRecords", req.driver())) {
                String day = e.getAsJsonObject().get("recordTime").getAsString().substring(0, 10);
                if (day.compareTo(req.str("startDate")) >= 0 && day.compareTo(req.str("endDate")) <= 0) rows.add(e);
            }
            JsonArray page = req.page(rows, "pageNo");
            JsonObject answer = new JsonObject();
            answer.add("records", page);
            return answer;
        });
        // The background service: positions, the online heartbeat, and the token refresh (the
        // refresh token is spent; a new session and refresh token are given).
        s.route("/lbs/navigation/location/appUpload", req -> {
            JsonObject position = req.params.deepCopy();
            position.addProperty("driverId", req.driver().get("driverId").getAsString());
            s.list("positions").add(position);
            return "";
        });
        // The push registration id the driver's device is reached by.
        s.route("/driver/account/saveRegId", req -> {
            req.driver().addProperty("regId", req.str("regId"));
            return "";
        });
        // Receipts the home sends: a pushed order that reached the driver, a listening self-test that failed to send earlier.
        s.route("/driver/account/pushOrderCallback", req -> log(s, "pushedOrders", req));
        s.route("/driver/account/uploadOrderTestingLog", req -> log(s, "orderTestingLogs", req));
        // Whether the driver has an invitation waiting to be confirmed, before the invite page opens.
        s.route("/driver/dispatch/driver/invitation/determine", req -> mine(s, "invitations", req.driver()).size() > 0);
        s.route("/driver/account/upLoadOnlineInfo", req -> {
            JsonObject beat = req.params.deepCopy();
            beat.addProperty("driverId", req.driver().get("driverId").getAsString());
            s.list("heartbeats").add(beat);
            return "";
        });
        s.route("/driver/account/refreshToken", req -> {
            String driverId = s.refreshTokens.remove(req.str("refreshToken"));
            if (driverId == null) throw new ApiServer.ApiError(401, "登录已失效，请重新登录", 401);
            s.sessions.remove(req.str("token").trim());
            String token = s.newToken(driverId, 7 * 24 * 3600);
            s.sessions.put(token, driverId);
            String refresh = s.newId("RT") + s.digits(8);
            s.refreshTokens.put(refresh, driverId);
            JsonObject answer = new JsonObject();
            answer.addProperty("authorization", token);
            answer.addProperty("refreshToken", refresh);
            return answer;
        });
        // The app's error reports (location failures, push faults...), kept in order.
        s.route("/driver/account/elkLog", req -> {
            s.list("logs").add(req.params.deepCopy());
            return "";
        });
        // Binds (unlocks) left today and this week out of the driver's limits.
        s.route("/driver/pubVehicle/vehicleUnlockTimes", req -> unlockTimes(s, req.driver()));
        s.route("/driver/pubVehicle/vehicleUnlockHistory", req -> {
            JsonObject driver = req.driver();
            JsonObject times = unlockTimes(s, driver);
            JsonObject answer = new JsonObject();
            answer.addProperty("totalCount", times.get("weeklyTotalCount").getAsString());
            answer.addProperty("leftCount", times.get("weeklyLeftCount").getAsString());
            answer.add("vehicles", mine(s, "unlockRecords", driver));
            return answer;
        });
        // Before a scanned bind: face check or car photos as the driver's record asks.
        s.route("/driver/pubVehicle/boolNeedToBindingCheck", req -> {
            JsonObject driver = req.driver();
            JsonObject answer = new JsonObject();
            answer.addProperty("needFaceIdentification", driver.has("needFaceIdentification") && driver.get("needFaceIdentification").getAsBoolean());
            answer.addProperty("vehicleAppearanceCheck", driver.has("vehicleAppearanceCheck") && driver.get("vehicleAppearanceCheck").getAsBoolean());
            answer.addProperty("remark", "绑车前请先完成验证");
            return answer;
        });
        // Time on duty: the total of a range and the days of a month, today's from the duty state.
        s.route("/driver/app/online/sum", req -> {
            double hours = 0;
            for (JsonElement e : onlineDays(s, req.driver())) {
                String date = e.getAsJsonObject().get("date").getAsString();
                if (date.compareTo(req.str("dateStart")) >= 0 && date.compareTo(req.str("dateEnd")) <= 0) {
                    hours += e.getAsJsonObject().get("effectiveHour").getAsDouble();
                }
            }
            return hours;
        });
        s.route("/driver/app/online/detail", req -> {
            JsonArray days = new JsonArray();
            for (JsonElement e : onlineDays(s, req.driver())) {
                if (e.getAsJsonObject().get("date").getAsString().startsWith(req.str("statisticsMonth"))) days.add(e);
            }
            return days;
        });
        // A day's income: the driver's orders finished that day.
        s.route("/driver/report/orderIncomeDetail", req -> {
            JsonArray orders = new JsonArray();
            double fare = 0, other = 0, reward = 0;
            for (JsonElement e : finished(s, req.driver(), req.str("orderTime"))) {
                JsonObject order = e.getAsJsonObject();
                fare += num(order, "orderAmount");
                other += num(order, "otherFee");
                reward += num(order, "reward");
                JsonObject row = order.deepCopy();
                row.addProperty("carPoolNo", order.get("orderNo").getAsString());
                row.addProperty("actualPayAmount", String.valueOf(ApiServer.yuan(num(order, "orderAmount") + num(order, "otherFee"))));
                row.addProperty("useTime", order.get("finishTime").getAsString());
                orders.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalAmount", String.valueOf(ApiServer.yuan(fare + other + reward)));
            answer.addProperty("fare", String.valueOf(ApiServer.yuan(fare)));
            answer.addProperty("otherFee", String.valueOf(ApiServer.yuan(other)));
            answer.addProperty("reward", String.valueOf(ApiServer.yuan(reward)));
            answer.addProperty("orderCount", String.valueOf(orders.size()));
            answer.add("orders", orders);
            return answer;
        });
        // The daily rent task: a day's finished orders against the driver's rent-task thresholds.
        s.route("/driver/internal/settlement/rentTaskDetailList", req -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : finished(s, req.driver(), req.str("statDate"))) {
                JsonObject order = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("occurAmount", num(order, "orderAmount"));
                row.addProperty("occurTime", order.get("finishTime").getAsString());
                row.addProperty("reconciliationOrder", true);
                row.addProperty("tripOrderNo", order.get("orderNo").getAsString());
                row.addProperty("orderIndex", rows.size() + 1);
                rows.add(row);
            }
            return rows;
        });
        s.route("/driver/internal/settlement/rentTaskProgress", req -> {
            JsonObject driver = req.driver();
            JsonObject task = driver.has("rentTask") ? driver.getAsJsonObject("rentTask") : new JsonObject();
            double rent = num(task, "nominalRentAmount"), amount = 0;
            int needed = task.has("thresholdOrder") ? task.get("thresholdOrder").getAsInt() : 0;
            JsonArray orders = finished(s, driver, req.str("statDate"));
            for (JsonElement e : orders) amount += num(e.getAsJsonObject(), "orderAmount");
            JsonObject answer = new JsonObject();
            answer.addProperty("statDate", req.str("statDate"));
            answer.addProperty("driverRentTaskEnabled", task.size() > 0);
            answer.addProperty("nominalRentAmount", rent);
            answer.addProperty("thresholdAmount", rent);
            answer.addProperty("thresholdOrder", needed);
            answer.addProperty("totalAmount", ApiServer.yuan(amount));
            answer.addProperty("totalOrderCount", orders.size());
            answer.addProperty("amountPercent", rent > 0 ? Math.min(100, Math.round(amount * 100 / rent)) + "%" : "0%");
            answer.addProperty("orderPercent", needed > 0 ? Math.min(100, orders.size() * 100 / needed) + "%" : "0%");
            answer.addProperty("thresholdReached", rent > 0 && amount >= rent && orders.size() >= needed);
            return answer;
        });
        // The tip the driver has not yet confirmed today, or none.
        s.route("/driver/internal/departure/tip/getWarmTip", req -> {
            String key = req.driver().get("driverId").getAsString() + "@" + java.time.LocalDate.now();
            for (JsonElement e : s.list("warmTips")) {
                JsonObject tip = e.getAsJsonObject();
                boolean confirmed = false;
                for (JsonElement c : s.list("warmTipConfirms")) {
                    JsonObject record = c.getAsJsonObject();
                    confirmed |= record.get("key").getAsString().equals(key) && record.get("tipId").equals(tip.get("tipId"));
                }
                if (!confirmed) return tip;
            }
            return null;
        });
        s.route("/driver/internal/departure/tip/saveConfirmRecord", req -> {
            JsonObject record = new JsonObject();
            record.addProperty("key", req.driver().get("driverId").getAsString() + "@" + java.time.LocalDate.now());
            record.addProperty("tipId", req.str("tipId"));
            record.addProperty("plateNo", req.str("plateNo"));
            s.list("warmTipConfirms").add(record);
            return record;
        });
    }

    private static double num(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** Keeps what the request says, with the driver and the time, in the collection. */
    private static Object log(ApiServer s, String collection, ApiServer.Req req) {
        JsonObject row = req.params.deepCopy();
        row.add("driverId", req.driver().get("driverId"));
        row.addProperty("time", ApiServer.now());
        s.list(collection).add(row);
        return "";
    }

    /** The collection's records of the driver. */
    private static JsonArray mine(ApiServer s, String collection, JsonObject driver) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list(collection)) {
            if (driver.get("driverId").equals(e.getAsJsonObject().get("driverId"))) rows.add(e);
        }
        return rows;
    }

    /** The driver's orders finished on the day (yyyy-MM-dd). */
    private static JsonArray finished(ApiServer s, JsonObject driver, String day) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : mine(s, "orders", driver)) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("finishTime") && order.get("finishTime").getAsString().startsWith(day)) rows.add(order);
        }
        return rows;
    }

    /** The driver's score at the end of the day (yyyy-MM-dd) within its month (yyyy-MM). */
    private static int score(ApiServer s, JsonObject driver, String day, String month) {
        int score = driver.has("baseScore") ? driver.get("baseScore").getAsInt() : 100;
        for (JsonElement e : mine(s, "scoreRecords", driver)) {
            String time = e.getAsJsonObject().get("recordTime").getAsString();
            if (time.startsWith(month) && time.substring(0, 10).compareTo(day) <= 0) score += e.getAsJsonObject().get("score").getAsInt();
        }
        return score;
    }

    /** The driver's days on duty: the recorded ones, and today's from the duty state. */
    private static JsonArray onlineDays(ApiServer s, JsonObject driver) {
        JsonArray days = mine(s, "onlineDays", driver);
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject day = new JsonObject();
        day.addProperty("date", today.toString());
        day.addProperty("day", today.getDayOfMonth() + "日");
        day.addProperty("effectiveHour", Math.round(onlineMs(driver, System.currentTimeMillis()) / 36000.0) / 100.0);
        days.add(day);
        return days;
    }

    /** The driver's limits (unlockLimit: today, week) less the binds made today and this week. */
    private static JsonObject unlockTimes(ApiServer s, JsonObject driver) {
        JsonArray limit = driver.has("unlockLimit") ? driver.getAsJsonArray("unlockLimit") : new JsonArray();
        int daily = limit.size() > 0 ? limit.get(0).getAsInt() : 3, weekly = limit.size() > 1 ? limit.get(1).getAsInt() : 10;
        java.time.LocalDate today = java.time.LocalDate.now();
        String monday = today.minusDays(today.getDayOfWeek().getValue() - 1).toString();
        int todayCount = 0, weekCount = 0;
        for (JsonElement e : mine(s, "unlockRecords", driver)) {
            String date = e.getAsJsonObject().get("boundDates").getAsString();
            if (date.startsWith(today.toString())) todayCount++;
            if (date.compareTo(monday) >= 0) weekCount++;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("todayTotalCount", daily);
        answer.addProperty("todayLeftCount", Math.max(0, daily - todayCount));
        answer.addProperty("weeklyTotalCount", weekly);
        answer.addProperty("weeklyLeftCount", Math.max(0, weekly - weekCount));
        return answer;
    }

    /** Today's finished orders of the driver: count, amount, and minutes on duty. */
    private static JsonObject todayFigures(ApiServer s, JsonObject driver) {
        String today = java.time.LocalDate.now().toString();
        int count = 0;
        double amount = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.has("finishTime") && driver.get("driverId").equals(order.get("driverId"))
                    && order.get("finishTime").getAsString().startsWith(today)) {
                count++;
                amount += order.has("orderAmount") ? order.get("orderAmount").getAsDouble() : 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("onlineMin", onlineMs(driver, System.currentTimeMillis()) / 60000);
        answer.addProperty("sumOrderAmount", ApiServer.yuan(amount));
        answer.addProperty("countOrder", String.valueOf(count));
        return answer;
    }

    /** Time on duty so far: the closed stretches plus the open one. */
    private static long onlineMs(JsonObject driver, long now) {
        long ms = driver.has("onlineMs") ? driver.get("onlineMs").getAsLong() : 0;
        return driver.has("onDutySince") ? ms + now - driver.get("onDutySince").getAsLong() : ms;
    }
}
