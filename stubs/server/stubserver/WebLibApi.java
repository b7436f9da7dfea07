package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * The stand-in's files for the app's own libraries: the update check's version file, naming the
 * newest of the seed's "appReleases" and an APK address on this server, and that APK's bytes.
 */
final class WebLibApi {

    private WebLibApi() {
    }

    static void register(ApiServer s) {
        s.route("/apk/driver-app/index.json", req -> {
            JsonObject newest = null;
            for (JsonElement e : s.list("appReleases")) {
                JsonObject release = e.getAsJsonObject();
                if (newest == null || release.get("VersionCode").getAsInt() > newest.get("VersionCode").getAsInt()) newest = release;
            }
            if (newest == null) throw new ApiServer.ApiError(404, "暂无版本", 404);
            JsonObject file = newest.deepCopy();
            String path = "/apk/driver-app/" + newest.get("ApkName").getAsString() + ".apk";
            String apk = "APK " + newest.get("VersionName").getAsString();
            s.route(path, download -> apk.getBytes(StandardCharsets.UTF_8));
            file.addProperty("ApkUrl", s.baseUrl() + path);
            return file.toString().getBytes(StandardCharsets.UTF_8);
        });
    }
}
