package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in's registration paths: choosing the driver type with a register code, the company,
 * nation and licence-type lists, the register steps (each step's values are recorded on the driver
 * and the driver moves on to the next step), the registration agreement, withdrawing, switching
 * driver type, OCR, and photo upload (the upload policy names an upload address on this server).
 */
public final class RegisterApi {

    /** Fields each register step (its registerStatus) must carry. */
    private static final Map<Integer, String[]> REQUIRED = Map.of(
            3, new String[]{"leasesCompanyId"},
            4, new String[]{"name", "idCardNum", "idCardFront"},
            5, new String[]{"idCardBack", "idCardOnTime", "idCardOffTime"},
            6, new String[]{"peoplePic"},
            7, new String[]{"driversNum", "driversType", "cardTime"},
            8, new String[]{"certificatea", "certificateAOnPic"});
    private static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private RegisterApi() {
    }

    static void register(ApiServer s) {
        s.route("/driver/account/chooseRegisterDriverType", req -> chooseDriverType(s, req));
        s.route("/driver/account/companyList", req -> s.list("companies"));
        s.route("/general/pub/nations", req -> s.list("nations"));
        s.route("/driver/account/driverLicenseType", req -> s.list("driverLicenseTypes"));
        s.route("/driver/account/register", req -> registerStep(req.driver(), req));
        s.route("/driver/account/getRegistrationAgreement", req -> {
            req.driver();
            JsonObject agreement = new JsonObject();
            agreement.addProperty("agreementContent", s.db.get("registrationAgreement").getAsString());
            return agreement;
        });
        s.route("/driver/account/saveRegistrationAgreement", req -> {
            req.driver().addProperty("agreementSigned", true);
            return "已签署";
        });
        s.route("/driver/account/cancelRegister", req -> cancel(s, req));
        s.route("/driver/account/changeDriverType", req -> {
            JsonObject driver = req.driver();
            JsonArray types = driver.has("driverTypeList") ? driver.getAsJsonArray("driverTypeList") : new JsonArray();
            if (!types.contains(req.params.get("driverType"))) throw new ApiServer.ApiError(2210, "不可切换到该司机类型");
            driver.add("driverType", req.params.get("driverType"));
            JsonObject answer = new JsonObject();
            answer.add("driverType", driver.get("driverType"));
            return answer;
        });
        s.route("/general/file/upLoadPolicy", req -> uploadPolicy(s, req));
        s.route("/general/ocr/idCard", req -> ocr(s, req));
        s.route("/general/ocr/driverLicense", req -> ocr(s, req));
    }

    /** Audits a submitted registration: approved drivers (status 1) may work, refused ones (10) start again. */
    public static void audit(ApiServer s, String driverId, boolean approved, String failMsg) {
        JsonObject driver = s.find("drivers", "driverId", driverId);
        if (driver == null || driver.get("registerStatus").getAsInt() != -1) throw new IllegalStateException("未提交审核: " + driverId);
        driver.addProperty("registerStatus", approved ? 1 : 10);
        driver.addProperty("status", approved ? 1 : 0);
        driver.addProperty("auditFailMsg", approved ? "" : failMsg);
    }

    /** A number that got a register code becomes a driver at the company step, logged in. */
    private static Object chooseDriverType(ApiServer s, ApiServer.Req req) {
        JsonObject registration = s.find("registrations", "registerCode", req.str("registerCode"));
        if (registration == null) throw new ApiServer.ApiError(2200, "注册码无效，请重新登录");
        s.list("registrations").remove(registration);
        JsonObject driver = new JsonObject();
        String driverId = s.newId("D");
        driver.addProperty("driverId", driverId);
        driver.add("mobile", registration.get("mobile"));
        driver.addProperty("registerStatus", 3);
        driver.addProperty("status", 0);
        driver.addProperty("innerDriver", 1);
        driver.addProperty("driverType", req.params.get("driverType").getAsInt());
        driver.add("driverTypeList", new JsonArray());
        driver.getAsJsonArray("driverTypeList").add(req.params.get("driverType").getAsInt());
        driver.addProperty("isSetPwd", 0);
        driver.addProperty("workingStatus", 0);
        driver.addProperty("workStatus", "2");
        driver.addProperty("boundState", 0);
        driver.add("appConfig", s.db.getAsJsonArray("drivers").get(0).getAsJsonObject().get("appConfig").deepCopy());
        s.list("drivers").add(driver);
        String token = s.newToken(driverId, TOKEN_SECONDS);
        String refresh = s.newId("RT") + s.digits(8);
        s.sessions.put(token, driverId);
        s.refreshTokens.put(refresh, driverId);
        JsonObject user = driver.deepCopy();
        user.remove("appConfig");
        user.addProperty("authorization", token);
        user.addProperty("refreshToken", refresh);
        return user;
    }

