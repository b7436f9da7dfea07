package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's relief-shift paths. A requirement (collection "reliefRequirements") has status 1
 * waiting for a response, 2 responded, 3 completed, -1 cancelled; its publisher edits or cancels
 * it while it waits, another driver responds to it and the publisher then sees the responder.
 * Share activities (seed "shareActivities", one per driver and activity) hold the driver's share
 * records ("shareRecords"), each of which takes an uploaded proof picture.
 */
final class ReliefShareApi {

    private static final String[][] REQUIRED = {
            {"plateNo", "请选择替班车辆"}, {"reliefStartTime", "请选择替班开始时间"}, {"reliefEndTime", "请选择替班结束时间"},
            {"handoverAddress", "请选择交接车地点"}, {"contactPhone", "请填写联系电话"}};

    private ReliefShareApi() {
    }

    static void register(ApiServer s) {
        s.route("/driver/relief/requirement/publish", req -> {
            JsonObject driver = req.driver();
            for (String[] field : REQUIRED) {
                if (req.str(field[0]).trim().isEmpty()) throw new ApiServer.ApiError(2960, field[1]);
            }
            JsonObject r;
            if (req.str("id").isEmpty()) {
                r = new JsonObject();
                r.addProperty("id", s.newId("R"));
                r.addProperty("publisherId", driver.get("driverId").getAsString());
                r.addProperty("driverName", driver.get("name").getAsString());
                r.addProperty("companyName", company(driver));
                s.list("reliefRequirements").add(r);
            } else {
                r = own(s, req);
            }
            for (String key : new String[]{"plateNo", "reliefStartTime", "reliefEndTime", "handoverAddress", "contactPhone", "remark"}) {
                r.addProperty(key, req.str(key));
            }
            r.add("handoverLat", req.params.get("handoverLat"));
            r.add("handoverLng", req.params.get("handoverLng"));
            r.addProperty("vehicleLine", req.str("plateNo"));
            status(r, 1);
            return r.get("id").getAsString();
        });
        s.route("/driver/relief/requirement/cancel", req -> {
            status(own(s, req), -1);
            return "已取消";
        });
        s.route("/driver/relief/requirement/response", req -> {
            JsonObject driver = req.driver();
            JsonObject r = find(s, req);
            if (r.get("publisherId").getAsString().equals(driver.get("driverId").getAsString())) {
                throw new ApiServer.ApiError(2962, "不能响应自己发布的需求");
            }
            if (r.get("status").getAsInt() != 1) throw new ApiServer.ApiError(2963, "该需求" + r.get("statusText").getAsString() + "，不能响应");
            JsonObject respond = new JsonObject();
            respond.addProperty("driverName", driver.get("name").getAsString());
            respond.addProperty("driverCertificate", driver.has("certificate") ? driver.get("certificate").getAsString() : "");
            respond.addProperty("driverMobile", driver.get("mobile").getAsString());
            respond.addProperty("companyName", company(driver));
            r.add("reliefRequirementRespond", respond);
            r.addProperty("responderId", driver.get("driverId").getAsString());
            status(r, 2);
            return "响应成功";
        });
        s.route("/driver/relief/requirement/detail", req -> find(s, req));
        s.route("/driver/relief/requirement/publishList", req -> select(s, "publisherId", req.driver(), req.str("status")));
        s.route("/driver/relief/requirement/availableList", req -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : select(s, "status", null, "1")) {
                if (!e.getAsJsonObject().get("publisherId").getAsString().equals(req.driver().get("driverId").getAsString())) open.add(e);
            }
            return open;
        });
        // The responder's lists: status 1 the responded requirements under way, 2 the completed ones.
        s.route("/driver/relief/requirement/respondList", req ->
                select(s, "responderId", req.driver(), "2".equals(req.str("status")) ? "3" : "2"));
        registerShare(s);
    }

    static void registerShare(ApiServer s) {
        s.route("/driver/internal/share/activity/activityList", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("shareActivities")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("driverId").getAsString().equals(req.driver().get("driverId").getAsString())
                        && a.get("activityName").getAsString().contains(req.str("keyword"))
                        && (req.str("startDate").isEmpty() || a.get("endValidityPeriod").getAsString().compareTo(req.str("startDate")) >= 0)
                        && (req.str("endDate").isEmpty() || a.get("beginValidityPeriod").getAsString().compareTo(req.str("endDate")) <= 0)) {
                    found.add(a);
                }
            }
            return req.page(found, "pageNo");
        });
        s.route("/driver/internal/share/activity/uploadShareDetail", req -> {
            JsonObject a = s.find("shareActivities", "driverRecordId", req.str("driverRecordId"));
            if (a == null || !a.get("driverId").getAsString().equals(req.driver().get("driverId").getAsString())) {
                throw new ApiServer.ApiError(2970, "活动不存在");
            }
            JsonObject r = new JsonObject();
            r.addProperty("detailId", s.list("shareRecords").size() + 1);
            r.add("driverRecordId", a.get("driverRecordId"));
            for (String key : new String[]{"activityName", "beginValidityPeriod", "endValidityPeriod"}) r.add(key, a.get(key));
            r.addProperty("shareName", req.str("shareName"));
            r.addProperty("shareTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            r.addProperty("shareResult", req.str("shareResult"));
            r.addProperty("shareResultDesc", "1".equals(req.str("shareResult")) ? "分享成功" : "分享失败");
            r.addProperty("shareType", req.str("shareType"));
            r.addProperty("shareTypeDesc", "1".equals(req.str("shareType")) ? "朋友圈" : "微信群");
            r.addProperty("uploadPicture", 0);
            r.addProperty("uploadPictureDesc", "未上传");
            s.list("shareRecords").add(r);
            return r.get("detailId").getAsInt();
        });
        s.route("/driver/internal/share/activity/driverRecordDetailList", req -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("shareRecords")) {
                JsonObject r = e.getAsJsonObject();
                String time = r.get("shareTime").getAsString();
                if (r.get("driverRecordId").getAsString().equals(req.str("driverRecordId"))
                        && ("-1".equals(req.str("uploadPicture")) || req.str("uploadPicture").isEmpty() || r.get("uploadPicture").getAsString().equals(req.str("uploadPicture")))
                        && (req.str("startDate").isEmpty() || time.compareTo(req.str("startDate")) >= 0)
                        && (req.str("endDate").isEmpty() || time.compareTo(req.str("endDate") + " 23:59:59") <= 0)) {
                    found.add(r);
                }
            }
            return req.page(found, "pageNo");
        });
        s.route("/driver/internal/share/activity/uploadDetailPicture", req -> {
            JsonObject r = s.find("shareRecords", "detailId", req.str("detailId"));
            if (r == null) throw new ApiServer.ApiError(2971, "分享记录不存在");
            if (req.str("pictureUrl").isEmpty()) throw new ApiServer.ApiError(2972, "请上传截图");
            r.addProperty("pictureUrl", req.str("pictureUrl"));
            r.addProperty("driverPictureType", req.str("driverPictureType"));
            r.addProperty("remark", req.str("remark"));
            r.addProperty("uploadPicture", 1);
            r.addProperty("uploadPictureDesc", "已上传");
            return "上传成功";
        });
    }

    private static String company(JsonObject driver) {
        return driver.has("leasesCompanyName") ? driver.get("leasesCompanyName").getAsString() : "";
    }

    private static void status(JsonObject r, int status) {
        r.addProperty("status", status);
        r.addProperty("statusText", status == 1 ? "待响应" : status == 2 ? "已响应" : status == 3 ? "已完成" : "已取消");
    }

    private static JsonObject find(ApiServer s, ApiServer.Req req) {
        String id = req.str("requirementId").isEmpty() ? req.str("id") : req.str("requirementId");
        JsonObject r = s.find("reliefRequirements", "id", id);
        if (r == null) throw new ApiServer.ApiError(2961, "需求不存在");
        return r;
    }

    /** The caller's own requirement, still waiting for a response. */
    private static JsonObject own(ApiServer s, ApiServer.Req req) {
        JsonObject r = find(s, req);
        if (!r.get("publisherId").getAsString().equals(req.driver().get("driverId").getAsString())) {
            throw new ApiServer.ApiError(2964, "不是您发布的需求");
        }
        if (r.get("status").getAsInt() != 1) throw new ApiServer.ApiError(2965, "该需求" + r.get("statusText").getAsString());
        return r;
    }

    /** Requirements with the given status, and when driver is given, whose `key` is that driver. */
    private static JsonArray select(ApiServer s, String key, JsonObject driver, String status) {
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list("reliefRequirements")) {
            JsonObject r = e.getAsJsonObject();
            boolean mine = driver == null || (r.has(key) && r.get(key).getAsString().equals(driver.get("driverId").getAsString()));
            if (mine && r.get("status").getAsString().equals(status)) found.add(r);
        }
        return found;
    }
}
