package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The stand-in's place search (asked by the AMap search stand-in in stubs/src): the seed's "places"
 * whose name or address holds the keywords, in the city when one is given, and within radius metres
 * of location ("lng,lat") when one is given, nearest first, each with its distance.
 */
final class PlaceApi {

    private PlaceApi() {
    }

    static void register(ApiServer s) {
        s.route("/amap/place/text", req -> {
            String keywords = req.str("keywords");
            String city = req.str("city");
            double[] at = null;
            if (!req.str("location").isEmpty()) {
                String[] lngLat = req.str("location").split(",");
                at = new double[]{Double.parseDouble(lngLat[1]), Double.parseDouble(lngLat[0])};
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("places")) {
                JsonObject place = e.getAsJsonObject().deepCopy();
                if (!place.get("name").getAsString().contains(keywords) && !place.get("address").getAsString().contains(keywords)) continue;
                if (!city.isEmpty() && !city.equals(place.get("city").getAsString())) continue;
                if (at != null) {
                    int metres = (int) metres(at[0], at[1], place.get("lat").getAsDouble(), place.get("lng").getAsDouble());
                    if (metres > Integer.parseInt(req.str("radius"))) continue;
                    place.addProperty("distance", metres);
                }
                found.add(place);
            }
            if (at != null) found.sort(Comparator.comparingInt(p -> p.get("distance").getAsInt()));
            return found;
        });
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
