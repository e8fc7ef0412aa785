package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * The older version's SOAP service (net/WebService2 and net/WebService3 post to "/" of their
 * hosts; net/WebService's customerService has its own path) and the reverse-geocoding page it
 * uses. An operation is picked by the body's element name; its answer is an envelope whose
 * {op}Result holds the nested elements the app's parsers walk. Signed calls carry jm, the
 * upper-case SHA-1 of the signed values each followed by "&" and the client's salt: a wrong one is
 * refused with a fault. Times are the platform's, Beijing time, "yyyy/MM/dd HH:mm:ss".
 * State: users (loginname, password, vid, rid, parent, domain, isroad, wxbd, pushkg), devices
 * (the row fields below, by vip_id and sn; vid, the owner as the HTTP paths read it, follows vip_id), positions (sn, gpstime, lat, lon, spe, dir, type, mil,
 * address), fences (t_id, aco, typ, rad, lat, lon), ad (Title, Stime, Etime, Image), places
 * (name, lat, lon); what the service is sent is kept in soapCommands, soapLog, smsSent, smsCodes
 * and customerService.
 */
final class SoapApis {
    private static final String NS = "http://tempuri.org/";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private static final String SALT2 = "SIGN_SALT_PLACEHOLDER";
    private static final String SALT3 = "YOUR_SIGNING_SALT";
    private static final String TIME = "yyyy/MM/dd HH:mm:ss";

    /** A device row of the terminal list. */
    private static final String[] ROW = {"t_id", "vip_id", "tname", "carimg", "sn", "addtime", "endtime", "address",
        "carstate", "spe", "dir", "gpstime", "stoptime", "model", "ctrl", "stat", "lon", "lat", "nowtime", "jzstate",
        "versions", "sosnumber", "sim", "simstate", "dl", "lbs", "imgqf", "totalcount"};
    /** A device's live record (selTerGZ). */
    private static final String[] LIVE = {"t_id", "vip_id", "tname", "carimg", "sn", "addtime", "endtime", "address",
        "carstate", "spe", "dir", "gpstime", "stoptime", "model", "ctrl", "stat", "lon", "lat", "oldlon", "oldlat",
        "nowtime", "jzstate", "versions", "sosnumber", "sim", "simpwd", "simstate", "simmsg", "dl", "lbs", "imgqf",
        "vol", "commstate", "gztime", "oldgztime", "gztime03ddj", "oldgztime03ddj", "feedback", "wlkendtime", "car_id",
        "parent", "chepai", "mil", "energy", "usertname"};
    /** The salt and the values each signed operation signs, in order (WebService3's, then WebService2's). */
    private static final Map<String, String[]> SIGNED = new LinkedHashMap<>();

    static {
        String[][] signed3 = {
            {"selTerListNoComm", "vid"}, {"selTerGZ", "sn"}, {"isroadContent", "sn"}, {"selReplayB", "sn"},
            {"addTer", "sn"}, {"resetPwdYZM", "tel"}, {"resetPwdYZMCheck", "tel"}};
        String[][] signed2 = {
            {"getTrackMessage", "sn"}, {"sendCommand", "name", "sn", "comm"}, {"getFence", "t_id", "sn"},
            {"upter", "sn", "tel"}, {"addinfophone", "vip_id", "contents"}, {"getChildId", "vip_id"},
            {"transferTerminal", "vip_id", "t_id"},
            {"addChildVip", "username", "password", "email", "tel", "domain", "ip", "parent"},
            {"selTerm", "search", "vip_id"}, {"callSleep", "Mobile"}, {"getPushState", "vip_id"},
            {"setPushState", "kg", "vip_id"}, {"getAlarmState", "vip_id"}, {"setAlarmState", "sn"},
            {"ad_road", "vip_id"}, {"ad_content", "vip_id"}};
        for (String[] s : signed3) {
            SIGNED.put(s[0], with(SALT3, s));
        }
        for (String[] s : signed2) {
            SIGNED.put(s[0], with(SALT2, s));
        }
    }

    private SoapApis() {
    }

    private static String[] with(String salt, String[] op) {
        String[] out = op.clone();
        out[0] = salt;
        return out;
    }