    /** Records the step's non-empty values on the driver and moves the driver to the next step. */
    private static Object registerStep(JsonObject driver, ApiServer.Req req) {
        int step = req.params.get("registerStatus").getAsInt();
        JsonObject values = req.params.has("values") ? req.params.getAsJsonObject("values") : new JsonObject();
        for (String field : REQUIRED.getOrDefault(step, new String[0])) {
            JsonElement v = values.get(field);
            if (v == null || v.isJsonNull() || v.getAsString().trim().isEmpty()) throw new ApiServer.ApiError(2201, "请完善资料: " + field);
        }
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            boolean empty = e.getValue().isJsonNull() || e.getValue().isJsonPrimitive() && e.getValue().getAsString().isEmpty();
            if (!empty && !"phone".equals(e.getKey())) driver.add(e.getKey(), e.getValue());
        }
        if (values.has("gender") && !values.get("gender").getAsString().isEmpty()) driver.add("sex", values.get("gender"));
        int next;
        switch (step) {
            case 7:
                next = 9;
                break;
            case 9:
                next = values.has("choiceJobFlag") && values.get("choiceJobFlag").getAsBoolean() ? 8 : -1;
                break;
            case 8:
                next = -1;
                break;
            default:
                if (step < 3 || step > 8) throw new ApiServer.ApiError(2202, "注册步骤错误");
                next = step + 1;
        }
        driver.addProperty("registerStatus", next);
        return "保存成功";
    }

    /** Withdraws the registration: the driver record and its sessions go. */
    private static Object cancel(ApiServer s, ApiServer.Req req) {
        JsonObject driver = s.find("drivers", "mobile", req.str("phone"));
        if (driver == null) driver = req.driver();
        if (driver.get("registerStatus").getAsInt() == 1) throw new ApiServer.ApiError(2203, "已通过审核，无法撤销");
        s.list("drivers").remove(driver);
        String driverId = driver.get("driverId").getAsString();
        s.sessions.values().removeIf(driverId::equals);
        s.refreshTokens.values().removeIf(driverId::equals);
        return "已撤销注册申请";
    }

    /** A policy, good until it expires (as an OSS form policy is), whose host is an upload address on this server; the upload is recorded. */
    private static Object uploadPolicy(ApiServer s, ApiServer.Req req) {
        String driverId = req.driver().get("driverId").getAsString();
        String policyId = s.newId("P");
        String path = "/upload/" + policyId + "/"; // a host address, as an upload host is: it ends in "/"
        JsonObject policy = new JsonObject();
        policy.addProperty("accessKeyId", "stand-in");
        policy.addProperty("key", (req.str("subDir").isEmpty() ? "pic" : req.str("subDir")) + "/" + driverId);
        policy.addProperty("host", s.baseUrl() + path);
        policy.addProperty("policy", policyId);
        policy.addProperty("signature", s.digits(12));
        policy.addProperty("expire", System.currentTimeMillis() / 1000 + 600);
        s.route(path, upload -> {
            if (!"POST".equals(upload.method)) throw new ApiServer.ApiError(405, "只支持POST", 405);
            String type = upload.header("Content-Type");
            if (type == null || !type.startsWith("multipart/form-data")) throw new ApiServer.ApiError(2204, "缺少文件", 400);
            if (System.currentTimeMillis() / 1000 > policy.get("expire").getAsLong()) throw new ApiServer.ApiError(2205, "上传凭证已过期", 403);
            JsonObject record = new JsonObject();
            record.addProperty("driverId", driverId);
            record.addProperty("prefix", s.baseUrl() + path + policy.get("key").getAsString() + "/");
            record.addProperty("size", upload.header("Content-Length"));
            s.list("uploads").add(record);
            return "上传成功";
        });
        return policy;
    }

    /** The stand-in has no recognition engine: a photo it stored is not recognised (typed by hand), others are refused. */
    private static Object ocr(ApiServer s, ApiServer.Req req) {
        // The app names a photo host + "/" + key, and the host ends in "/": read the path's "//" as "/".
        String image = req.str("image").replaceAll("(?<!:)//", "/");
        for (JsonElement e : s.list("uploads")) {
            if (image.startsWith(e.getAsJsonObject().get("prefix").getAsString())) throw new ApiServer.ApiError(2207, "未能识别证件信息，请手动填写");
        }
        throw new ApiServer.ApiError(2206, "图片不存在，无法识别");
    }
}
