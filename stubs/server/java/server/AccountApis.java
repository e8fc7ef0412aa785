package server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Map;

/**
 * Sign-in and account paths: Login/*, user names, the client log. Users are kept under "users"
 * (vid, loginname, password as upper-case MD5 hex, tel, email, domain, parent), devices under
 * "devices" (sn, vid of the owner, "" when unbound, focus "1" when followed), verification codes
 * under "codes" (tel, username, use "register"/"reset", code, time in ms, checked).
 */
final class AccountApis {
    /** A code is good for five minutes; another may be sent to the same phone after a minute. */
    private static final long CODE_LIFE = 5 * 60_000L;
    private static final long CODE_GAP = 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountApis() {
    }

    static void register(Map<String, Api> apis) {
        // "1" a user of that name, "3" the IMEI of a device no account owns yet, "0" neither.
        apis.put("/Login/userExist", (request, state) -> {
            String name = request.param("username");
            if (state.find("users", "loginname", name) != null) {
                return Api.result("1");
            }
            JSONObject device = state.find("devices", "sn", name);
            return Api.result(device != null && isBlank(device.getString("vid")) ? "3" : "0");
        });
        // "1" with the user's data, "3" a wrong password, "0" no such user.
        apis.put("/Login/userLogin", (request, state) -> {
            JSONObject user = state.find("users", "loginname", request.param("username"));
            if (user == null) {
                return Api.result("0");
            }
            if (!request.param("password").equals(user.getString("password"))) {
                return Api.result("3");
            }
            return Api.result("1", loginDatas(user, state));
        });
        // An account named after the device's IMEI: "1" with datas.vid, "3" the name is taken, "0" no such device.
        apis.put("/Login/deviceQuicklyRegister", (request, state) -> {
            String sn = request.param("sn");
            if (state.find("users", "loginname", sn) != null) {
                return Api.result("3");
            }
            if (state.find("devices", "sn", sn) == null) {
                return Api.result("0");
            }
            JSONObject user = newUser(state, sn, request.param("password"), "", request.param("domain"), "0");
            JSONObject datas = new JSONObject(true);
            datas.put("vid", user.getString("vid"));
            return Api.result("1", datas);
        });
        // Binds the device to the account: "1" done, "3" bound to another account, "0" no such device or account.
        apis.put("/Login/deviceQuickBind", (request, state) -> {
            JSONObject device = state.find("devices", "sn", request.param("sn"));
            String vid = request.param("vipId");
            if (device == null || state.find("users", "vid", vid) == null) {
                return Api.result("0");
            }
            if (!isBlank(device.getString("vid")) && !vid.equals(device.getString("vid"))) {
                return Api.result("3");
            }
            device.put("vid", vid);
            return Api.result("1");
        });
        apis.put("/Login/addLoginfo", (request, state) -> {
            JSONObject entry = new JSONObject(true);
            for (String key : new String[] {"loginname", "vipid", "version", "content", "title", "types"}) {
                entry.put(key, request.param(key));
            }
            entry.put("time", Api.now());
            state.list("loginLogs").add(entry);
            return Api.result("1");
        });
        apis.put("/Information/clientLog", (request, state) -> {
            JSONObject entry = new JSONObject(true);
            for (String key : new String[] {"vip_id", "contents", "types"}) {
                entry.put(key, request.param(key));
            }
            entry.put("time", Api.now());
            state.list("clientLogs").add(entry);
            return Api.result("1");
        });

        // Registration with a name: "1" done, "0" the name is taken.
        apis.put("/Login/userRegister", (request, state) -> {
            String name = request.param("username");
            if (isBlank(name) || state.find("users", "loginname", name) != null) {
                return Api.result("0");
            }
            JSONObject user = newUser(state, name, request.param("password"), request.param("tel"), request.param("domain"), "0");
            user.put("email", request.param("email"));
            return Api.result("1");
        });
        // "1" the name is free; "0" it is taken, with three free names in datas.newUsername.
        apis.put("/informationapi/selVipNameIsExist", (request, state) -> {
            String name = request.param("username");
            if (state.find("users", "loginname", name) == null) {
                return Api.result("1");
            }
            StringBuilder names = new StringBuilder();
            for (int i = 1, found = 0; found < 3; i++) {
                String candidate = name + i;
                if (state.find("users", "loginname", candidate) == null) {
                    names.append(found++ == 0 ? "" : ",").append(candidate);
                }
            }
            JSONObject datas = new JSONObject(true);
            datas.put("newUsername", names.toString());
            return Api.result("0", datas);
        });
        // A sub-account under an existing account: "1" done, "0" taken name or unknown parent.
        apis.put("/Login/userRegisterDL", (request, state) -> {
            String name = request.param("username");
            String parent = request.param("parent");
            if (isBlank(name) || state.find("users", "loginname", name) != null || state.find("users", "vid", parent) == null) {
                return Api.result("0");
            }
            JSONObject user = newUser(state, name, request.param("password"), request.param("tel"), request.param("domain"), parent);
            user.put("email", request.param("email"));
            return Api.result("1");
        });

        // Quick registration by phone: send a code ("0" phone already registered, "4" too soon),
        // check it ("1", "0" wrong, "3" expired), then create the account named by the phone
        // ("1", "0" registered, "2" the code was not checked).
        apis.put("/Login/userRegisterFastYZM", (request, state) -> {
            String tel = request.param("tel");
            if (phoneTaken(state, tel)) {
                return Api.result("0");
            }
            return Api.result(sendCode(state, tel, tel, "register") ? "1" : "4");
        });
        apis.put("/Login/bcx_userRegisterFastYZMCheck", (request, state) ->
                Api.result(checkCode(state, request.param("tel"), "register", request.param("yzm"))));
        apis.put("/Login/bcx_userRegisterFast", (request, state) -> {
            String tel = request.param("tel");
            if (phoneTaken(state, tel)) {
                return Api.result("0");
            }
            if (takeCheckedCode(state, tel, "register") == null) {
                return Api.result("2");
            }
            newUser(state, tel, request.param("pwd"), tel, request.param("domain"), "0");
            return Api.result("1");
        });

        // Forgotten password: the phone must be the account's ("1" with datas {tel, loginname}).
        apis.put("/Login/resetPwdUserCheck", (request, state) -> {
            JSONObject user = account(state, request.param("username"));
            if (user == null || !request.param("tel").equals(user.getString("tel"))) {
                return Api.result("0");
            }
            JSONObject datas = new JSONObject(true);
            datas.put("tel", user.getString("tel"));
            datas.put("loginname", user.getString("loginname"));
            return Api.result("1", datas);
        });
        // Sends a code to the account's phone: "1", "3" too soon, "0" no such account or phone.
        apis.put("/Login/resetPwdYZM", (request, state) -> {
            String tel = request.param("tel");
            JSONObject user = account(state, request.param("username"));
            if (user == null || !tel.equals(user.getString("tel"))) {
                return Api.result("0");
            }
            return Api.result(sendCode(state, tel, user.getString("loginname"), "reset") ? "1" : "3");
        });
        apis.put("/Login/resetPwdYZMCheck", (request, state) ->
                Api.result(checkCode(state, request.param("tel"), "reset", request.param("yzm"))));
        // Sets the new password once a reset code of the account has been checked: "1", else "0".
        apis.put("/Login/resetPwd", (request, state) -> {
            JSONObject user = account(state, request.param("username"));
            if (user == null || isBlank(request.param("pwd"))
                    || takeCheckedCode(state, user.getString("tel"), "reset") == null) {
                return Api.result("0");
            }
            user.put("password", request.param("pwd"));
            return Api.result("1");
        });
        // Change of password: "1" done, "3" the old password is wrong, "0" no such user.
        apis.put("/Login/upPWD", (request, state) -> {
            JSONObject user = state.find("users", "loginname", request.param("loginname"));
            if (user == null || isBlank(request.param("newpwd"))) {
                return Api.result("0");
            }
            if (!request.param("oldpwd").equals(user.getString("password"))) {
                return Api.result("3");
            }
            user.put("password", request.param("newpwd"));
            return Api.result("1");
        });
    }