    static void register(Map<String, Api> apis) {
        // "/" is also the object storage's upload (UserPageApis): an envelope is the SOAP service's, anything else goes on to it.
        Api root = apis.get("/");
        apis.put("/", (request, state) -> request.body.contains(SOAP_ENV) ? service(request, state)
                : root == null ? null : root.answer(request, state));
        apis.put("/appApi/services/customerService", SoapApis::service);
        // Reverse geocoding: i=lon,lat,0 -> the nearest named place, as text.
        apis.put("/o.jsp", (request, state) -> {
            String[] i = request.param("i").split(",");
            double lon = Double.parseDouble(i[0]);
            double lat = Double.parseDouble(i[1]);
            String best = "";
            double bestDistance = Double.MAX_VALUE;
            for (Object o : state.list("places")) {
                JSONObject p = (JSONObject) o;
                double d = Math.hypot(p.getDoubleValue("lat") - lat, p.getDoubleValue("lon") - lon);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = p.getString("name");
                }
            }
            return best;
        });
    }

    /** A node of an answer: an element with text or child nodes. */
    private static final class X {
        final String name;
        final String text;
        final List<X> children = new ArrayList<>();

        X(String name, String text) {
            this.name = name;
            this.text = text;
        }

        X add(X child) {
            children.add(child);
            return this;
        }

        void write(StringBuilder sb) {
            sb.append('<').append(name).append('>');
            if (text != null) {
                sb.append(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
            }
            for (X c : children) {
                c.write(sb);
            }
            sb.append("</").append(name).append('>');
        }
    }

    private static X e(String name, Object... children) {
        X x = new X(name, null);
        for (Object c : children) {
            x.add((X) c);
        }
        return x;
    }

    private static X t(String name, Object text) {
        return new X(name, text == null ? "" : String.valueOf(text));
    }

    private static X fields(String name, JSONObject source, String[] keys, Map<String, String> extra) {
        X x = e(name);
        for (String k : keys) {
            x.add(t(k, extra.containsKey(k) ? extra.get(k) : source.getString(k)));
        }
        return x;
    }

    private static Object service(Request request, State state) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new InputSource(new StringReader(request.body)));
        Element body = (Element) doc.getElementsByTagNameNS(SOAP_ENV, "Body").item(0);
        Element call = firstElement(body);
        String op = call.getLocalName();
        Map<String, String> p = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                p.put(n.getLocalName(), n.getTextContent());
            }
        }
        String[] signed = SIGNED.get(op);
        if (signed != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < signed.length; i++) {
                sb.append(p.get(signed[i])).append('&');
            }
            if (!sha1(sb + signed[0]).equalsIgnoreCase(p.getOrDefault("jm", ""))) {
                return fault("soap:Client", "jm does not match");
            }
        }
        X result = answer(op, p, state);
        if (result == null) {
            return fault("soap:Client", "no such operation: " + op);
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(op).append("Response xmlns=\"").append(NS).append("\">");
        result.write(sb);
        sb.append("</").append(op).append("Response></soap:Body></soap:Envelope>");
        return sb.toString();
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("empty SOAP body");
    }

    private static String fault(String code, String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + text
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    /** The {op}Result element, or null for an operation the service does not have. */
    private static X answer(String op, Map<String, String> p, State state) {
        X r = e(op + "Result");
        switch (op) {
            case "userLogin": {
                JSONObject user = state.find("users", "loginname", p.get("username"));
                if (user == null || !passwordMatches(user, p.get("password"))) {
                    return r.add(e("root", t("result", "0")));
                }
                if (user.getString("domain") != null && !user.getString("domain").equals(p.get("domain"))) {
                    return r.add(e("root", t("result", "2")));
                }
                return r.add(e("root", t("result", "1"), e("item", t("vid", user.getString("vid")), t("rid", user.getString("rid")),
                        t("isroad", user.getString("isroad")), t("wxbd", user.getString("wxbd")))));
            }
            case "getUserLogin": {
                JSONObject user = state.find("users", "loginname", p.get("UserName"));
                if (user != null && passwordMatches(user, p.get("PassWord"))) {
                    r.add(e("Table", t("UserID", user.getString("vid")), t("Rid", user.getString("rid"))));
                }
                return r;
            }
            case "selTerListNoComm": {
                String search = p.getOrDefault("search", "");
                List<JSONObject> devices = new ArrayList<>();
                for (JSONObject d : devicesOf(state, p.get("vid"))) {
                    if (search.isEmpty() || d.getString("tname").contains(search) || d.getString("sn").contains(search)) {
                        devices.add(d);
                    }
                }
                devices.sort((a, b) -> a.getString("tname").compareTo(b.getString("tname")));
                X root = e("root");
                if (devices.isEmpty()) {
                    // Nothing bound: code 0; a search that finds nothing: an empty list.
                    return r.add(search.isEmpty() ? root.add(t("result", "0")) : root);
                }
                root.add(t("result", "1"));
                int from = Integer.parseInt(p.getOrDefault("page", "0"));
                int count = Integer.parseInt(p.getOrDefault("count", "24"));
                Map<String, String> extra = Map.of("nowtime", now(), "totalcount", String.valueOf(devices.size()));
                for (int i = from; i < Math.min(devices.size(), from + count); i++) {
                    root.add(fields("item", devices.get(i), ROW, extra));
                }
                return r.add(root);
            }
            case "selTerGZ": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                if (d == null) {
                    return r.add(e("root", t("result", "0")));
                }
                return r.add(e("root", t("result", "1"), fields("item", d, LIVE, Map.of("nowtime", now()))));
            }
            case "isroadContent": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                String alarm = d == null ? null : d.getString("alarm");
                return r.add(e("root", t("count", alarm == null ? "0" : "1"), e("item", t("content", alarm))));
            }
            case "getAlarmState": {
                X set = e("NewDataSet");
                for (JSONObject d : devicesOf(state, p.get("vip_id"))) {
                    if (d.getString("alarm") != null) {
                        set.add(e("Table", t("Sn", d.getString("sn")), t("ID", d.getString("t_id")), t("Isroad", "0")));
                    }
                }
                return r.add(set.children.isEmpty() ? t("string", "暂无数据") : set);
            }
            case "setAlarmState": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                if (d == null) {
                    return t(op + "Result", "false");
                }
                d.remove("alarm");
                return t(op + "Result", "true");
            }
            case "getTrackMessage": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                if (d == null) {
                    return r.add(e("root"));
                }
                return r.add(e("root", fields("item", d, new String[] {"lat", "lon", "nowtime", "gpstime", "spe", "ctrl", "stat", "comm"},
                        Map.of("nowtime", now(), "comm", String.valueOf(d.getOrDefault("sosnumber", ""))))));
            }
            case "sendCommand": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                if (d == null || "离线".equals(d.getString("carstate"))) {
                    return t(op + "Result", "false");
                }
                JSONObject c = new JSONObject(true);
                c.put("sn", p.get("sn"));
                c.put("name", p.get("name"));
                c.put("comm", p.get("comm"));
                c.put("time", now());
                state.list("soapCommands").add(c);
                return t(op + "Result", "true");
            }
            case "upter": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                if (d == null) {
                    return t(op + "Result", "false");
                }
                d.put("sosnumber", p.get("tel").trim());
                return t(op + "Result", "true");
            }
            case "getFence": {
                JSONObject fence = state.find("fences", "t_id", p.get("t_id"));
                if (fence == null) {
                    return r.add(e("root", t("Terminal", "0")));
                }
                return r.add(e("root", fields("item", fence, new String[] {"aco", "typ", "rad", "lat", "lon"}, Map.of()), t("Terminal", "1")));
            }
            case "getChildId": {
                X set = e("NewDataSet");
                for (Object o : state.list("users")) {
                    JSONObject u = (JSONObject) o;
                    if (p.get("vip_id").equals(u.getString("parent"))) {
                        set.add(e("Table", t("vname", u.getString("loginname")), t("vid", u.getString("vid"))));
                    }
                }
                return r.add(set);
            }
            case "transferTerminal": {
                JSONObject d = state.find("devices", "t_id", p.get("t_id"));
                JSONObject to = state.find("users", "vid", p.get("vip_id"));
                if (d == null || to == null) {
                    return t(op + "Result", "0");
                }
                d.put("vip_id", to.getString("vid"));
                d.put("vid", to.getString("vid"));
                return t(op + "Result", "1");
            }
            case "addChildVip": {
                if (state.find("users", "loginname", p.get("username")) != null
                        || state.find("users", "vid", p.get("parent")) == null) {
                    return r.add(e("NewDataSet", t("result", "False")));
                }
                JSONObject u = new JSONObject(true);
                u.put("vid", String.valueOf(9100 + state.nextId("soapUsers")));
                u.put("loginname", p.get("username"));
                u.put("passwordMd5", p.get("password"));
                u.put("email", p.get("email"));
                u.put("tel", p.get("tel"));
                u.put("rid", "2");
                u.put("parent", p.get("parent"));
                state.list("users").add(u);
                return r.add(e("NewDataSet", t("result", "True")));
            }
            case "addinfophone":
            case "selTerm": {
                JSONObject log = new JSONObject(true);
                log.put("op", op);
                log.putAll(p);
                log.remove("jm");
                state.list("soapLog").add(log);
                return t(op + "Result", "true");
            }
            case "callSleep": {
                JSONObject sms = new JSONObject(true);
                sms.put("to", p.get("Mobile"));
                sms.put("text", p.get("Content"));
                state.list("smsSent").add(sms);
                return r.add(e("root", t("result", "0")));
            }
            case "getPushState": {
                JSONObject user = state.find("users", "vid", p.get("vip_id"));
                return r.add(e("NewDataSet", e("Table", t("kg", user == null ? "e" : user.getOrDefault("pushkg", "e")))));
            }
            case "setPushState": {
                JSONObject user = state.find("users", "vid", p.get("vip_id"));
                if (user == null) {
                    return t(op + "Result", "false");
                }
                user.put("pushkg", p.get("kg"));
                return t(op + "Result", "true");
            }
            case "ad_road": {
                JSONObject user = state.find("users", "vid", p.get("vip_id"));
                if (user != null) {
                    user.put("isroad", "1");
                }
                return t(op + "Result", "true");
            }
            case "ad_content": {
                JSONObject ad = state.object("oldAd");
                return r.add(fields("Table", ad, new String[] {"Title", "Stime", "Etime", "Image"}, Map.of()));
            }
            case "selReplayB": {
                X root = e("root", t("result", "1"));
                long from = millis(p.get("timestart"));
                long to = millis(p.get("timeend"));
                for (Object o : state.list("positions")) {
                    JSONObject pos = (JSONObject) o;
                    long at = millis(pos.getString("gpstime"));
                    if (p.get("sn").equals(pos.getString("sn")) && at >= from && at <= to) {
                        root.add(fields("item", pos, new String[] {"spe", "gpstime", "mil", "dir", "type", "address", "lat", "lon", "oldlat", "oldlon"},
                                Map.of("oldlat", pos.getString("lat"), "oldlon", pos.getString("lon"))));
                    }
                }
                if (root.children.size() == 1) {
                    return r.add(e("root", t("result", "0")));
                }
                return r.add(root);
            }
            case "addTer": {
                JSONObject d = state.find("devices", "sn", p.get("sn"));
                String code;
                if (d == null || !p.get("sn").matches("\\d+")) {
                    code = "0"; // not a device of this platform
                } else if (d.getString("vip_id") != null && !d.getString("vip_id").isEmpty()) {
                    code = "5"; // bound already
                } else if (devicesOf(state, p.get("vip_id")).stream().anyMatch(x -> p.get("tname").equals(x.getString("tname")))) {
                    code = "4"; // name taken
                } else {
                    d.put("vip_id", p.get("vip_id"));
                    d.put("vid", p.get("vip_id"));
                    d.put("tname", p.get("tname"));
                    d.put("addtime", now());
                    code = "1";
                }
                return r.add(e("root", t("result", code), e("msg", t("info", d == null ? null : d.getString("installHint")))));
            }
            case "resetPwdYZM": {
                JSONObject user = state.find("users", "loginname", p.get("username"));
                if (user == null || !p.get("tel").equals(user.getString("tel"))) {
                    return r.add(e("root", t("result", "0")));
                }
                String code = String.format(Locale.ROOT, "%06d", new Random().nextInt(1000000));
                state.object("smsCodes").put(p.get("tel"), code);
                JSONObject sms = new JSONObject(true);
                sms.put("to", p.get("tel"));
                sms.put("text", code);
                state.list("smsSent").add(sms);
                return r.add(e("root", t("result", "1")));
            }
            case "resetPwdYZMCheck": {
                String code = state.object("smsCodes").getString(p.get("tel"));
                JSONObject user = state.find("users", "loginname", p.get("username"));
                boolean ok = code != null && code.equals(p.get("yzm")) && user != null && p.get("tel").equals(user.getString("tel"));
                return r.add(e("root", t("result", ok ? "1" : "0")));
            }
            case "customerMain": {
                JSONObject call = new JSONObject(true);
                call.put("param", p.get("param"));
                state.list("customerService").add(call);
                return r;
            }
            default:
                return null;
        }
    }

    /** Users of the seed keep the password as typed; users the service adds keep the upper-case MD5 the client sent. */
    private static boolean passwordMatches(JSONObject user, String sentMd5) {
        String typed = user.getString("password");
        return sentMd5 != null && (typed != null ? md5(typed).equalsIgnoreCase(sentMd5) : sentMd5.equalsIgnoreCase(user.getString("passwordMd5")));
    }

    private static List<JSONObject> devicesOf(State state, String vid) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = state.list("devices");
        for (Object o : all) {
            JSONObject d = (JSONObject) o;
            if (vid != null && vid.equals(d.getString("vip_id"))) {
                out.add(d);
            }
        }
        return out;
    }

    private static SimpleDateFormat format() {
        SimpleDateFormat f = new SimpleDateFormat(TIME, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f;
    }

    /** The platform's clock. */
    static String now() {
        return format().format(new Date());
    }

    private static long millis(String time) {
        try {
            return format().parse(time.replace('-', '/')).getTime();
        } catch (ParseException | NullPointerException e) {
            throw new IllegalArgumentException("bad time: " + time);
        }
    }

    private static String md5(String text) {
        return digest("MD5", text);
    }

    private static String sha1(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
