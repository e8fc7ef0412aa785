package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Account, about, update and payment pages: Login/userInfo, other/*, Pay/*, the renewal
 * list, the recharge records and the object storage the logs go to. Payment is the billing
 * service: an order is made unpaid (state "0"); only the state itself (a test's POST /_state)
 * marks it paid, and the renewal it buys is applied when its state is first read as paid.
 */
final class UserPageApis {
    private static final String TIME = "yyyy/MM/dd HH:mm:ss";

    private UserPageApis() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("/Login/selUserInfoByVipId", (request, state) -> {
            JSONObject user = state.find("users", "vid", request.param("vip_id"));
            if (user == null) {
                return Api.result("0");
            }
            JSONObject datas = new JSONObject(true);
            datas.put("tel", user.getString("tel"));
            datas.put("email", user.getString("email"));
            datas.put("username", user.getString("loginname"));
            return Api.result("1", datas);
        });
        // A six-digit code for the new phone (the account paths keep it under "codes").
        apis.put("/Login/sendCode", (request, state) ->
                Api.result(AccountApis.sendCode(state, request.param("tel"), "", "update") ? "1" : "0"));
        apis.put("/Login/updateUserInfo", (request, state) -> {
            JSONObject user = state.find("users", "vid", request.param("vipId"));
            if (user == null) {
                return msg("0", "用户不存在");
            }
            String tel = request.param("tel");
            if (!tel.isEmpty()) {
                if (!"1".equals(AccountApis.checkCode(state, tel, "update", request.param("code")))) {
                    return msg("0", "验证码错误");
                }
                user.put("tel", tel);
            }
            if (!request.param("email").isEmpty()) {
                user.put("email", request.param("email"));
            }
            return Api.result("1");
        });
        apis.put("/other/about", (request, state) -> Api.result("1", state.object("about")));
        apis.put("/other/questionForGps", (request, state) -> Api.result("1", state.list("faq")));
        apis.put("/versionCodeX.txt", (request, state) -> state.data().getString("versionFile"));
        apis.put("/other/uploadCredential", (request, state) -> {
            if (state.find("users", "vid", request.param("vipId")) == null) {
                return Api.result("0");
            }
            JSONObject cos = state.object("cos");
            String token = "tok" + state.nextId("cosToken");
            cos.put("sessionToken", token);
            JSONObject datas = new JSONObject(true);
            datas.put("bucket", cos.getString("bucket"));
            datas.put("region", cos.getString("region"));
            datas.put("prefix", "applog/" + request.param("vipId") + "/");
            datas.put("startTime", System.currentTimeMillis() / 1000);
            datas.put("expiredTime", System.currentTimeMillis() / 1000 + 1800);
            JSONObject credentials = new JSONObject(true);
            credentials.put("sessionToken", token);
            credentials.put("tmpSecretId", "AKID" + token);
            credentials.put("tmpSecretKey", "key" + token);
            datas.put("credentials", credentials);
            return Api.result("1", datas);
        });
        // The object storage's form upload (POST Object at the bucket's root): needs the token
        // handed out last; keeps the object's key and size.
        apis.put("/", (request, state) -> {
            // Tencent COS's POST Object form upload also needs a policy and signature fields
            // (q-sign-algorithm, q-ak, q-key-time, q-signature), and COS stores the file part's
            // content. This stub reads only the key and x-cos-security-token fields and compares
            // the token with the last one handed out. It returns null when either field is missing
            // or the token differs. It keeps only the key, with the length of the whole request
            // body as the size.
            String key = formField(request.body, "key");
            String token = formField(request.body, "x-cos-security-token");
            if (key == null || token == null || !token.equals(state.object("cos").getString("sessionToken"))) {
                return null;
            }
            JSONObject object = new JSONObject(true);
            object.put("key", key);
            object.put("size", request.body.length());
            state.list("cosObjects").add(object);
            return Api.result("1");
        });
        apis.put("/Terminal/terminalRenewalList", (request, state) -> {
            int size = Integer.parseInt(request.param("size"));
            int current = Integer.parseInt(request.param("current"));
            JSONArray rows = new JSONArray();
            for (Object o : state.list("devices")) {
                JSONObject d = (JSONObject) o;
                if (request.param("vipId").equals(d.getString("vipId"))) {
                    JSONObject row = state.priced(d);
                    // the renewal list names the whole-fee prices by the year (RechargeData)
                    row.put("serviceOneYear", row.get("serviceOne"));
                    row.put("serviceThreeYear", row.get("serviceThree"));
                    rows.add(row);
                }
            }
            JSONArray page = new JSONArray();
            for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
                page.add(rows.get(i));
            }
            JSONObject answer = Api.result(page.isEmpty() ? 0 : 1, page);
            return answer;
        });
        apis.put("/Information/moneyRecord", (request, state) -> {
            String types = "," + request.param("types") + ",";
            String from = request.param("btime").replace('-', '/');
            String to = request.param("etime").replace('-', '/');
            JSONArray rows = new JSONArray();
            for (Object o : state.list("moneyRecords")) {
                JSONObject r = (JSONObject) o;
                String time = r.getString("addtime");
                if (request.param("vip_id").equals(r.getString("vipId")) && types.contains("," + r.getString("types") + ",")
                        && time.compareTo(from) >= 0 && time.compareTo(to) <= 0) {
                    rows.add(r);
                }
            }
            return page(rows, request);
        });
        apis.put("/Pay/selWlwkPayInfo", (request, state) -> {
            JSONArray rows = new JSONArray();
            for (Object o : state.list("cardOrders")) {
                JSONObject r = (JSONObject) o;
                String time = r.getString("addtime");
                if (request.param("vip_id").equals(r.getString("vipId")) && "1".equals(r.getString("paid"))
                        && time.compareTo(request.param("startTime")) >= 0 && time.compareTo(request.param("endTime")) <= 0) {
                    rows.add(r);
                }
            }
            return page(rows, request);
        });
        apis.put("/Pay/selAddressForWlwk", (request, state) -> {
            JSONArray rows = new JSONArray();
            for (Object o : state.list("addresses")) {
                if (request.param("vip_id").equals(((JSONObject) o).getString("vipId"))) {
                    rows.add(o);
                }
            }
            return Api.result(rows.isEmpty() ? "0" : "1", rows);
        });
        // An IoT card order: one card per device (bz is the device's IMEI); 30 yuan a card.
        apis.put("/Pay/wlwkPay", (request, state) -> {
            if (state.find("users", "vid", request.param("vipId")) == null) {
                return Api.result("0");
            }
            for (Object o : state.list("cardOrders")) {
                if (!request.param("bz").isEmpty() && request.param("bz").equals(((JSONObject) o).getString("bz"))) {
                    return Api.result("3");
                }
            }
            JSONObject order = new JSONObject(true);
            order.put("orderid", request.param("orderid"));
            order.put("vipId", request.param("vipId"));
            order.put("username", request.param("username"));
            order.put("tel", request.param("tel"));
            order.put("address", request.param("address"));
            order.put("bz", request.param("bz"));
            order.put("wlkCount", request.param("wlkCount"));
            order.put("money", String.valueOf(30 * Integer.parseInt(request.param("wlkCount"))));
            order.put("count", request.param("wlkCount"));
            order.put("price", order.getString("money"));
            order.put("addtime", Api.now().replace('-', '/'));
            order.put("isSend", "0");
            order.put("paid", "0");
            state.list("cardOrders").add(order);
            return Api.result("1", order);
        });
        apis.put("/Pay/clientPayState", (request, state) -> state.object("payConfig"));
        apis.put("/Pay/clientPay", (request, state) -> {
            JSONObject user = state.find("users", "vid", request.param("vipId"));
            if (user == null) {
                return msg("0", "用户不存在");
            }
            String type = request.param("type");
            String years = request.param("years");
            String price;
            if ("8".equals(type)) {
                JSONObject card = state.find("cardOrders", "orderid", request.param("sn"));
                if (card == null) {
                    return msg("0", "订单不存在");
                }
                price = card.getString("money");
            } else {
                JSONObject device = state.find("devices", "sn", request.param("sn"));
                if (device == null || !request.param("vipId").equals(device.getString("vipId"))) {
                    return msg("0", "设备不存在");
                }
                String refused = renewalRefused(device, type, years);
                if (refused != null) {
                    return msg("2", refused);
                }
                price = price(state.priced(device), type, years, request.param("count"));
            }
            JSONObject order = new JSONObject(true);
            order.put("orderid", request.param("orderid"));
            order.put("vipId", request.param("vipId"));
            order.put("sn", request.param("sn"));
            order.put("type", type);
            order.put("years", years);
            order.put("count", request.param("count"));
            order.put("payType", request.param("payType"));
            order.put("price", price);
            order.put("state", "0");
            order.put("addtime", Api.now().replace('-', '/'));
            state.list("payOrders").add(order);
            JSONObject datas = new JSONObject(true);
            datas.put("orderid", order.getString("orderid"));
            datas.put("price", price);
            datas.put("payUrl", "https://pay.tracker.example/h5?orderid=" + order.getString("orderid"));
            return Api.result("1", datas);
        });
        apis.put("/Pay/selPayState", (request, state) -> {
            JSONObject order = state.find("payOrders", "orderid", request.param("orderid"));
            if (order == null) {
                return Api.result("0");
            }
            if ("1".equals(order.getString("state")) && !"1".equals(order.getString("applied"))) {
                apply(state, order);
            }
            JSONObject datas = new JSONObject(true);
            datas.put("orderid", order.getString("orderid"));
            datas.put("state", order.getString("state"));
            JSONObject device = state.find("devices", "sn", order.getString("sn"));
            if (device != null) {
                datas.put("endtime", device.getString("endtime"));
                datas.put("autotime", device.getString("autotime"));
            }
            return Api.result("1", datas);
        });
    }

    private static JSONObject msg(String result, String msg) {
        JSONObject o = Api.result(result);
        o.put("msg", msg);
        return o;
    }

    private static JSONObject page(JSONArray rows, Request request) {
        int page = Integer.parseInt(request.param("page"));
        int count = Integer.parseInt(request.param("count"));
        JSONArray out = new JSONArray();
        for (int i = page * count; i < Math.min(rows.size(), (page + 1) * count); i++) {
            out.add(rows.get(i));
        }
        return Api.result(out.isEmpty() ? "0" : "1", out);
    }

    private static String formField(String body, String name) {
        Matcher m = Pattern.compile("name=\"" + Pattern.quote(name) + "\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)\\r\\n").matcher(body == null ? "" : body);
        return m.find() ? m.group(1) : null;
    }

    /** Platform "1", whole fee "3", IoT card "2"; the card is never paid beyond three years from now. */
    private static String renewalRefused(JSONObject device, String type, String years) throws Exception {
        if (("1".equals(type) || "3".equals(type)) && device.getString("endtime").compareTo("2030/01/01 00:00:00") >= 0) {
            return "此设备平台已是终身服务";
        }
        if ("2".equals(type)) {
            Calendar cap = Calendar.getInstance();
            cap.add(Calendar.YEAR, 3);
            Calendar after = plusYears(device.getString("autotime"), Integer.parseInt(years));
            if (after.after(cap)) {
                return "系统不支持有效期超过三年的物联卡续费!";
            }
        }
        return null;
    }

    private static String price(JSONObject device, String type, String years, String count) {
        switch (type) {
            case "1":
                return "99".equals(years) ? device.getString("ptallyear") : device.getString("ptoneyear");
            case "2":
                return "3".equals(years) ? device.getString("simThreeYear") : device.getString("simoneyear");
            case "3":
                return "3".equals(years) ? device.getString("serviceThree") : device.getString("serviceOne");
            case "4":
                return String.valueOf(Integer.parseInt(count) / 10);
            case "5":
                return "1".equals(years) ? device.getString("telServiceYear") : device.getString("telServiceMonth");
            case "6":
                return device.getString("audioPrice");
            default:
                return device.getString("activePrice");
        }
    }

    private static Calendar plusYears(String time, int years) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.CHINA);
        Calendar c = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        c.setTime(f.parse(time));
        if (c.before(now)) {
            c = now;
        }
        c.add(Calendar.YEAR, years);
        return c;
    }

    /** What a paid order buys: a later expiry, SMS or the card's shipping; and its money record. */
    private static void apply(State state, JSONObject order) throws Exception {
        order.put("applied", "1");
        SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.CHINA);
        String type = order.getString("type");
        String years = order.getString("years");
        JSONObject device = state.find("devices", "sn", order.getString("sn"));
        String contents;
        if ("8".equals(type)) {
            JSONObject card = state.find("cardOrders", "orderid", order.getString("sn"));
            card.put("paid", "1");
            contents = "物联网卡购买";
        } else if ("1".equals(type) || "3".equals(type)) {
            device.put("endtime", "99".equals(years) ? "2099/12/31 23:59:59"
                    : f.format(plusYears(device.getString("endtime"), Integer.parseInt(years)).getTime()));
            contents = "平台续费至" + device.getString("endtime");
        } else if ("2".equals(type)) {
            device.put("autotime", f.format(plusYears(device.getString("autotime"), Integer.parseInt(years)).getTime()));
            contents = "物联网卡续费,到期" + device.getString("autotime");
        } else if ("4".equals(type)) {
            device.put("simmsg", String.valueOf(device.getIntValue("simmsg") + Integer.parseInt(order.getString("count"))));
            contents = "短信充值" + order.getString("count") + "条";
        } else {
            contents = "服务购买";
        }
        JSONObject record = new JSONObject(true);
        record.put("vipId", order.getString("vipId"));
        record.put("sn", order.getString("sn"));
        record.put("price", order.getString("price"));
        record.put("contents", contents);
        record.put("types", "2".equals(type) || "8".equals(type) ? "1" : "4".equals(type) ? "3" : "2");
        record.put("addtime", Api.now().replace('-', '/'));
        state.list("moneyRecords").add(record);
    }
}