    /** What sign-in answers about a user: its own fields over the defaults, its device counts. */
    private static JSONObject loginDatas(JSONObject user, State state) {
        JSONObject datas = new JSONObject(true);
        String[][] defaults = {{"rid", "0"}, {"isroad", "0"}, {"wxbd", "0"}, {"limit", "0"}, {"isvir", "0"},
                {"msgxf", "0"}, {"simxf", "0"}, {"terxf", "0"}, {"upterto", "0"}, {"showendtime", "0"},
                {"addter", "1"}, {"monitor", "0"}, {"mapType", "1"}, {"showStreetView", "0"},
                {"coupon", "0"}, {"coupon_url", ""}};
        for (String[] d : defaults) {
            datas.put(d[0], d[1]);
        }
        for (String key : user.keySet()) {
            if (!key.equals("password")) {
                datas.put(key, user.get(key));
            }
        }
        int devices = 0;
        int followed = 0;
        for (Object o : state.list("devices")) {
            JSONObject device = (JSONObject) o;
            if (user.getString("vid").equals(device.getString("vid"))) {
                devices++;
                followed += "1".equals(device.getString("focus")) ? 1 : 0;
            }
        }
        datas.put("vtcount", String.valueOf(devices));
        datas.put("focus", String.valueOf(followed));
        return datas;
    }

