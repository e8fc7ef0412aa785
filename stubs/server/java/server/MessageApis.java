package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Message centre and welfare paths: Information/bell_* and messageCenter*. The messages of each
 * device are kept under "messages" (id, sn, type: the alarm's type number, types: its name,
 * content, lat, lon, address, addtime "yyyy-MM-dd HH:mm:ss"); a user's messages are those of the
 * devices whose vid is the user's. Welfare announcements are kept under "weals" (title, content,
 * img, starttime, endtime "yyyy-MM-dd").
 */
final class MessageApis {
    private MessageApis() {
    }

    static void register(Map<String, Api> apis) {
        // One page (page number from 0, count a page) of the user's messages of the chosen types
        // (all when types is empty), newest first: "1" with datas, "0" when the page is empty.
        apis.put("/Information/bell_messageCenter", (request, state) ->
                page(request, messages(state, request.param("vip_id"), request.param("types"), "")));
        // The same, only for the devices whose name holds tname.
        apis.put("/Information/bell_messageCenterBySN", (request, state) ->
                page(request, messages(state, request.param("vip_id"), request.param("types"), request.param("tname"))));
        // Deletes the messages of the comma-separated ids: "1" when any was deleted, else "0".
        apis.put("/Information/messageCenterDelOne", (request, state) -> {
            Set<String> ids = new HashSet<>(Arrays.asList(request.param("id").split(",")));
            synchronized (state) {
                boolean removed = state.list("messages").removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
                return Api.result(removed ? "1" : "0");
            }
        });
        // Deletes every message of the user's devices: "1" done, "0" no such user.
        apis.put("/Information/messageCenterDelAll", (request, state) -> {
            String vid = request.param("vip_id");
            if (state.find("users", "vid", vid) == null) {
                return Api.result("0");
            }
            synchronized (state) {
                Set<String> sns = deviceNames(state, vid, "").keySet();
                state.list("messages").removeIf(o -> sns.contains(((JSONObject) o).getString("sn")));
            }
            return Api.result("1");
        });
        // The welfare announcements running today: "1" with datas, "0" when there are none.
        apis.put("/Information/messageCenterWeal", (request, state) -> {
            String today = Api.now().substring(0, 10);
            JSONArray datas = new JSONArray();
            for (Object o : state.list("weals")) {
                JSONObject weal = (JSONObject) o;
                if (weal.getString("starttime").compareTo(today) <= 0 && weal.getString("endtime").compareTo(today) >= 0) {
                    datas.add(weal);
                }
            }
            return datas.isEmpty() ? Api.result("0") : Api.result("1", datas);
        });
    }

    /** The user's devices whose name holds the text: sn -> name. */
    private static Map<String, String> deviceNames(State state, String vid, String text) {
        Map<String, String> names = new java.util.HashMap<>();
        for (Object o : state.list("devices")) {
            JSONObject device = (JSONObject) o;
            String owner = device.containsKey("vid") ? device.getString("vid") : device.getString("vip_id");
            String name = device.getString("tname");
            if (vid.equals(owner) && name != null && name.contains(text)) {
                names.put(device.getString("sn"), name);
            }
        }
        return names;
    }

    /** The user's messages of those types on those devices, newest first, as the app reads them. */
    private static List<JSONObject> messages(State state, String vid, String types, String tname) {
        Set<String> wanted = new HashSet<>();
        for (String type : types.split(",")) {
            if (!type.isBlank()) {
                wanted.add(type.trim());
            }
        }
        List<JSONObject> found = new ArrayList<>();
        synchronized (state) {
            Map<String, String> names = deviceNames(state, vid, tname);
            for (Object o : state.list("messages")) {
                JSONObject message = (JSONObject) o;
                String name = names.get(message.getString("sn"));
                if (name != null && (wanted.isEmpty() || wanted.contains(message.getString("type")))) {
                    JSONObject answer = new JSONObject(true);
                    answer.putAll(message);
                    answer.put("title", name);
                    answer.put("addtime", message.getString("addtime").replace('-', '/'));
                    found.add(answer);
                }
            }
        }
        found.sort((a, b) -> b.getString("addtime").compareTo(a.getString("addtime")));
        return found;
    }

    private static JSONObject page(Request request, List<JSONObject> messages) {
        int count = Integer.parseInt(request.param("count"));
        int from = Integer.parseInt(request.param("page")) * count;
        if (from >= messages.size()) {
            return Api.result("0");
        }
        return Api.result("1", new JSONArray(new ArrayList<>(messages.subList(from, Math.min(from + count, messages.size())))));
    }
}
