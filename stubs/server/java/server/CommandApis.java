/*
 * Registers handlers into a path-to-handler map so that each request reads and changes shared
 * lists in State: devices, commands, the per-device speed, fence and area settings (one record per
 * t_id, created on first save), sounds, polygons and alarmTests. Command paths find the device by
 * sn, then t_id, then sim, and append the call to "commands" before anything else. They change
 * device fields or "stat" bits only when the device's "feedback" is empty or "1", or when the path
 * is one of PLATFORM_RECORDS. commLY also stores a generated silent MP3 under "files" and adds a
 * matching entry to "sounds". Alarm tests succeed only for channels listed in "pushopen", which
 * commUpCarID and checkCode switch on or off.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Remote command, alarm and fence paths: Command/*, Remind/*, polygon fences, and the command
 * screen's own device and account look-ups. Every command is kept in "commands" (path, device,
 * parameters, time) and changes the device as the real device would once it acts on it, which it
 * does when its "feedback" field is "1" (done): "2" (failed) and "3" (no answer yet) leave it as it
 * was. The feedback path answers from the device's last command and that field.
 */
final class CommandApis {
    private CommandApis() {
    }

    /** The bits of a device's "stat" the commands change (listen-in, power-cut alarm, vibration alarm, oil cut, armed). */
    private static final int LISTEN_ANY = 0x200000, LISTEN_OWNER = 0x100000, POWER_CUT_ALARM = 0x40000, SHAKE_ALARM = 0x20000, OIL_CUT = 4, ARMED = 2;

    /** Paths that change the platform's own records (what the app writes back, alarm channels, the offline watch), not the device. */
    private static final Set<String> PLATFORM_RECORDS = Set.of("commUpCarID", "commUpStat", "commOfflineWarn");

    /** Models whose work mode the app reads from gztime03ddj, in the form their work-mode screen sends (WorkModelActivity). */
    private static final Set<String> WORK_SCREEN_MODELS = Set.of("A16R", "Q15");

