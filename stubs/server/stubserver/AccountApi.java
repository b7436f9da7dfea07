/*
 * Registers the request handlers for agreements, captcha images, SMS codes, login, driver info and
 * settings, account verification, password and phone changes, cancellation, logout, WeChat binding
 * and face checks, all reading and changing the ApiServer's db and its in-memory maps. A captcha
 * image stores its code under the captchaId, and getVerificationCode removes that code and puts a
 * six-digit SMS code under the phone. Login and the verify, change-phone and cancellation paths
 * then use up that SMS code. A verification hands out a one-use account security code that
 * changePassword or changePhone removes. Login saves a session token and a refresh token, and the
 * silent login swaps an old refresh token for new ones. Alipay and video face checks are opened
 * with status 2 and polled, while the YiDun result sets status 1 directly and clears the driver's
 * needFaceIdentification.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in's start and login paths: agreements, image captcha, SMS codes, log in (password,
 * SMS code, silent with the saved tokens), driver info and the driver's app settings; and the
 * account paths: verify by SMS code or password, change password or phone, cancel the account (no
 * new login; withdrawable within a week by a session it had),
 * log out, WeChat bind/unbind; face checks (Alipay, H5 video, YiDun liveness) that clear the driver's
 * needFaceIdentification when passed.
 */
final class AccountApi {

    /** Seven-segment masks (bits a..g) for the digits drawn in captcha images. */
    private static final int[] SEGMENTS = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
    private static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private AccountApi() {
    }