    private static JSONObject newUser(State state, String name, String password, String tel, String domain, String parent) {
        JSONObject user = new JSONObject(true);
        user.put("vid", String.valueOf(100000 + state.nextId("users")));
        user.put("loginname", name);
        user.put("password", password);
        user.put("tel", tel);
        user.put("email", "");
        user.put("domain", domain);
        user.put("parent", parent);
        state.list("users").add(user);
        return user;
    }

    /** The account a name stands for: its login name, else the phone it is registered with. */
    private static JSONObject account(State state, String name) {
        JSONObject user = state.find("users", "loginname", name);
        return user != null ? user : state.find("users", "tel", name);
    }

    private static boolean phoneTaken(State state, String tel) {
        return state.find("users", "loginname", tel) != null || state.find("users", "tel", tel) != null;
    }

    /** Keeps a new six-digit code for the phone, or false when the last one went out under a minute ago. */
    static boolean sendCode(State state, String tel, String username, String use) {
        synchronized (state) {
            JSONObject last = lastCode(state, tel, use);
            long now = System.currentTimeMillis();
            if (last != null && now - last.getLongValue("time") < CODE_GAP) {
                return false;
            }
            JSONObject code = new JSONObject(true);
            code.put("tel", tel);
            code.put("username", username);
            code.put("use", use);
            code.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            code.put("time", now);
            code.put("checked", false);
            state.list("codes").add(code);
            return true;
        }
    }

    /** "1" the phone's latest code matches (it is then marked checked), "3" it has expired, "0" otherwise. */
    static String checkCode(State state, String tel, String use, String given) {
        synchronized (state) {
            JSONObject code = lastCode(state, tel, use);
            if (code == null || !code.getString("code").equals(given)) {
                return "0";
            }
            if (System.currentTimeMillis() - code.getLongValue("time") > CODE_LIFE) {
                return "3";
            }
            code.put("checked", true);
            return "1";
        }
    }

    /** The phone's latest code if it has been checked and is still good; it is used up. */
    private static JSONObject takeCheckedCode(State state, String tel, String use) {
        synchronized (state) {
            JSONObject code = lastCode(state, tel, use);
            if (code == null || !code.getBooleanValue("checked")
                    || System.currentTimeMillis() - code.getLongValue("time") > CODE_LIFE) {
                return null;
            }
            state.list("codes").remove(code);
            return code;
        }
    }

    private static JSONObject lastCode(State state, String tel, String use) {
        JSONObject found = null;
        for (Object o : state.list("codes")) {
            JSONObject code = (JSONObject) o;
            if (tel.equals(code.getString("tel")) && use.equals(code.getString("use"))) {
                found = code;
            }
        }
        return found;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
