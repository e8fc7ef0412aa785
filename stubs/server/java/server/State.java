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
 * devices, positions, messages ...) and settings (version, ad ...). It starts from seed.json.
 */
public final class State {
    private final Path seed;
    private JSONObject data;

    State(Path seed) throws IOException {
        this.seed = seed;
        reset();
    }

    synchronized void reset() throws IOException {
        data = JSON.parseObject(Files.readString(seed, StandardCharsets.UTF_8), Feature.OrderedField);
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