    static void register(Map<String, Api> apis) {
        // the command screen's device data: bcx_selTerGZ is what it loads on every resume
        apis.put("/Terminal/bcx_selTerGZ", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            return device == null ? Api.result("0") : Api.result("1", TerminalApis.row(state.priced(device)));
        });
        apis.put("/Terminal/selTerGZ", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            if (device == null) {
                return Api.result("0");
            }
            JSONObject datas = new JSONObject(true);
            datas.put("isdb", device.getString("isdb"));
            return Api.result("1", datas);
        });

        // alarm settings kept per device: overspeed (CS), circular fence (WL), area (QY)
        apis.put("/Command/selCS", (request, state) -> setting(state, "speedAlarms", request));
        apis.put("/Command/selWL", (request, state) -> setting(state, "fences", request));
        apis.put("/Command/selQY", (request, state) -> setting(state, "areaAlarms", request));
        apis.put("/Command/upOrAddCS", (request, state) -> save(state, "speedAlarms", request, "aco", "spe"));
        apis.put("/Command/upOrAddQY", (request, state) -> save(state, "areaAlarms", request, "plateaco", "platetypes", "platename"));
        apis.put("/Command/upOrAddWL", (request, state) -> {
            Object answer = save(state, "fences", request, "aco", "rad", "lon", "lat");
            JSONObject fence = findByTid(state, "fences", request.param("t_id"));
            if (fence != null && fence.getString("typ") == null) {
                fence.put("typ", "2");
            }
            return answer;
        });
        apis.put("/Command/upWL", (request, state) -> {
            if (findByTid(state, "fences", request.param("t_id")) == null) {
                return Api.result("0");
            }
            return save(state, "fences", request, "aco", "rad", "lon", "lat");
        });
        apis.put("/Command/upBtnWL", (request, state) -> {
            if (findByTid(state, "fences", request.param("t_id")) == null) {
                return Api.result("0");
            }
            return save(state, "fences", request, "aco");
        });
        apis.put("/Command/upInOrOutWL", (request, state) -> {
            if (findByTid(state, "fences", request.param("t_id")) == null) {
                return Api.result("0");
            }
            return save(state, "fences", request, "typ");
        });

        // commands sent to the device
        for (String path : new String[]{"commDM", "commSOS", "commUpTel", "commUpCarID", "commZD", "commUpStat", "commGZ",
                "commGZByMsg", "commDB", "commLowVoltage", "commAcc", "commDG", "commXS", "commDD", "commYL", "commChange", "commJT",
                "commOfflineWarn", "commCQ", "commCZ", "commJJDW", "commYGGJ", "commRemotePower", "commSendDB", "upCountBJ",
                "commLY", "commskLY", "commzdLY"}) {
            apis.put("/Command/" + path, (request, state) -> command(state, path, request));
        }
        apis.put("/Command/selFeedback", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            JSONObject last = null;
            for (Object o : state.list("commands")) {
                JSONObject c = (JSONObject) o;
                if (device != null && device.getString("sn").equals(c.getString("sn"))) {
                    last = c;
                }
            }
            if (last == null) {
                return Api.result("0");
            }
            String feedback = device.getString("feedback");
            feedback = feedback == null || feedback.isEmpty() ? "1" : feedback;
            JSONObject datas = new JSONObject(true);
            datas.put("content", "1".equals(feedback) ? "命令设置成功!" : "设备未响应，请稍后再试");
            return Api.result(feedback, datas);
        });

        // alarm channel tests
        apis.put("/Remind/remindTestAPP", (request, state) -> remind(state, "APP", request));
        apis.put("/Remind/remindTestWX", (request, state) -> remind(state, "WX", request));
        apis.put("/Remind/remindTestTEL", (request, state) -> remind(state, "TEL", request));
        apis.put("/Remind/remindTestMSG", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            if (device == null || !(device.getIntValue("simmsg") > 0)) {
                return Api.result("0");
            }
            JSONObject answer = remind(state, "MSG", request);
            if ("1".equals(answer.getString("result"))) {
                device.put("simmsg", String.valueOf(device.getIntValue("simmsg") - 1));
            }
            return answer;
        });
        apis.put("/config/getWarnMsg", (request, state) -> Api.result("1", state.object("warnMsg")));

        // the alarm number: a phone other than the account's own needs the code /Login/sendCode sent to it
        apis.put("/Login/checkCode", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            if (device == null) {
                return Api.result("2");
            }
            String tel = request.param("tel");
            JSONObject owner = state.find("users", "vid", device.getString("vid"));
            boolean own = owner != null && (tel.equals(owner.getString("tel")) || tel.equals(owner.getString("loginname")));
            if (!own) {
                // the code the account paths sent to this phone (/Login/sendCode)
                String checked = AccountApis.checkCode(state, tel, "update", request.param("code"));
                if (!"1".equals(checked)) {
                    return Api.result("3".equals(checked) ? "13004" : "13001");
                }
            }
            device.put("sosnumber", tel);
            switchChannel(device, request.param("name"));
            return Api.result("1");
        });
        apis.put("/Login/userInfo", (request, state) -> {
            JSONObject user = state.find("users", "vid", request.param("vipId"));
            if (user == null) {
                return Api.result("0");
            }
            JSONObject datas = new JSONObject(true);
            datas.put("vid", user.getString("vid"));
            datas.put("loginname", user.getString("loginname"));
            datas.put("tel", user.getString("tel"));
            datas.put("wxbd", user.getString("wxbd"));
            return Api.result("1", datas);
        });

        // voice recordings
        apis.put("/Command/selSoundPage", (request, state) -> {
            JSONObject device = device(state, request.param("sn"));
            if (device == null) {
                return Api.result("0");
            }
            JSONArray page = new JSONArray();
            for (Object o : state.list("sounds")) {
                if (device.getString("sn").equals(((JSONObject) o).getString("sn"))) {
                    page.add(o);
                }
            }
            JSONObject answer = Api.result(page.isEmpty() ? "0" : "1", page);
            answer.put("recordNum", device.getString("recordNum") == null ? "0" : device.getString("recordNum"));
            answer.put("recordExist", device.getString("recordExist") == null ? "0" : device.getString("recordExist"));
            return answer;
        });
        apis.put("/Command/delAllSound", (request, state) -> {
            state.list("sounds").removeIf(o -> request.param("sn").equals(((JSONObject) o).getString("sn")));
            return Api.result("1");
        });
        apis.put("/Command/upSound", (request, state) -> {
            JSONObject sound = state.find("sounds", "id", request.param("id"));
            if (sound == null) {
                return Api.result("0");
            }
            sound.put("state", "1");
            return Api.result("1");
        });
        // delSound: "id" is the JSON text {"datas": [{"id": ...}, ...]} of the recordings to delete
        apis.put("/Command/delSound", (request, state) -> {
            for (Object o : JSON.parseObject(request.param("id")).getJSONArray("datas")) {
                state.list("sounds").remove(state.find("sounds", "id", ((JSONObject) o).getString("id")));
            }
            return Api.result("1");
        });
        apis.put("/Command/collectLY", (request, state) -> {
            for (Object o : state.list("sounds")) {
                if (request.param("id").equals(((JSONObject) o).getString("id"))) {
                    ((JSONObject) o).put("isCollect", request.param("isCollect"));
                    return Api.result("1");
                }
            }
            return Api.result("0");
        });

        // polygon fences of an account
        apis.put("/tbtermpolygon/getWlList", (request, state) -> {
            JSONArray list = new JSONArray();
            for (Object o : state.list("polygons")) {
                if (request.param("vipId").equals(((JSONObject) o).getString("vipId"))) {
                    list.add(o);
                }
            }
            return list.isEmpty() ? Api.result("0") : Api.result("1", list);
        });
        apis.put("/tbtermpolygon/getById", (request, state) -> {
            JSONObject polygon = polygon(state, request);
            return polygon == null ? Api.result("0") : Api.result("1", polygon);
        });
        apis.put("/tbtermpolygon/updateAco", (request, state) -> {
            JSONObject polygon = polygon(state, request);
            if (polygon == null) {
                return Api.result("0");
            }
            polygon.put("aco", request.json().containsKey("aco") ? request.json().getIntValue("aco") : Integer.parseInt(request.param("aco")));
            return Api.result("1");
        });
        apis.put("/tbtermpolygon/delWlById", (request, state) -> {
            JSONObject polygon = polygon(state, request);
            if (polygon == null) {
                return Api.result("0");
            }
            state.list("polygons").remove(polygon);
            return Api.result("1");
        });
        apis.put("/tbtermpolygon/getTerminalList", (request, state) -> {
            JSONArray list = new JSONArray();
            for (Object o : state.list("devices")) {
                JSONObject device = (JSONObject) o;
                if (request.param("vipId").equals(device.getString("vid"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("sn", device.getString("sn"));
                    item.put("tName", device.getString("tname"));
                    item.put("check", "0");
                    list.add(item);
                }
            }
            return list.isEmpty() ? Api.result("0") : Api.result("1", list);
        });
        apis.put("/tbtermpolygon", (request, state) -> {
            String vipId = request.param("vipId");
            if (state.find("users", "vid", vipId) == null || request.param("lonlattwo").split(",").length < 3) {
                return Api.result("0");
            }
            JSONObject polygon = request.param("id").isEmpty() || "0".equals(request.param("id")) ? null : polygon(state, request);
            if (polygon == null) {
                polygon = new JSONObject(true);
                polygon.put("id", state.nextId("polygons"));
                polygon.put("vipId", vipId);
                polygon.put("addtime", Api.now());
                state.list("polygons").add(polygon);
            }
            for (String key : new String[]{"sn", "tname", "lonlattwo", "wlname", "typ"}) {
                polygon.put(key, request.param(key));
            }
            polygon.put("aco", request.param("aco").isEmpty() ? 1 : Integer.parseInt(request.param("aco")));
            return Api.result("1", polygon);
        });
    }

    /** The device a serial number stands for, or null. */
    static JSONObject device(State state, String sn) {
        return sn == null || sn.isEmpty() ? null : state.find("devices", "sn", sn);
    }

    /** The device a command names, by sn, else by t_id. */
    private static JSONObject commandDevice(State state, Request request) {
        JSONObject device = device(state, request.param("sn"));
        return device != null ? device : state.find("devices", "t_id", request.param("t_id"));
    }

    private static JSONObject findByTid(State state, String key, String tid) {
        return state.find(key, "t_id", tid);
    }

    private static Object setting(State state, String key, Request request) {
        JSONObject device = commandDevice(state, request);
        if (device == null) {
            return Api.result("0");
        }
        JSONObject setting = findByTid(state, key, device.getString("t_id"));
        return setting == null ? Api.result("0") : Api.result("1", setting);
    }

    private static Object save(State state, String key, Request request, String... fields) {
        JSONObject device = commandDevice(state, request);
        if (device == null) {
            return Api.result("0");
        }
        JSONObject setting = findByTid(state, key, device.getString("t_id"));
        if (setting == null) {
            setting = new JSONObject(true);
            setting.put("t_id", device.getString("t_id"));
            setting.put("sn", device.getString("sn"));
            state.list(key).add(setting);
        }
        for (String field : fields) {
            if (request.json().containsKey(field) || request.query.containsKey(field)) {
                setting.put(field, request.param(field));
            }
        }
        if (key.equals("fences") && !request.param("lat").isEmpty()) {
            // the fence screen reads the centre both as the map shows it and as the device reports it
            for (String[] pair : new String[][]{{"glat", "lat"}, {"glon", "lon"}, {"oldlat", "lat"}, {"oldlon", "lon"}}) {
                setting.put(pair[0], request.param(pair[1]));
            }
        }
        record(state, device, key, request);
        return Api.result("1");
    }

    private static void record(State state, JSONObject device, String path, Request request) {
        JSONObject command = new JSONObject(true);
        command.put("path", path);
        command.put("sn", device.getString("sn"));
        command.put("params", request.json().isEmpty() ? new JSONObject(new java.util.LinkedHashMap<>(request.query)) : request.json());
        command.put("time", Api.now());
        state.list("commands").add(command);
    }

    /** A command the device carries out: recorded, and the device's state changed as it would change. */
    private static Object command(State state, String path, Request request) {
        JSONObject device = commandDevice(state, request);
        if (device == null) {
            device = state.find("devices", "sim", request.param("sim"));
        }
        if (device == null) {
            return Api.result("0");
        }
        record(state, device, path, request);
        String feedback = device.getString("feedback");
        if (!PLATFORM_RECORDS.contains(path) && !(feedback == null || feedback.isEmpty() || "1".equals(feedback))) {
            return Api.result("1");
        }
        String type = request.param("type");
        String types = request.param("types");
        switch (path) {
            case "commDM" -> setBit(device, ARMED, "KQ".equals(types));
            case "commSOS", "commUpTel" -> device.put("sosnumber", "QC".equals(type) ? "" : request.param("tel"));
            case "commUpCarID" -> {
                String name = request.param("name");
                switchChannel(device, name);
                if (name.startsWith("ZD") || name.equals("JJKQ") || name.equals("BZKQ") || name.equals("WRKQ")) {
                    device.put("zdmode", name);
                }
            }
            case "commZD" -> {
                setBit(device, SHAKE_ALARM, !"GB".equals(type));
                device.put("zdmode", "GB".equals(type) ? "ZDGB" : type + "KQ");
            }
            case "commGZ", "commGZByMsg", "commDB" -> {
                device.put("commstate", request.param("mode"));
                if (WORK_SCREEN_MODELS.contains(device.getString("model"))) {
                    device.put("gztime03ddj", workTime(request));
                } else {
                    device.put("gztime", request.param("time"));
                }
            }
            case "commXS" -> device.put("xsstate", "KQ".equals(types) ? "1" : "0");
            case "commDD" -> setBit(device, POWER_CUT_ALARM, "KQ".equals(type));
            case "commYL" -> setBit(device, OIL_CUT, "DY".equals(type));
            case "commJT" -> {
                setBit(device, LISTEN_ANY, "MSTWO".equals(type) || "KQ08S".equals(type));
                setBit(device, LISTEN_OWNER, "MSONE".equals(type));
            }
            case "commOfflineWarn" -> {
                device.put("offlineAco", request.param("offlineAco"));
                device.put("offlineInterval", request.param("offlineInterval"));
            }
            case "commRemotePower" -> {
                int month = device.getIntValue("monthMS");
                device.put("monthMS", String.valueOf("close".equals(type) ? month | 2 : month & ~2));
            }
            case "commLowVoltage" -> device.put("lowVoltage", type);
            case "commAcc" -> device.put("accAlarm", type);
            case "commDG" -> device.put("dgAlarm", types);
            case "commLY" -> recording(state, device, request.param("seconds"));
            default -> {
            }
        }
        return Api.result("1");
    }

    /** A work mode as A16R and Q15 keep it: minutes (mode 1), alarms "HH:mm,HH:mm" (2), weekly "<days> HH:mm" (3). */
    private static String workTime(Request request) {
        String mode = request.param("mode");
        String time = request.param("time");
        if ("2".equals(mode) || "3".equals(mode)) {
            time = time.replaceAll("(\\d\\d)(\\d\\d)", "$1:$2");
        }
        return "3".equals(mode) ? request.param("other") + " " + time : time;
    }

    /**
     * commLY: the device records for the asked time (a number under 10 counts tens of seconds, as the
     * recordings screen sends it) and uploads it: a recording of that length among the device's
     * "sounds", its MP3 under "files", one more in the device's recordNum.
     */
    private static void recording(State state, JSONObject device, String seconds) {
        int asked = Integer.parseInt(seconds);
        int duration = asked < 10 ? asked * 10 : asked;
        String sn = device.getString("sn");
        String path = "/sound/" + sn + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".mp3";
        state.object("files").put(path, Base64.getEncoder().encodeToString(silence(duration)));
        JSONObject sound = new JSONObject(true);
        sound.put("id", String.valueOf(state.nextId("sounds")));
        sound.put("sn", sn);
        sound.put("mp3", "http://api.tracking.example" + path);
        sound.put("duration", String.valueOf(duration));
        sound.put("addtime", TerminalApis.now());
        sound.put("state", "0");
        state.list("sounds").add(sound);
        device.put("recordNum", String.valueOf(device.getIntValue("recordNum") + 1));
    }

    /** A silent MP3 that long: MPEG-2 Layer III frames (16 kHz mono, 8 kbit/s) of 36 bytes and 36 ms, all data zero. */
    private static byte[] silence(int seconds) {
        byte[] frame = {(byte) 0xFF, (byte) 0xF3, 0x18, (byte) 0xC0};
        byte[] out = new byte[seconds * 1000 / 36 * 36];
        for (int i = 0; i < out.length; i += 36) {
            System.arraycopy(frame, 0, out, i, frame.length);
        }
        return out;
    }

    /** commUpCarID names: APPKQ/APPGB, WXKQ/WXGB, TELKQ/TELGB, MSGKQ/MSGGB switch that alarm channel on or off. */
    private static void switchChannel(JSONObject device, String name) {
        if (name == null || !(name.endsWith("KQ") || name.endsWith("GB"))) {
            return;
        }
        String channel = name.substring(0, name.length() - 2);
        if (!channel.equals("APP") && !channel.equals("WX") && !channel.equals("TEL") && !channel.equals("MSG")) {
            return;
        }
        String open = device.getString("pushopen") == null ? "" : device.getString("pushopen");
        StringBuilder next = new StringBuilder();
        for (String c : open.split(",")) {
            if (!c.isEmpty() && !c.equals(channel)) {
                next.append(next.length() == 0 ? "" : ",").append(c);
            }
        }
        if (name.endsWith("KQ")) {
            next.append(next.length() == 0 ? "" : ",").append(channel);
        }
        device.put("pushopen", next.toString());
    }

    private static void setBit(JSONObject device, int bit, boolean on) {
        int stat = device.getIntValue("stat");
        device.put("stat", String.valueOf(on ? stat | bit : stat & ~bit));
    }

    /** An alarm test reaches the channel only when that channel is open on the device. */
    private static JSONObject remind(State state, String channel, Request request) {
        JSONObject device = device(state, request.param("sn"));
        String open = device == null || device.getString("pushopen") == null ? "" : device.getString("pushopen");
        if (device == null || !("," + open + ",").contains("," + channel + ",")) {
            return Api.result("0");
        }
        JSONObject test = new JSONObject(true);
        test.put("sn", device.getString("sn"));
        test.put("channel", channel);
        test.put("time", Api.now());
        state.list("alarmTests").add(test);
        return Api.result("1");
    }

    private static JSONObject polygon(State state, Request request) {
        for (Object o : state.list("polygons")) {
            JSONObject polygon = (JSONObject) o;
            if (request.param("id").equals(polygon.getString("id")) && request.param("vipId").equals(polygon.getString("vipId"))) {
                return polygon;
            }
        }
        return null;
    }
}
