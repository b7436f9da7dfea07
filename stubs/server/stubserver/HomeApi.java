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
        // bindState 0 binds vehicleId to the driver; any other value unbinds the driver's vehicle.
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
            if (!"0".equals(req.str("bindState"))) return "解绑成功";
            JsonObject car = s.find("vehicles", "vehicleId", req.str("vehicleId"));
            if (car == null) throw new ApiServer.ApiError(2204, "车辆不存在");
            if (car.get("boundState").getAsInt() != 0) throw new ApiServer.ApiError(2205, "车辆已被其他司机绑定");
            car.addProperty("boundState", 1);
            car.addProperty("boundDriverName", driver.get("name").getAsString());
            driver.addProperty("boundState", 1);
            driver.add("carResponse", car.deepCopy());
            return "绑定成功";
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
        answer.addProperty("sumOrderAmount", amount);
        answer.addProperty("countOrder", String.valueOf(count));
        return answer;
    }

    /** Time on duty so far: the closed stretches plus the open one. */
    private static long onlineMs(JsonObject driver, long now) {
        long ms = driver.has("onlineMs") ? driver.get("onlineMs").getAsLong() : 0;
        return driver.has("onDutySince") ? ms + now - driver.get("onDutySince").getAsLong() : ms;
    }
}
