/*
 * Registers car-wash and safety-learning handlers over the shared washQuota, washOrders and
 * learningTasks collections, each limited to the calling driver's driverId. While registering, it
 * turns each releasedDaysAgo it finds in learningTasks into a releaseTime date string, so tasks
 * that exist at that moment get a date that taskList can compare. giveBack and evaluate accept
 * only orders still at status 1, and giveBack adds one back to the matching item unless that
 * item's limitValue is -1. updateVideoProcess caps the stored viewingDuration at videoDuration.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stand-in's car-wash and safety-learning paths. Wash: each driver's cars with their monthly
 * wash items (limitValue -1 is unlimited, overValue is what is left), the wash QR code of a car
 * with a wash left, and wash orders (washOrderStatus 1 waiting for the driver, 2 rated and signed,
 * 3 given back, which returns the wash to the quota). Learning: tasks with their videos; progress
 * reports keep each video's watched time, a video is watched once reported finished (the progress
 * report that the app sends after the finish report carries the same seconds, counted there once),
 * a task's progressStatus turns 1 when all its videos are watched, and it can then be signed.
 */
final class WashVideoApi {

    private WashVideoApi() {
    }

    static void register(ApiServer s) {
        // Seeded tasks name their release as days before today.
        for (JsonElement e : s.list("learningTasks")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("releasedDaysAgo")) {
                t.addProperty("releaseTime", new SimpleDateFormat("yyyy-MM-dd 08:00:00").format(new Date(System.currentTimeMillis() - t.remove("releasedDaysAgo").getAsLong() * 86_400_000L)));
            }
        }
        s.route("/driver/vehicle/wash/surplusWithItem", req -> mine(s, "washQuota", req.driver()));
        s.route("/saas/openapi/vehicle/wash/getQrcodeInfo", req -> {
            JsonObject car = carQuota(s, req.driver(), req.str("plateNo"));
            boolean left = false;
            for (JsonElement e : car.getAsJsonArray("item")) {
                JsonObject item = e.getAsJsonObject();
                left |= item.get("limitValue").getAsInt() == -1 || item.get("overValue").getAsInt() > 0;
            }
            if (!left) throw new ApiServer.ApiError(2301, car.get("plateNo").getAsString() + "本月洗车次数已用完");
            String code = "WASH-" + car.get("plateNo").getAsString() + "-" + s.digits(8);
            car.addProperty("qrcode", code);
            return code;
        });
        s.route("/driver/vehicle/wash/order/list", req -> {
            JsonArray orders = new JsonArray();
            boolean pending = "1".equals(req.str("washOrderStatus"));
            for (JsonElement e : mine(s, "washOrders", req.driver())) {
                JsonObject o = e.getAsJsonObject();
                if (pending != (o.get("washOrderStatus").getAsInt() == 1)) continue;
                if (!o.get("plateNo").getAsString().contains(req.str("plateNo"))) continue;
                if (!o.get("createTime").getAsString().startsWith(req.str("timeStr"))) continue;
                orders.add(o);
            }
            return orders;
        });
        s.route("/driver/vehicle/wash/order/info", req -> order(s, req));
        s.route("/driver/vehicle/wash/giveBack", req -> {
            JsonObject o = pendingOrder(s, req);
            setStatus(o, 3, "已退回");
            for (JsonElement e : carQuota(s, req.driver(), o.get("plateNo").getAsString()).getAsJsonArray("item")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("itemName").getAsString().equals(o.get("serviceItem").getAsString()) && item.get("limitValue").getAsInt() != -1) {
                    item.addProperty("overValue", item.get("overValue").getAsInt() + 1);
                }
            }
            return "退回成功";
        });
        s.route("/driver/vehicle/wash/evaluate", req -> {
            JsonObject o = pendingOrder(s, req);
            int stars = req.params.get("starRating").getAsInt();
            if (stars < 1 || stars > 5) throw new ApiServer.ApiError(2303, "请您对本次服务做出评价");
            if (req.str("signUrl").isEmpty()) throw new ApiServer.ApiError(2304, "请您签名验收");
            o.addProperty("starRating", stars);
            o.addProperty("signUrl", req.str("signUrl"));
            setStatus(o, 2, "已完成");
            return "评价成功";
        });

        s.route("/driver/internal/safety/learning/taskList", req -> {
            JsonArray all = new JsonArray();
            int status = req.params.has("progressStatus") ? req.params.get("progressStatus").getAsInt() : -1;
            for (JsonElement e : mine(s, "learningTasks", req.driver())) {
                JsonObject t = e.getAsJsonObject();
                String day = t.get("releaseTime").getAsString().substring(0, 10);
                if ((status == -1 || status == t.get("progressStatus").getAsInt())
                        && t.get("taskName").getAsString().contains(req.str("keyword"))
                        && (req.str("startDate").isEmpty() || day.compareTo(req.str("startDate")) >= 0)
                        && (req.str("endDate").isEmpty() || day.compareTo(req.str("endDate")) <= 0)) {
                    all.add(t);
                }
            }
            return req.page(all, "pageNo");
        });
        s.route("/driver/internal/safety/learning/taskVideos", req -> task(s, req));
        s.route("/driver/internal/safety/learning/videoDetail", req -> video(s, req)[1]);
        s.route("/driver/internal/safety/learning/updateVideoProcess", req -> {
            JsonObject v = video(s, req)[1];
            watched(v, req.params.get("currentViewingDuration").getAsInt(), req.params.get("viewingDuration").getAsInt());
            return v;
        });
        s.route("/driver/internal/safety/learning/finishWatching", req -> {
            JsonObject[] tv = video(s, req);
            JsonObject t = tv[0];
            tv[1].addProperty("progressStatus", 1);
            tv[1].addProperty("progressStatusText", "已完成");
            boolean all = true;
            for (JsonElement e : t.getAsJsonArray("videos")) all &= e.getAsJsonObject().get("progressStatus").getAsInt() == 1;
            if (all) {
                t.addProperty("progressStatus", 1);
                t.addProperty("progressStatusText", "已完成");
            }
            JsonObject answer = new JsonObject();
            answer.add("taskProgressId", t.get("taskProgressId"));
            answer.add("progressStatus", t.get("progressStatus"));
            answer.add("signatureStatus", t.get("signatureStatus"));
            return answer;
        });
        s.route("/driver/internal/safety/learning/signature", req -> {
            JsonObject t = task(s, req);
            if (t.get("progressStatus").getAsInt() != 1) throw new ApiServer.ApiError(2311, "请先看完任务的全部视频");
            if (t.get("signatureStatus").getAsInt() == 1) throw new ApiServer.ApiError(2312, "任务已签名");
            if (req.str("signatureUrl").isEmpty()) throw new ApiServer.ApiError(2313, "请先签名");
            t.addProperty("signatureStatus", 1);
            t.addProperty("signatureUrl", req.str("signatureUrl"));
            t.addProperty("signTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return "签名成功";
        });
        s.route("/driver/internal/safety/learning/signedList", req -> {
            JsonObject driver = req.driver();
            JsonArray signed = new JsonArray();
            for (JsonElement e : mine(s, "learningTasks", driver)) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("signatureStatus").getAsInt() != 1 || !t.get("taskName").getAsString().contains(req.str("keyword"))) continue;
                String day = t.get("signTime").getAsString().substring(0, 10);
                if (!req.str("startDate").isEmpty() && day.compareTo(req.str("startDate")) < 0
                        || !req.str("endDate").isEmpty() && day.compareTo(req.str("endDate")) > 0) continue;
                JsonObject r = new JsonObject();
                for (String key : new String[]{"taskProgressId", "taskName", "signTime", "signatureUrl"}) r.add(key, t.get(key));
                r.add("driverName", driver.get("name"));
                signed.add(r);
            }
            return req.page(signed, "pageNo");
        });
        s.route("/driver/internal/safety/learning/unfinishedTaskList", req -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : mine(s, "learningTasks", req.driver())) {
                if (e.getAsJsonObject().get("signatureStatus").getAsInt() == 0) open.add(e);
            }
            return open;
        });
    }

    /** The entries of the collection that belong to the driver. */
    private static JsonArray mine(ApiServer s, String collection, JsonObject driver) {
        JsonArray list = new JsonArray();
        for (JsonElement e : s.list(collection)) {
            if (e.getAsJsonObject().get("driverId").getAsString().equals(driver.get("driverId").getAsString())) list.add(e);
        }
        return list;
    }

    private static JsonObject carQuota(ApiServer s, JsonObject driver, String plateNo) {
        for (JsonElement e : mine(s, "washQuota", driver)) {
            if (e.getAsJsonObject().get("plateNo").getAsString().equals(plateNo)) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(2300, "车辆不存在");
    }

    private static JsonObject order(ApiServer s, ApiServer.Req req) {
        for (JsonElement e : mine(s, "washOrders", req.driver())) {
            if (e.getAsJsonObject().get("washOrderNo").getAsString().equals(req.str("washOrderNo"))) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(2305, "洗车工单不存在");
    }

    private static JsonObject pendingOrder(ApiServer s, ApiServer.Req req) {
        JsonObject o = order(s, req);
        if (o.get("washOrderStatus").getAsInt() != 1) throw new ApiServer.ApiError(2302, "工单已处理");
        return o;
    }

    private static void setStatus(JsonObject o, int status, String desc) {
        o.addProperty("washOrderStatus", status);
        o.addProperty("washOrderStatusDesc", desc);
    }

    private static JsonObject task(ApiServer s, ApiServer.Req req) {
        for (JsonElement e : mine(s, "learningTasks", req.driver())) {
            if (e.getAsJsonObject().get("taskProgressId").getAsString().equals(req.str("taskProgressId"))) return e.getAsJsonObject();
        }
        throw new ApiServer.ApiError(2310, "学习任务不存在");
    }

    /** The task and the driver's video whose videoProgressId the request names. */
    private static JsonObject[] video(ApiServer s, ApiServer.Req req) {
        for (JsonElement e : mine(s, "learningTasks", req.driver())) {
            for (JsonElement v : e.getAsJsonObject().getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("videoProgressId").getAsString().equals(req.str("videoProgressId"))) {
                    return new JsonObject[]{e.getAsJsonObject(), v.getAsJsonObject()};
                }
            }
        }
        throw new ApiServer.ApiError(2314, "视频不存在");
    }

    /** Adds the seconds watched since the last report (within the video's length) and keeps where the driver stopped. */
    private static void watched(JsonObject v, int seconds, int position) {
        int length = v.get("videoDuration").getAsInt();
        v.addProperty("viewingDuration", Math.min(length, v.get("viewingDuration").getAsInt() + seconds));
        v.addProperty("lastViewingDuration", Math.min(position, length));
    }
}
