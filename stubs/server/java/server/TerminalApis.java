package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Device paths: Terminal/* lists, details, follow, add, transfer, groups. Devices live under
 * "devices" (owner vid, "" while no account has bound it; position glat/glon, state, follow flag
 * focus, group groupname); "groups" holds the accounts' own groups.
 */
final class TerminalApis {
    /** Followed devices an account may have at most. */
    private static final int FOCUS_LIMIT = 100;
    private static final String DEFAULT_GROUP = "默认组";

    private TerminalApis() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("/Terminal/bcx_selTerList", (request, state) -> page(request, state, false));
        apis.put("/Terminal/selTerFocusList", (request, state) -> page(request, state, true));
        apis.put("/Terminal/terminalStatusStatistics", TerminalApis::statistics);
        apis.put("/Terminal/upTerFocus", TerminalApis::follow);
        apis.put("/Terminal/bcx_selTerInfo", TerminalApis::info);
        apis.put("/Terminal/bcx_upTerInfo", TerminalApis::updateInfo);
        apis.put("/Terminal/upTerCarImg", TerminalApis::carImage);
        apis.put("/Terminal/selTerTnameIsExist", TerminalApis::nameExists);
        apis.put("/Terminal/terIsExist", TerminalApis::imeiExists);
        apis.put("/Terminal/addTer", TerminalApis::add);
        apis.put("/Terminal/upTerTo", TerminalApis::transfer);
        apis.put("/Terminal/selTerListNoComm", TerminalApis::groupedList);
        apis.put("/Terminal/bell_addTerList", TerminalApis::addGroup);
        apis.put("/Terminal/bell_upTerList", TerminalApis::renameGroup);
        apis.put("/Terminal/bell_moveTerList", TerminalApis::moveToGroup);
        apis.put("/Terminal/bell_delTerList", TerminalApis::deleteGroup);
        // a card the platform has logged off (its number under "loggedOffSims") takes no SMS top-up
        apis.put("/Terminal/selLogOff", (request, state) -> Api.result(state.list("loggedOffSims").contains(request.param("sim")) ? "1" : "0"));
        apis.put("/Terminal/upSimIschange", TerminalApis::simChanged);
        apis.put("/WLCard/selProhibitSim", TerminalApis::prohibitedSim);
    }

    /** The platform's clock as the device answers write it: "yyyy/MM/dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The account a device is bound to: vid ("" while unbound), or vipId as the payment pages' seed keeps it. */
    static String owner(JSONObject device) {
        String vid = device.getString("vid");
        return vid != null ? vid : String.valueOf(device.getString("vipId"));
    }

    /** The account's devices, in name order. */
    static List<JSONObject> devicesOf(State state, String vid) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : state.list("devices")) {
            JSONObject d = (JSONObject) o;
            if (vid.equals(owner(d))) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparing(d -> String.valueOf(d.getString("tname"))));
        return out;
    }

    /** A device as the platform answers it: its record with the server's time. */
    static JSONObject row(JSONObject device) {
        JSONObject row = new JSONObject(true);
        row.putAll(device);
        row.put("nowtime", now());
        return row;
    }

    private static boolean online(JSONObject device) {
        return "在线".equals(device.getString("commstate"));
    }

    /** bcx_selTerList / selTerFocusList: one page of the account's devices, filtered. */
    private static Object page(Request request, State state, boolean followedOnly) {
        String sn = request.param("sn");
        String search = request.param("search");
        String status = request.param("status");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject d : devicesOf(state, request.param("vid"))) {
            if (followedOnly && !"1".equals(d.getString("focus"))
                    || !sn.isEmpty() && !sn.equals(d.getString("sn"))
                    || !search.isEmpty() && !d.getString("tname").contains(search) && !d.getString("sn").contains(search)
                    || "0".equals(status) && !online(d)
                    || "1".equals(status) && online(d)) {
                continue;
            }
            found.add(d);
        }
        int count = parse(request.param("count"), 20);
        int from = parse(request.param("page"), 0) * count;
        JSONArray datas = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + count); i++) {
            datas.add(row(found.get(i)));
        }
        return datas.isEmpty() ? Api.result("0") : Api.result("1", datas);
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static Object statistics(Request request, State state) {
        List<JSONObject> all = devicesOf(state, request.param("vipId"));
        int online = (int) all.stream().filter(TerminalApis::online).count();
        JSONObject datas = new JSONObject(true);
        datas.put("total", all.size());
        datas.put("online", online);
        datas.put("offline", all.size() - online);
        return Api.result("1", datas);
    }

    /** upTerFocus: follow ("1") or unfollow ("0") one of the account's devices; "3" past the limit. */
    private static Object follow(Request request, State state) {
        String vid = request.param("vip_id");
        JSONObject device = owned(state, vid, "sn", request.param("sn"));
        if (device == null) {
            return Api.result("0");
        }
        String focus = request.param("focus");
        if ("1".equals(focus) && !"1".equals(device.getString("focus"))
                && devicesOf(state, vid).stream().filter(d -> "1".equals(d.getString("focus"))).count() >= FOCUS_LIMIT) {
            return Api.result("3");
        }
        device.put("focus", "1".equals(focus) ? "1" : "0");
        return Api.result("1");
    }

    /** The device with field = value that belongs to the account, or null. */
    private static JSONObject owned(State state, String vid, String field, String value) {
        JSONObject device = state.find("devices", field, value);
        return device != null && vid.equals(owner(device)) ? device : null;
    }

    /** bcx_selTerInfo: the device's card, platform and price details. */
    private static Object info(Request request, State state) {
        JSONObject device = owned(state, request.param("vip_id"), "sn", request.param("sn"));
        if (device == null) {
            return Api.result("0");
        }
        JSONObject datas = row(state.priced(device));
        // the details' icon name ("10N.png"); the lists' carimg is the icon number
        if (device.containsKey("img")) {
            datas.put("carimg", device.getString("img"));
        }
        return Api.result("1", datas);
    }

    /** bcx_upTerInfo: name, card number and password, remark; "3" when another device has the name. */
    private static Object updateInfo(Request request, State state) {
        JSONObject device = state.find("devices", "t_id", request.param("t_id"));
        if (device == null) {
            return Api.result("0");
        }
        String tname = request.param("tname");
        for (JSONObject d : devicesOf(state, owner(device))) {
            if (d != device && tname.equals(d.getString("tname"))) {
                return Api.result("3");
            }
        }
        device.put("tname", tname);
        device.put("sim", request.param("sim"));
        device.put("simpwd", request.param("simpwd"));
        device.put("chepai", request.param("bz"));
        return Api.result("1");
    }

    /** upSimIschange: the details screen reports that the device's card number changed; kept under "simChanges". */
    private static Object simChanged(Request request, State state) {
        JSONObject device = state.find("devices", "sn", request.param("sn"));
        if (device == null) {
            return Api.result("0");
        }
        JSONObject change = new JSONObject(true);
        change.put("sn", device.getString("sn"));
        change.put("sim", device.getString("sim"));
        change.put("time", Api.now());
        state.list("simChanges").add(change);
        return Api.result("1");
    }

    /** upTerCarImg: "10N.png"; the lists show it as icon car N. */
    private static Object carImage(Request request, State state) {
        JSONObject device = state.find("devices", "sn", request.param("sn"));
        String img = request.param("carimg");
        if (device == null || !img.matches("10[1-6]\\.png")) {
            return Api.result("0");
        }
        device.put("img", img);
        device.put("carimg", img.substring(2, 3));
        return Api.result("1");
    }

    /** selTerTnameIsExist: "0" with three free names when a device already has this name, else "1". */
    private static Object nameExists(Request request, State state) {
        String tname = request.param("tname");
        if (state.find("devices", "tname", tname) == null) {
            return Api.result("1");
        }
        List<String> free = new ArrayList<>();
        for (int i = 1; free.size() < 3; i++) {
            if (state.find("devices", "tname", tname + i) == null) {
                free.add(tname + i);
            }
        }
        JSONObject datas = new JSONObject(true);
        datas.put("commitTname", String.join(",", free));
        return Api.result("0", datas);
    }

    /** terIsExist (a scanned code): "0" made and free, "1" already in service (with its sn), "3" unknown. */
    private static Object imeiExists(Request request, State state) {
        String sn = request.param("sn");
        JSONObject device = state.find("devices", "sn", sn);
        if (device == null) {
            return Api.result("3");
        }
        if (owner(device).isEmpty()) {
            return Api.result("0");
        }
        JSONObject out = Api.result("1");
        out.put("sn", sn);
        return out;
    }

    /**
     * addTer: binds a made IMEI to the account. "0" unknown IMEI, "4" name taken, "5" bound to
     * another account, "6" already bound here (with its follow flag), "1" bound (datas: model, hint).
     */
    private static Object add(Request request, State state) {
        String vid = request.param("vip_id");
        String tname = request.param("tname");
        JSONObject device = state.find("devices", "sn", request.param("sn"));
        if (device == null) {
            return Api.result("0");
        }
        if (vid.equals(owner(device))) {
            JSONObject out = Api.result("6");
            out.put("focus", device.getString("focus"));
            return out;
        }
        if (!owner(device).isEmpty()) {
            return Api.result("5");
        }
        if (state.find("devices", "tname", tname) != null) {
            return Api.result("4");
        }
        String today = now();
        device.put("vid", vid);
        device.put("t_id", String.valueOf(5000 + state.nextId("devices")));
        device.put("tname", tname);
        device.put("groupname", DEFAULT_GROUP);
        device.put("focus", "0");
        device.put("carimg", "1");
        device.put("img", "101.png");
        device.put("commstate", "待机未上线");
        device.put("carstate", "待机未上线");
        device.put("addtime", today);
        device.put("gpstime", today);
        device.put("autotime", device.getString("endtime"));
        device.put("simvers", "1");
        device.put("simbs", "0");
        device.put("spe", "0");
        device.put("dl", "");
        device.put("ctrl", "0");
        device.put("stat", "0");
        device.put("vol", "0");
        JSONObject datas = new JSONObject(true);
        datas.put("model", device.getString("model"));
        datas.put("success", "");
        return Api.result("1", datas);
    }

    /** upTerTo: hands one of the account's devices to another login name. */
    private static Object transfer(Request request, State state) {
        String vid = request.param("vip_id");
        JSONObject to = state.find("users", "loginname", request.param("loginname"));
        if (to == null) {
            return Api.result("3");
        }
        JSONObject from = state.find("users", "vid", vid);
        if (from != null && "1".equals(from.getString("upterto"))) {
            return Api.result("4");
        }
        JSONObject device = owned(state, vid, "t_id", request.param("t_id"));
        if (device == null) {
            return Api.result("0");
        }
        device.put("vid", to.getString("vid"));
        device.put("focus", "0");
        device.put("groupname", DEFAULT_GROUP);
        return Api.result("1");
    }

    /** The account's own groups, the default group first. */
    private static List<String> groupsOf(State state, String vid) {
        List<String> names = new ArrayList<>();
        names.add(DEFAULT_GROUP);
        for (Object o : state.list("groups")) {
            JSONObject g = (JSONObject) o;
            if (vid.equals(g.getString("vid"))) {
                names.add(g.getString("groupname"));
            }
        }
        return names;
    }

    private static JSONObject group(State state, String vid, String name) {
        for (Object o : state.list("groups")) {
            JSONObject g = (JSONObject) o;
            if (vid.equals(g.getString("vid")) && name.equals(g.getString("groupname"))) {
                return g;
            }
        }
        return null;
    }

    /** selTerListNoComm: the account's devices by group name. */
    private static Object groupedList(Request request, State state) {
        String vid = request.param("vid");
        List<JSONObject> devices = devicesOf(state, vid);
        if (devices.isEmpty()) {
            return Api.result("0");
        }
        Map<String, JSONArray> groups = new LinkedHashMap<>();
        for (String name : groupsOf(state, vid)) {
            groups.put(name, new JSONArray());
        }
        for (JSONObject d : devices) {
            groups.computeIfAbsent(d.getString("groupname"), k -> new JSONArray()).add(row(d));
        }
        JSONObject datas = new JSONObject(true);
        datas.putAll(groups);
        return Api.result("1", datas);
    }

    private static Object addGroup(Request request, State state) {
        String vid = request.param("vip_id");
        String name = request.param("groupname");
        if (name.isEmpty() || groupsOf(state, vid).contains(name)) {
            return Api.result("0");
        }
        JSONObject g = new JSONObject(true);
        g.put("vid", vid);
        g.put("groupname", name);
        state.list("groups").add(g);
        return Api.result("1");
    }

    private static Object renameGroup(Request request, State state) {
        String vid = request.param("vip_id");
        String newName = request.param("newgroupname");
        JSONObject g = group(state, vid, request.param("oldgroupname"));
        if (g == null || newName.isEmpty() || groupsOf(state, vid).contains(newName)) {
            return Api.result("0");
        }
        for (JSONObject d : devicesOf(state, vid)) {
            if (g.getString("groupname").equals(d.getString("groupname"))) {
                d.put("groupname", newName);
            }
        }
        g.put("groupname", newName);
        return Api.result("1");
    }

    private static Object moveToGroup(Request request, State state) {
        String vid = request.param("vip_id");
        JSONObject device = owned(state, vid, "t_id", request.param("t_id"));
        String name = request.param("groupname");
        if (device == null || !groupsOf(state, vid).contains(name)) {
            return Api.result("0");
        }
        device.put("groupname", name);
        return Api.result("1");
    }

    /** bell_delTerList: the group's devices go back to the default group. */
    private static Object deleteGroup(Request request, State state) {
        String vid = request.param("vip_id");
        JSONObject g = group(state, vid, request.param("groupname"));
        if (g == null) {
            return Api.result("0");
        }
        for (JSONObject d : devicesOf(state, vid)) {
            if (g.getString("groupname").equals(d.getString("groupname"))) {
                d.put("groupname", DEFAULT_GROUP);
            }
        }
        state.list("groups").remove(g);
        return Api.result("1");
    }

    /** selProhibitSim: "1" with the notice when the card kind (simvers) may not be renewed. */
    private static Object prohibitedSim(Request request, State state) {
        String notice = state.object("prohibitedSims").getString(request.param("simvers"));
        if (notice == null) {
            return Api.result("0");
        }
        JSONObject datas = new JSONObject(true);
        datas.put("content", notice);
        return Api.result("1", datas);
    }
}
