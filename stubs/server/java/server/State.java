package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The platform's data, kept in memory: one JSON object whose keys are collections (users,
 * devices, positions, messages ...) and settings (version, ad ...). It starts from the files in
 * stubs/server/seed.
 */
public final class State {
    private final Path seed;
    private JSONObject data;

    State(Path seed) throws IOException {
        this.seed = seed;
        reset();
    }

    /** Reads every seed/*.json: lists under the same key are joined, objects merged. */
    synchronized void reset() throws IOException {
        data = new JSONObject(true);
        try (var files = Files.list(seed)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().toList()) {
                JSONObject part = JSON.parseObject(Files.readString(file, StandardCharsets.UTF_8), Feature.OrderedField);
                for (String key : part.keySet()) {
                    Object value = part.get(key);
                    Object old = data.get(key);
                    if (old instanceof JSONArray && value instanceof JSONArray) {
                        ((JSONArray) old).addAll((JSONArray) value);
                    } else if (old instanceof JSONObject && value instanceof JSONObject) {
                        ((JSONObject) old).putAll((JSONObject) value);
                    } else {
                        data.put(key, value);
                    }
                }
            }
        }
    }

    public synchronized JSONObject data() {
        return data;
    }

    public synchronized JSONObject object(String key) {
        JSONObject o = data.getJSONObject(key);
        if (o == null) {
            o = new JSONObject(true);
            data.put(key, o);
        }
        return o;
    }

    public synchronized JSONArray list(String key) {
        JSONArray a = data.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            data.put(key, a);
        }
        return a;
    }

    /** The first entry of a collection whose field equals the value, or null. */
    public synchronized JSONObject find(String key, String field, String value) {
        for (Object o : list(key)) {
            JSONObject entry = (JSONObject) o;
            if (value != null && value.equals(entry.getString(field))) {
                return entry;
            }
        }
        return null;
    }

    /** The device with the price list ("prices") filled in where it has no price of its own. */
    public synchronized JSONObject priced(JSONObject device) {
        JSONObject priced = new JSONObject(true);
        priced.putAll(object("prices"));
        priced.putAll(device);
        return priced;
    }

    /** A file the state holds (base64 under "files", by path), or null. */
    public synchronized byte[] file(String path) {
        String data = object("files").getString(path);
        return data == null ? null : java.util.Base64.getDecoder().decode(data);
    }

    /** The next number for a collection's ids. */
    public synchronized int nextId(String key) {
        JSONObject ids = object("nextIds");
        int id = ids.getIntValue(key) + 1;
        ids.put(key, id);
        return id;
    }
}
