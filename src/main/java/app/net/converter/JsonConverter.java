/*
 * Converts request bodies with Gson. requestBodyConverter sends the JSON text as bytes in the
 * default charset. bodyToParamsConverter parses that JSON with org.json and recursively turns
 * objects into HashMaps and arrays into Lists.
 */
package app.net.converter;

import com.google.gson.Gson;
import com.briroria.draritra.coach.client.lib_net.converter.BaseConverter;
import com.briroria.draritra.coach.client.lib_utils.other.DefaultUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter<T> extends BaseConverter<T> {

    @Override
    public HashMap<String, Object> bodyToParamsConverter(T t) {
        Gson gson = new Gson();
        try {
            String json = gson.toJson(t);

            // The JSONObject constructor throws if the JSON is not an object; a list body, or a
            // null body that Gson writes as "null", ends in the catch and returns null.
            JSONObject jsonObject = new JSONObject(json);
            return jsonToMap(jsonObject);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public byte[] requestBodyConverter(T t) {
        Gson gson = new Gson();
        String result = gson.toJson(t);
        return result.getBytes(DefaultUtils.DEFAULT_CHARSET);
    }

    public static HashMap<String, Object> jsonToMap(JSONObject jsonObject) throws JSONException {
        HashMap<String, Object>  data = new HashMap<>();
        if (jsonObject != JSONObject.NULL) {
            data = jsonObjectToMap(jsonObject);
        }

        return data;
    }

    public static List<Object> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        List<Object> data = new ArrayList<>();

        for (int i = 0; i < jsonArray.length(); i++) {
            // Other values stay as org.json returns them: strings, booleans, numbers, or
            // JSONObject.NULL for a JSON null. Example: {"a":[1,{"b":2}]} becomes a map with a =
            // [1, {b=2}].
            Object value = jsonArray.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }

            data.add(value);
        }

        return data;
    }

    public static HashMap<String, Object> jsonObjectToMap(JSONObject jsonObject)
            throws JSONException {
        HashMap<String, Object> data = new HashMap<>();

        Iterator<String> keyIterator = jsonObject.keys();
        while (keyIterator.hasNext()) {
            String key = keyIterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }

            // A HashMap is used, so key order from the JSON is not kept.
            data.put(key, value);
        }

        return data;
    }
}
