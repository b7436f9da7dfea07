/*
 * Registers request handlers on the ApiServer that read and change shared in-memory JSON
 * collections such as emergencyContacts, messages, deputies, checkInGroups, checkIns and
 * faceRecords. Each handler finds the calling driver through req.driver() and, through mine, keeps
 * only rows whose driverId matches that driver. Rejected requests are thrown as ApiServer.ApiError
 * with a numeric code. The sign-in handlers share signedToday, which matches a stored signInTime
 * by its leading date text against today's date, so signIn and scanSignIn refuse a second record
 * for the same group or qrcode id on one day. Adding a deputy removes that number's entry from
 * s.smsCodes, so each sent code can be used only once.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in's user-area paths: the driver's emergency contacts (listed, added, deleted), the
 * badges (tags) the driver holds, and the notification messages with their read state.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(ApiServer s) {
        s.route("/driver/account/getEmergencyContact", req -> mine(s, "emergencyContacts", req.driver()));
        s.route("/driver/account/addEmergencyContact", req -> {
            JsonObject driver = req.driver();
            if (req.str("contactName").isEmpty() || !req.str("contactPhone").matches("1\\d{10}")) {
                throw new ApiServer.ApiError(2301, "联系人信息有误");
            }
            JsonObject contact = new JsonObject();
            contact.addProperty("id", s.newId("C"));
            contact.addProperty("driverId", driver.get("driverId").getAsString());
            contact.addProperty("contactName", req.str("contactName"));
            contact.addProperty("contactPhone", req.str("contactPhone"));
            s.list("emergencyContacts").add(contact);
            return contact;
        });
        s.route("/driver/account/deleteEmergencyContact", req -> {
            String driverId = req.driver().get("driverId").getAsString();
            JsonObject contact = s.find("emergencyContacts", "id", req.str("contactId"));
            if (contact == null || !driverId.equals(contact.get("driverId").getAsString())) {
                throw new ApiServer.ApiError(2302, "联系人不存在");
            }
            s.list("emergencyContacts").remove(contact);
            return "删除成功";
        });
        s.route("/driver/account/tagListByDriver", req -> mine(s, "driverTags", req.driver()));
        s.route("/driver/msg/notification/list", req -> {
            JsonArray all = mine(s, "messages", req.driver());
            JsonArray page = req.page(all, "pageNo");
            JsonObject answer = new JsonObject();
            answer.add("records", page);
            answer.addProperty("total", all.size());
            return answer;
        });
        // A blank msgId marks all the driver's messages read.
        s.route("/driver/msg/notification/updateViewStatus", req -> {
            if (req.str("msgId").isBlank()) {
                for (JsonElement e : mine(s, "messages", req.driver())) e.getAsJsonObject().addProperty("viewStatus", 1);
                return "";
            }
            JsonObject message = s.find("messages", "msgId", req.str("msgId"));
            if (message == null || !message.get("driverId").getAsString().equals(req.driver().get("driverId").getAsString())) {
                throw new ApiServer.ApiError(2303, "消息不存在");
            }
            message.addProperty("viewStatus", 1);
            return "";
        });
        s.route("/driver/deputy/list", req -> {
            JsonArray numbers = new JsonArray();
            for (JsonElement e : mine(s, "deputies", req.driver())) numbers.add(e.getAsJsonObject().get("deputy"));
            return numbers;
        });
        // The deputy number must carry the SMS code last sent to it.
        s.route("/driver/deputy/add", req -> {
            JsonObject driver = req.driver();
            String code = s.smsCodes.get(req.str("deputy"));
            if (code == null || !code.equals(req.str("smsCode"))) throw new ApiServer.ApiError(2304, "验证码错误");
            if (s.find("deputies", "deputy", req.str("deputy")) != null || s.find("drivers", "mobile", req.str("deputy")) != null) {
                throw new ApiServer.ApiError(2305, "该手机号已被使用");
            }
            s.smsCodes.remove(req.str("deputy"));
            JsonObject deputy = new JsonObject();
            deputy.addProperty("driverId", driver.get("driverId").getAsString());
            deputy.addProperty("deputy", req.str("deputy"));
            s.list("deputies").add(deputy);
            return "添加成功";
        });
        s.route("/driver/deputy/delete", req -> {
            JsonObject deputy = s.find("deputies", "deputy", req.str("deputy"));
            if (deputy == null || !deputy.get("driverId").getAsString().equals(req.driver().get("driverId").getAsString())) {
                throw new ApiServer.ApiError(2306, "副号不存在");
            }
            s.list("deputies").remove(deputy);
            return "删除成功";
        });
        // The driver may sign in while a valid group is left unsigned today.
        s.route("/driver/appSignIn/canSignInCheck", req -> {
            JsonObject driver = req.driver();
            boolean anyValid = false;
            for (JsonElement e : s.list("checkInGroups")) {
                JsonObject group = e.getAsJsonObject();
                if (!group.get("valid").getAsBoolean()) continue;
                anyValid = true;
                if (!signedToday(s, driver, group.get("groupId").getAsString())) return "";
            }
            throw new ApiServer.ApiError(anyValid ? 2309 : 2308, anyValid ? "今日已签到" : "当前不可签到");
        });
        // A valid group can be signed once a day (status 1, then 2); an invalid one shows its reason.
        s.route("/driver/appSignIn/groupList", req -> {
            JsonObject driver = req.driver();
            JsonArray effective = new JsonArray();
            JsonArray invalid = new JsonArray();
            for (JsonElement e : s.list("checkInGroups")) {
                JsonObject group = e.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.add("groupId", group.get("groupId"));
                info.add("groupName", group.get("groupName"));
                info.add("msg", group.get("msg"));
                boolean valid = group.get("valid").getAsBoolean();
                info.addProperty("status", !valid ? 0 : signedToday(s, driver, group.get("groupId").getAsString()) ? 2 : 1);
                (valid ? effective : invalid).add(info);
            }
            JsonObject answer = new JsonObject();
            answer.add("effectiveGroups", effective);
            answer.add("invalidGroups", invalid);
            return answer;
        });
        s.route("/driver/appSignIn/pointList", req -> {
            req.driver();
            JsonObject group = s.find("checkInGroups", "groupId", req.str("groupId"));
            if (group == null) throw new ApiServer.ApiError(2307, "站场不存在");
            return group.get("points");
        });
        s.route("/driver/appSignIn/signIn", req -> {
            JsonObject driver = req.driver();
            JsonObject group = s.find("checkInGroups", "groupId", req.str("groupId"));
            JsonObject point = null;
            if (group != null) {
                for (JsonElement e : group.getAsJsonArray("points")) {
                    if (e.getAsJsonObject().get("pointId").getAsString().equals(req.str("pointId"))) point = e.getAsJsonObject();
                }
            }
            if (point == null || !group.get("valid").getAsBoolean()) throw new ApiServer.ApiError(2308, "当前不可签到");
            if (signedToday(s, driver, group.get("groupId").getAsString())) throw new ApiServer.ApiError(2309, "今日已签到");
            s.list("checkIns").add(checkIn(driver, group.get("groupId").getAsString(), group.get("groupName").getAsString(),
                    point.get("pointName").getAsString(), req.str("plateNo"), 1));
            return "签到成功";
        });
        // A code can be signed with once a day.
        s.route("/driver/internal/scanSignIn/qrcodeInfo", req -> {
            JsonObject driver = req.driver();
            JsonObject code = s.find("signInQrcodes", "url", req.str("url"));
            if (code == null) throw new ApiServer.ApiError(2310, "无效的签到二维码");
            boolean can = !signedToday(s, driver, code.get("qrcodeId").getAsString());
            JsonObject answer = new JsonObject();
            answer.addProperty("canSignIn", can);
            answer.add("qrcodeId", code.get("qrcodeId"));
            answer.add("signAddress", code.get("signAddress"));
            answer.addProperty("msg", can ? "请确认签到地点" : "今日已签到");
            return answer;
        });
        s.route("/driver/internal/scanSignIn/signIn", req -> {
            JsonObject driver = req.driver();
            JsonObject code = s.find("signInQrcodes", "qrcodeId", req.str("qrcodeId"));
            if (code == null) throw new ApiServer.ApiError(2310, "无效的签到二维码");
            if (signedToday(s, driver, code.get("qrcodeId").getAsString())) throw new ApiServer.ApiError(2309, "今日已签到");
            s.list("checkIns").add(checkIn(driver, code.get("qrcodeId").getAsString(), code.get("signAddress").getAsString(),
                    code.get("signAddress").getAsString(), driver.has("plateNo") ? driver.get("plateNo").getAsString() : "", 2));
            return "签到成功";
        });
        // History: the driver's sign-ins between startDate and endDate (days), newest first.
        s.route("/driver/appSignIn/historyGroupList", req -> {
            JsonArray groups = new JsonArray();
            java.util.Set<String> seen = new java.util.HashSet<>();
            for (JsonElement e : history(s, req, "")) {
                JsonObject record = e.getAsJsonObject();
                if (seen.add(record.get("groupId").getAsString())) {
                    JsonObject group = new JsonObject();
                    group.add("groupId", record.get("groupId"));
                    group.add("groupName", record.get("groupName"));
                    groups.add(group);
                }
            }
            return groups;
        });
        s.route("/driver/appSignIn/historyPage", req -> {
            JsonArray all = history(s, req, req.str("groupId"));
            JsonArray page = req.page(all, "pageNo");
            JsonObject answer = new JsonObject();
            answer.add("records", page);
            return answer;
        });
        // Traffic black points: a page searched by keyword (name or address), one point, all points.
        s.route("/driver/internal/illegal/black/point/appPageList", req -> {
            req.driver();
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("blackPoints")) {
                JsonObject point = e.getAsJsonObject();
                if (point.get("pointName").getAsString().contains(req.str("keyword"))
                        || point.get("address").getAsString().contains(req.str("keyword"))) found.add(point);
            }
            JsonArray page = req.page(found, "pageNo");
            JsonObject answer = new JsonObject();
            answer.addProperty("total", found.size());
            answer.add("records", page);
            return answer;
        });
        s.route("/driver/internal/illegal/black/point/appInfo", req -> {
            req.driver();
            JsonObject point = s.find("blackPoints", "id", req.str("id"));
            if (point == null) throw new ApiServer.ApiError(2311, "黑点不存在");
            return point;
        });
        s.route("/driver/internal/illegal/black/point/appAllPoint", req -> {
            req.driver();
            return s.list("blackPoints");
        });
        // Vehicle self-check before setting out: the items to tick, then the submitted results.
        s.route("/driver/checking/checkList", req -> {
            req.driver();
            return s.list("checkItems");
        });
        s.route("/driver/checking/submitChecking", req -> {
            JsonObject driver = req.driver();
            JsonArray results = req.params.has("infoRequestList") ? req.params.getAsJsonArray("infoRequestList") : new JsonArray();
            if (results.size() != s.list("checkItems").size()) throw new ApiServer.ApiError(2312, "自检项目不完整");
            JsonObject check = new JsonObject();
            check.add("driverId", driver.get("driverId"));
            check.addProperty("checkTime", ApiServer.now());
            check.add("results", results);
            s.list("selfChecks").add(check);
            driver.addProperty("checkStatus", 1);
            driver.addProperty("checkDay", java.time.LocalDate.now().toString());
            return "提交成功";
        });
        // The order-listening self-test: one row per check, in the app's order, judged from the
        // permissions the app reports and the driver's state here.
        s.route("/driver/account/orderTesting", req -> {
            JsonObject driver = req.driver();
            String work = driver.has("workStatus") ? driver.get("workStatus").getAsString() : "2";
            JsonArray rows = new JsonArray();
            rows.add(testRow("网络连接", true, "网络异常", "无法连接到平台，请检查您的网络情况"));
            rows.add(testRow("定位权限", "1".equals(req.str("locationAuth")), "定位权限未开启", "请在设置中允许始终访问位置信息"));
            rows.add(testRow("通知权限", "1".equals(req.str("notifyAuth")), "通知权限未开启", "请在设置中允许通知"));
            rows.add(testRow("出车状态", "0".equals(work) || "1".equals(work), "未出车", "出车后才能接单"));
            rows.add(testRow("终端状态", true, "终端离线", "请检查车载终端"));
            rows.add(testRow("人车位置", true, "人车分离", "请在车内接单"));
            rows.add(testRow("限制区域", true, "处于限制区域", "当前区域不可接单"));
            rows.add(testRow("账号检测", driver.get("status").getAsInt() == 1, "账号异常", "请联系客服"));
            return rows;
        });
        // The SOS report sent as the alarm screen dials 110: kept with where the driver was.
        s.route("/driver/account/registerAlarm", req -> {
            JsonObject driver = req.driver();
            JsonObject alarm = new JsonObject();
            alarm.add("driverId", driver.get("driverId"));
            alarm.addProperty("userPhone", req.str("userPhone"));
            alarm.addProperty("address", req.str("address"));
            alarm.addProperty("lat", req.str("lat"));
            alarm.addProperty("lng", req.str("lng"));
            alarm.addProperty("time", ApiServer.now());
            s.list("alarms").add(alarm);
            return "";
        });
        // Pushed notices, by the driver's phone, newest first; a reply marks the notice replied.
        s.route("/msg/mgmt/push/driver/list", req -> {
            String phone = req.driver().get("mobile").getAsString();
            JsonArray all = new JsonArray();
            for (JsonElement e : s.list("pushMessages")) {
                if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) all.add(e);
            }
            JsonArray page = req.page(all, "pageNo");
            return page;
        });
        // Car appearance photos: the sample shots to take, then the check of the taken ones, kept
        // as a face-check record (pattern 2) beside the face checks.
        s.route("/driver/internal/pic/picDemo", req -> {
            req.driver();
            return s.list("picDemos");
        });
        s.route("/driver/internal/pic/picCheck", req -> {
            JsonObject driver = req.driver();
            JsonArray shots = req.params.has("imgUrls") ? req.params.getAsJsonArray("imgUrls") : new JsonArray();
            for (JsonElement e : shots) {
                JsonElement url = e.getAsJsonObject().get("realImgUrl");
                if (url == null || url.isJsonNull() || url.getAsString().isEmpty()) throw new ApiServer.ApiError(2314, "照片未上传完整");
            }
            if (shots.size() != s.list("picDemos").size()) throw new ApiServer.ApiError(2314, "照片未上传完整");
            JsonObject record = new JsonObject();
            record.add("driverPhone", driver.get("mobile"));
            record.addProperty("daysAgo", 0);
            record.addProperty("identifyPatterns", 2);
            record.addProperty("identifyPatternsString", "车容车貌识别");
            record.addProperty("scenarioTypeResult", 0);
            record.addProperty("scenarioTypeResultString", req.str("reason"));
            record.add("imgUrls", shots);
            s.list("faceRecords").add(record);
            return "";
        });
        // Face-check records of one day range, newest first; identifyPatterns -1 means all.
        s.route("/driver/internal/pic/facePageList", req -> {
            String phone = req.driver().get("mobile").getAsString();
            java.time.LocalDate today = java.time.LocalDate.now();
            JsonArray found = new JsonArray();
            JsonArray all = s.list("faceRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject record = all.get(i).getAsJsonObject();
                String day = today.minusDays(record.get("daysAgo").getAsInt()).toString();
                String pattern = req.str("identifyPatterns");
                if (record.get("driverPhone").getAsString().equals(phone)
                        && day.compareTo(req.str("startDate")) >= 0 && day.compareTo(req.str("endDate")) <= 0
                        && (pattern.isEmpty() || "-1".equals(pattern) || pattern.equals(record.get("identifyPatterns").getAsString()))) {
                    JsonObject row = record.deepCopy();
                    row.addProperty("commitTime", day + " 08:30:00");
                    found.add(row);
                }
            }
            JsonArray page = req.page(found, "pageNo");
            JsonObject answer = new JsonObject();
            answer.add("records", page);
            return answer;
        });
        // Translation between driver and passenger from the stand-in's phrase book; "auto" finds
        // the source language from the text.
        s.route("/driver/internal/iflytek/translation", req -> {
            req.driver();
            String text = req.str("srcText");
            for (JsonElement e : s.list("phrases")) {
                JsonObject phrase = e.getAsJsonObject();
                for (String lg : phrase.keySet()) {
                    boolean from = "auto".equals(req.str("from")) || lg.equals(req.str("from"));
                    if (from && phrase.get(lg).getAsString().equals(text)) {
                        if (!phrase.has(req.str("to"))) throw new ApiServer.ApiError(2315, "暂不支持该语言");
                        JsonObject answer = new JsonObject();
                        answer.addProperty("src", text);
                        answer.add("dst", phrase.get(req.str("to")));
                        answer.addProperty("from", lg);
                        answer.addProperty("to", req.str("to"));
                        return answer;
                    }
                }
            }
            throw new ApiServer.ApiError(2316, "翻译失败");
        });
        // Refuelling: the fuel services the logged-in driver may pay at (the first one is used).
        s.route("/driver/refuel/getCurrentDriverRefuelInfo", req -> {
            req.driver();
            JsonObject answer = new JsonObject();
            answer.add("serviceList", s.list("refuelServices"));
            return answer;
        });
    }

    private static JsonObject testRow(String name, boolean passed, String title, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("testingName", name);
        row.addProperty("status", passed);
        row.addProperty("title", passed ? "正常" : title);
        row.addProperty("remark", passed ? "" : remark);
        return row;
    }

    private static boolean signedToday(ApiServer s, JsonObject driver, String groupId) {
        for (JsonElement e : mine(s, "checkIns", driver)) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("groupId").getAsString().equals(groupId)
                    && record.get("signInTime").getAsString().startsWith(java.time.LocalDate.now().toString())) return true;
        }
        return false;
    }

    private static JsonObject checkIn(JsonObject driver, String groupId, String groupName, String address, String plateNo, int type) {
        JsonObject record = new JsonObject();
        record.add("driverId", driver.get("driverId"));
        record.addProperty("groupId", groupId);
        record.addProperty("groupName", groupName);
        record.addProperty("signInAddress", address);
        record.addProperty("signInTime", ApiServer.now());
        record.addProperty("plateNo", plateNo);
        record.addProperty("signInType", type);
        return record;
    }

    private static JsonArray history(ApiServer s, ApiServer.Req req, String groupId) {
        JsonArray result = new JsonArray();
        JsonArray mine = mine(s, "checkIns", req.driver());
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject record = mine.get(i).getAsJsonObject();
            String day = record.get("signInTime").getAsString().substring(0, 10);
            if ((groupId.isEmpty() || groupId.equals(record.get("groupId").getAsString()))
                    && day.compareTo(req.str("startDate")) >= 0
                    && (req.str("endDate").isEmpty() || day.compareTo(req.str("endDate").substring(0, Math.min(10, req.str("endDate").length()))) <= 0)) {
                result.add(record);
            }
        }
        return result;
    }

    /** The objects of the collection that belong to the driver. */
    private static JsonArray mine(ApiServer s, String collection, JsonObject driver) {
        JsonArray result = new JsonArray();
        for (JsonElement e : s.list(collection)) {
            if (e.getAsJsonObject().get("driverId").getAsString().equals(driver.get("driverId").getAsString())) result.add(e);
        }
        return result;
    }
}
