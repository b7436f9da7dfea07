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
            int size = req.str("pageSize").isEmpty() ? 20 : Integer.parseInt(req.str("pageSize"));
            int from = ((req.str("pageNo").isEmpty() ? 1 : Integer.parseInt(req.str("pageNo"))) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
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
