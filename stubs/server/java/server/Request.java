package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to the stand-in server: its path, query parameters and body. */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final String body;
    private JSONObject json;

    Request(String method, String path, String rawQuery, String body) {
        this.method = method;
        this.path = path;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** The body as a JSON object (empty when there is none or it is not JSON). */
    public JSONObject json() {
        if (json == null) {
            Object parsed = null;
            try {
                parsed = body == null || body.isEmpty() ? null : JSON.parse(body);
            } catch (RuntimeException ignored) {
                // not JSON
            }
            json = parsed instanceof JSONObject ? (JSONObject) parsed : new JSONObject();
        }
        return json;
    }

    /** A parameter from the query string, else from the JSON body; "" when absent. */
    public String param(String name) {
        String value = query.get(name);
        if (value == null) {
            value = json().getString(name);
        }
        return value == null ? "" : value;
    }
}