    static void register(ApiServer s) {
        s.route("/order/user/agreementListMsg", req -> {
            JsonObject agreement = s.find("agreements", "scopeGroup", req.str("scopeGroup").isEmpty() ? "1" : req.str("scopeGroup"));
            if (agreement == null) throw new ApiServer.ApiError(2100, "协议不存在");
            JsonObject answer = agreement.deepCopy();
            // Pages the seed names by path are on this server.
            if (answer.get("url").getAsString().startsWith("/")) answer.addProperty("url", s.baseUrl() + answer.get("url").getAsString());
            return answer;
        });
        s.route("/authentication/captcha/baseImage", req -> {
            if (req.str("captchaId").isEmpty()) throw new ApiServer.ApiError(2101, "缺少captchaId");
            String code = s.digits(4);
            s.captchas.put(req.str("captchaId"), code);
            return captchaPng(code);
        });
        s.route("/driver/account/getVerificationCode", req -> {
            // The captcha dialog loads its image as "driver" + id and then sends the bare id.
            String expected = s.captchas.remove(req.str("captchaId"));
            if (expected == null) expected = s.captchas.remove("driver" + req.str("captchaId"));
            if (expected == null || !expected.equalsIgnoreCase(req.str("captchaCode"))) {
                throw new ApiServer.ApiError(2102, "图形验证码错误");
            }
            return sendSms(s, req.str("phone"));
        });
        s.route("/driver/account/getVerificationCodeByYd", req -> {
            if (req.str("validate").isEmpty()) throw new ApiServer.ApiError(2103, "安全验证未通过");
            return sendSms(s, req.str("phone"));
        });
        s.route("/driver/account/login", req -> login(s, req));
        // The record names the car pool of the driver's charter under way, if any, before one only accepted;
        // a self-check counts on the day it was submitted.
        s.route("/driver/account/getDriverInfo", req -> {
            JsonObject info = publicFields(req.driver());
            if (info.has("checkDay") && !java.time.LocalDate.now().toString().equals(info.get("checkDay").getAsString())) info.addProperty("checkStatus", 0);
            boolean underWay = false;
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("orderType") && "2".equals(o.get("orderType").getAsString()) && info.get("driverId").equals(o.get("driverId"))
                        && !o.has("finishTime") && !o.has("cancelReason") && (!underWay || o.get("orderStatus").getAsInt() > 2)) {
                    info.add("carPoolNo", o.has("carPoolNo") ? o.get("carPoolNo") : o.get("orderNo"));
                    underWay = o.get("orderStatus").getAsInt() > 2;
                }
            }
            return info;
        });
        s.route("/driver/account/taxiGetAppConfig", req -> req.driver().getAsJsonObject("appConfig"));
        s.route("/driver/account/taxiSaveAppConfig", req -> {
            JsonObject config = req.driver().getAsJsonObject("appConfig");
            for (Map.Entry<String, JsonElement> e : req.params.entrySet()) {
                if (config.has(e.getKey())) config.add(e.getKey(), e.getValue());
            }
            return config;
        });
        s.route("/driver/account/verifyAccountForgetPwd", req -> {
            JsonObject driver = s.find("drivers", "mobile", req.str("mobile"));
            if (driver == null || driver.has("cancelled")) throw new ApiServer.ApiError(2005, "账号不存在");
            takeSmsCode(s, req.str("mobile"), req.str("validateCode"));
            JsonObject answer = new JsonObject();
            answer.addProperty("accountSecurityCode", securityCode(s, driver));
            answer.addProperty("authorization", session(s, driver));
            return answer;
        });
        s.route("/driver/account/verifyAccount", req -> {
            JsonObject driver = req.driver();
            if ("0".equals(req.str("certificateType"))) {
                if (!driver.get("password").getAsString().equals(req.str("password"))) throw new ApiServer.ApiError(2001, "密码错误");
            } else {
                takeSmsCode(s, driver.get("mobile").getAsString(), req.str("validateCode"));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("accountSecurityCode", securityCode(s, driver));
            return answer;
        });
        s.route("/driver/account/changePassword", req -> {
            if (req.str("newPassword").isEmpty()) throw new ApiServer.ApiError(2006, "密码不能为空");
            JsonObject driver = securedDriver(s, req);
            driver.addProperty("password", req.str("newPassword"));
            driver.addProperty("isSetPwd", 1);
            return "密码修改成功";
        });
        s.route("/driver/account/changePhone", req -> {
            String mobile = req.str("newMobile");
            JsonObject driver = securedDriver(s, req);
            if (s.find("drivers", "mobile", mobile) != null) throw new ApiServer.ApiError(2007, "该手机号已被使用");
            takeSmsCode(s, mobile, req.str("validateCode"));
            driver.addProperty("mobile", mobile);
            return "手机号修改成功";
        });
        s.route("/driver/account/cancellation", req -> {
            JsonObject driver = req.driver();
            if ("0".equals(req.str("cancelType"))) {
                // Withdraws a cancellation still in its week of grace (its sessions were kept for this).
                if (!driver.has("cancelled")) throw new ApiServer.ApiError(2012, "没有待撤销的注销申请");
                driver.remove("cancelled");
                driver.remove("cancelTime");
                driver.add("status", driver.remove("statusBeforeCancel"));
                return "已撤销注销申请";
            }
            takeSmsCode(s, driver.get("mobile").getAsString(), req.str("validateCode"));
            driver.addProperty("cancelled", true);
            driver.addProperty("cancelTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            driver.add("statusBeforeCancel", driver.get("status"));
            driver.addProperty("status", 0);
            s.refreshTokens.values().removeIf(driver.get("driverId").getAsString()::equals);
            return "账号已注销";
        });
        s.route("/driver/account/logout", req -> {
            req.driver();
            s.sessions.remove(req.header("Authorization").trim());
            return "已退出登录";
        });
        s.route("/driver/account/getWxInfo", req -> req.driver().has("wechat") ? req.driver().get("wechat") : new JsonObject());
        s.route("/api/energy/DriverApp/User/BindWithWechat", req -> {
            if (req.str("code").isEmpty()) throw new ApiServer.ApiError(2008, "微信授权失败");
            JsonObject wechat = new JsonObject();
            wechat.addProperty("openId", "o" + Integer.toHexString(req.str("code").hashCode()));
            wechat.addProperty("nickName", "微信用户");
            wechat.addProperty("headImgUrl", "");
            req.driver().add("wechat", wechat);
            return "绑定成功";
        });
        s.route("/api/energy/DriverApp/User/UnBindWithWechat", req -> {
            req.driver().remove("wechat");
            return "解绑成功";
        });
        s.route("/driver/internal/pic/ebb/jobInfo", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("registerUrl", "alipays://platformapi/startapp?appId=20000067&url=" + s.baseUrl() + "/h5/alipayFace");
            answer.addProperty("outRegisterId", faceCheck(s, req, "alipay"));
            return answer;
        });
        s.route("/driver/internal/pic/ebb/registerResult", req -> {
            // Alipay reports the scan to this server (a test sets the check's status); the app polls it here.
            JsonObject check = s.find("faceChecks", "faceIdentificationId", req.str("outRegisterId"));
            if (check == null) throw new ApiServer.ApiError(2010, "人脸识别记录不存在");
            int status = check.get("status").getAsInt();
            if (status == 1) s.find("drivers", "driverId", check.get("driverId").getAsString()).addProperty("needFaceIdentification", false);
            JsonObject answer = new JsonObject();
            answer.addProperty("identificationStatus", status);
            answer.addProperty("identificationMessage", status == 1 ? "人脸识别通过" : status == 2 ? "正在查询识别结果" : "人脸识别未通过");
            return answer;
        });
        s.route("/driver/internal/pic/videoAuthUrl", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("videoCheckH5Url", s.baseUrl() + "/h5/videoAuth?faceIdentificationId=" + faceCheck(s, req, "video"));
            return answer;
        });
        s.route("/driver/account/yiDunInitFaceIdentification", req -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("faceIdentificationId", faceCheck(s, req, "yidun"));
            return answer;
        });
        s.route("/driver/account/yiDunVerifyResult", req -> {
            JsonObject check = s.find("faceChecks", "faceIdentificationId", req.str("faceIdentificationId"));
            if (check == null) throw new ApiServer.ApiError(2010, "人脸识别记录不存在");
            if (req.str("token").isEmpty()) throw new ApiServer.ApiError(2011, "缺少活体检测凭证");
            check.addProperty("status", 1);
            s.find("drivers", "driverId", check.get("driverId").getAsString()).addProperty("needFaceIdentification", false);
            JsonObject answer = new JsonObject();
            answer.addProperty("identificationStatus", 1);
            answer.addProperty("identificationMessage", "人脸识别通过");
            return answer;
        });
        s.route("/driver/account/yiDunLivenessFail", req -> {
            JsonObject check = s.find("faceChecks", "faceIdentificationId", req.str("faceIdentificationId"));
            if (check == null) throw new ApiServer.ApiError(2010, "人脸识别记录不存在");
            check.addProperty("status", 3);
            check.addProperty("errorMsg", req.str("errorMsg"));
            return "已记录";
        });
    }

    /** Opens a face check of the logged-in driver on the channel; answers its id. */
    private static String faceCheck(ApiServer s, ApiServer.Req req, String channel) {
        JsonObject check = new JsonObject();
        check.addProperty("faceIdentificationId", s.newId("F"));
        check.add("driverId", req.driver().get("driverId"));
        check.addProperty("channel", channel);
        check.addProperty("reason", req.str("reason"));
        check.addProperty("scenarioType", req.str("scenarioType"));
        check.addProperty("status", 2);
        s.list("faceChecks").add(check);
        return check.get("faceIdentificationId").getAsString();
    }

    /** Checks the code last sent to the phone and uses it up; a wrong code leaves it. */
    private static void takeSmsCode(ApiServer s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) throw new ApiServer.ApiError(2002, "验证码错误");
        s.smsCodes.remove(phone);
    }

    /** A one-use code that lets the account's password or phone be changed. */
    private static String securityCode(ApiServer s, JsonObject driver) {
        String code = s.newId("ASC") + s.digits(6);
        securityCodes(s).addProperty(code, driver.get("driverId").getAsString());
        return code;
    }

    /** The driver named by the request's account security code, else by its session. */
    private static JsonObject securedDriver(ApiServer s, ApiServer.Req req) {
        if (req.str("accountSecurityCode").isEmpty()) return req.driver();
        JsonElement driverId = securityCodes(s).remove(req.str("accountSecurityCode"));
        if (driverId == null) throw new ApiServer.ApiError(2009, "账号校验已失效，请重新校验");
        return s.find("drivers", "driverId", driverId.getAsString());
    }

    /** Account security code -> driverId, kept in the server's data. */
    private static JsonObject securityCodes(ApiServer s) {
        if (!s.db.has("accountSecurityCodes")) s.db.add("accountSecurityCodes", new JsonObject());
        return s.db.getAsJsonObject("accountSecurityCodes");
    }

    private static String session(ApiServer s, JsonObject driver) {
        String token = s.newToken(driver.get("driverId").getAsString(), TOKEN_SECONDS);
        s.sessions.put(token, driver.get("driverId").getAsString());
        return token;
    }

    private static String sendSms(ApiServer s, String phone) {
        if (!phone.matches("1\\d{10}")) throw new ApiServer.ApiError(2104, "请输入正确手机号");
        String code = s.digits(6);
        s.smsCodes.put(phone, code);
        System.out.println("[api stand-in] SMS code for " + phone + ": " + code);
        return "验证码已发送";
    }

    /** loginType 0 password, 1 SMS code, 2 silent (token + refreshToken), 3 one-click. */
    private static Object login(ApiServer s, ApiServer.Req req) {
        String mobile = req.str("mobile");
        JsonObject driver;
        switch (req.str("loginType")) {
            case "0":
                driver = s.find("drivers", "mobile", mobile);
                if (driver == null || !driver.get("password").getAsString().equals(req.str("password"))) {
                    throw new ApiServer.ApiError(2001, "账号或密码错误");
                }
                break;
            case "1":
                String code = s.smsCodes.get(mobile);
                if (code == null || !code.equals(req.str("validateCode"))) throw new ApiServer.ApiError(2002, "验证码错误");
                s.smsCodes.remove(mobile);
                driver = s.find("drivers", "mobile", mobile);
                if (driver == null) {
                    // A number with no driver yet gets a register code and no session.
                    JsonObject registration = new JsonObject();
                    registration.addProperty("mobile", mobile);
                    registration.addProperty("registerCode", s.newId("R"));
                    s.list("registrations").add(registration);
                    return registration;
                }
                break;
            case "2":
                String driverId = s.refreshTokens.remove(req.str("refreshToken"));
                if (driverId == null) throw new ApiServer.ApiError(401, "登录已失效，请重新登录", 401);
                s.sessions.remove(req.str("token").trim());
                driver = s.find("drivers", "driverId", driverId);
                break;
            default:
                throw new ApiServer.ApiError(2003, "不支持的登录方式，请使用验证码登录");
        }
        if (driver.has("cancelled")) throw new ApiServer.ApiError(2005, "账号已注销");
        String token = session(s, driver);
        String refresh = s.newId("RT") + s.digits(8);
        s.refreshTokens.put(refresh, driver.get("driverId").getAsString());
        JsonObject user = publicFields(driver);
        user.addProperty("authorization", token);
        user.addProperty("refreshToken", refresh);
        user.addProperty("loginType", req.str("loginType"));
        return user;
    }

    /** The driver's record without its password and settings. */
    private static JsonObject publicFields(JsonObject driver) {
        JsonObject copy = driver.deepCopy();
        copy.remove("password");
        copy.remove("appConfig");
        return copy;
    }

    /** A PNG of the code as seven-segment digits, Base64 encoded. */
    private static String captchaPng(String code) {
        BufferedImage image = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.DARK_GRAY);
        int[][] bars = {{3, 0, 12, 3}, {15, 3, 3, 14}, {15, 20, 3, 14}, {3, 34, 12, 3}, {0, 20, 3, 14}, {0, 3, 3, 14}, {3, 17, 12, 3}};
        for (int i = 0; i < code.length(); i++) {
            int mask = SEGMENTS[code.charAt(i) - '0'];
            for (int b = 0; b < 7; b++) {
                if ((mask >> b & 1) != 0) g.fillRect(6 + 24 * i + bars[b][0], 2 + bars[b][1], bars[b][2], bars[b][3]);
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
