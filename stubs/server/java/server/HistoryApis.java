/*
 * Fills the shared path map with handlers that answer track-history, place-name, trip-statistics,
 * battery and cell-history paths, and HTML day and range briefs. Most handlers first call allowed:
 * the device must be known, and jm must equal the uppercase hex SHA-1 of the signed value,
 * followed by "&" and the salt. They then gather the device's fixes from the state's "positions",
 * oldest first, through positions, which locks on the state while it reads. trips cuts the moving
 * fixes into runs wherever neighbours lie 5 minutes or more apart. distance, maxSpeed and the
 * elapsed time between a run's ends then give each answer's kilometres, top speed and minutes.
 * Times are read strictly in four formats, and any other text throws IllegalArgumentException.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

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

/**
 * Track history and statistics paths, the Address paths and the AI brief (AiReport/*). Everything is computed from the
 * positions the state holds for the device ("positions": sn, gpstime yyyy/MM/dd HH:mm:ss, lat, lon,
 * spe, dir, type, optional bat/vol/temp/cur and cells) and from the named places ("places").
 * A trip is a run of moving fixes (spe above 0) with no gap of 5 minutes or more between them.
 * Requests are signed like the app signs them (jm); a wrong signature or an unknown device is
 * refused with result -1.
 */
final class HistoryApis {
    private static final String SALT = "YOUR_SIGNING_SALT";
    private static final long TRIP_GAP_MS = 5 * 60 * 1000;
    private static final String[] TIME_FORMATS = {"yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm",
        "yyyy-MM-dd HH:mm"};

    private HistoryApis() {
    }

    static void register(Map<String, Api> apis) {
        apis.put("/Terminal/selReplayG", HistoryApis::replay);
        apis.put("/Terminal/selLbsHistoryData", HistoryApis::lbsHistory);
        apis.put("/Address/selAddress", HistoryApis::address);
        apis.put("/Address/selHotAddress", HistoryApis::hotAddress);
        apis.put("/informationapi/selXZ", HistoryApis::trips);
        apis.put("/informationapi/selMongoXC", HistoryApis::monthTrips);
        apis.put("/informationapi/MilbySNYD", HistoryApis::monthMileage);
        apis.put("/Command/commHisDel", HistoryApis::deleteHistory);
        apis.put("/Terminal/selAccList", HistoryApis::accRecords);
        apis.put("/Terminal/selBatParameterHistory", HistoryApis::batteryHistory);
        apis.put("/Terminal/selCellChangeHistory", HistoryApis::cellHistory);
        apis.put("/AiReport/dates", HistoryApis::reportDates);
        apis.put("/AiReport/briefHtml", HistoryApis::dayBrief);
        apis.put("/AiReport/detailHtml", HistoryApis::dayDetail);
        apis.put("/AiReport/rangeHtml", HistoryApis::rangeBrief);
    }

    /** The fixes of a time range, oldest first. */
    private static Object replay(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        JSONArray datas = new JSONArray();
        for (JSONObject p : positions(state, sn, start(request.param("timestart")), end(request.param("timeend")))) {
            JSONObject r = new JSONObject(true);
            for (String key : new String[] {"lat", "lon", "dir", "spe", "type", "gpstime", "mil", "address"}) {
                r.put(key, p.getString(key));
            }
            r.put("nowtime", p.getString("gpstime"));
            r.put("oldlat", p.getString("lat"));
            r.put("oldlon", p.getString("lon"));
            datas.add(r);
        }
        return datas.isEmpty() ? Api.result("0") : Api.result("1", datas);
    }

    /** The cell-tower fixes (type 实时基站) of a time range. */
    private static Object lbsHistory(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        JSONArray datas = new JSONArray();
        for (JSONObject p : positions(state, sn, start(request.param("startTime")), end(request.param("endTime")))) {
            if ("实时基站".equals(p.getString("type"))) {
                JSONObject r = new JSONObject(true);
                r.put("lat", p.getString("lat"));
                r.put("lon", p.getString("lon"));
                r.put("ts", p.getString("gpstime"));
                r.put("address", placeName(state, p.getDoubleValue("lat"), p.getDoubleValue("lon")));
                r.put("cell", p.getString("cell"));
                r.put("radius", p.getString("radius"));
                datas.add(r);
            }
        }
        return datas.isEmpty() ? Api.result("0") : Api.result("1", datas);
    }

    /** The name of the nearest place within 2 km, else the coordinates. */
    private static Object address(Request request, State state) {
        String lat = request.param("lat");
        String lon = request.param("lon");
        if (!request.param("jm").equals(sign(lon))) {
            return Api.result("-1");
        }
        double la;
        double lo;
        try {
            la = Double.parseDouble(lat);
            lo = Double.parseDouble(lon);
        } catch (NumberFormatException e) {
            return Api.result("0");
        }
        JSONObject datas = new JSONObject(true);
        datas.put("address", placeName(state, la, lo));
        return Api.result("1", datas);
    }

    /** The name of the place the state knows nearest to the point: a named place or a device's address. */
    private static Object hotAddress(Request request, State state) {
        if (!request.param("jm").equals(sign(request.param("lon")))) {
            return Api.result("-1");
        }
        String name = nearest(Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lon")),
            Double.MAX_VALUE, state, PLACES, DEVICE_ADDRESSES);
        return name == null ? Api.result("0") : Api.result("1", name);
    }

    /** The latest count trips, newest first; 0 when none lies past the count - 10 the app has. */
    private static Object trips(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        int count = Integer.parseInt(request.param("count"));
        List<List<JSONObject>> trips = trips(positions(state, sn, Long.MIN_VALUE, Long.MAX_VALUE));
        if (trips.size() <= count - 10) {
            return Api.result("0");
        }
        JSONArray datas = new JSONArray();
        for (int i = trips.size() - 1; i >= 0 && datas.size() < count; i--) {
            List<JSONObject> trip = trips.get(i);
            JSONObject first = trip.get(0);
            JSONObject last = trip.get(trip.size() - 1);
            long minutes = (time(last) - time(first)) / 60000;
            double km = distance(trip);
            JSONObject r = new JSONObject(true);
            r.put("num", String.valueOf(i + 1));
            r.put("sTime", first.getString("gpstime"));
            r.put("eTime", last.getString("gpstime"));
            r.put("stAdd", placeName(state, first.getDoubleValue("lat"), first.getDoubleValue("lon")));
            r.put("edAdd", placeName(state, last.getDoubleValue("lat"), last.getDoubleValue("lon")));
            r.put("dis", String.format(Locale.ROOT, "%.1f", km));
            r.put("useTime", String.valueOf(minutes));
            r.put("spe", String.valueOf(minutes == 0 ? 0 : Math.round(km * 60 / minutes)));
            datas.add(r);
        }
        return Api.result("1", datas);
    }

    /** The trips of a month (ym = yyMM) by day: each trip's start, end and their points. */
    private static Object monthTrips(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        String month = "20" + request.param("ym").substring(0, 2) + "/" + request.param("ym").substring(2);
        Map<String, JSONArray> days = new LinkedHashMap<>();
        int num = 0;
        for (List<JSONObject> trip : trips(positions(state, sn, Long.MIN_VALUE, Long.MAX_VALUE))) {
            JSONObject first = trip.get(0);
            JSONObject last = trip.get(trip.size() - 1);
            String day = first.getString("gpstime").substring(0, 10);
            if (!day.startsWith(month + "/")) {
                continue;
            }
            JSONObject t = new JSONObject(true);
            t.put("num", String.valueOf(++num));
            t.put("s", first.getString("gpstime"));
            t.put("e", last.getString("gpstime"));
            t.put("slat", first.getString("lat"));
            t.put("slon", first.getString("lon"));
            t.put("elat", last.getString("lat"));
            t.put("elon", last.getString("lon"));
            t.put("dis", String.format(Locale.ROOT, "%.1f", distance(trip)));
            t.put("spe", String.valueOf(maxSpeed(trip)));
            days.computeIfAbsent(day, d -> new JSONArray()).add(t);
        }
        JSONArray datas = new JSONArray();
        for (Map.Entry<String, JSONArray> day : days.entrySet()) {
            JSONObject d = new JSONObject(true);
            d.put("day", day.getKey());
            d.put("point", day.getValue());
            datas.add(d);
        }
        return datas.isEmpty() ? Api.result("0") : Api.result("1", datas);
    }

    /** Each day of a month (ym = yy then the month, unpadded) that has trips: km, hours, speeds; newest first. */
    private static Object monthMileage(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        String ym = request.param("ym");
        String month = String.format(Locale.ROOT, "20%s/%02d", ym.substring(0, 2), Integer.parseInt(ym.substring(2)));
        Map<String, List<List<JSONObject>>> days = new LinkedHashMap<>();
        for (List<JSONObject> trip : trips(positions(state, sn, Long.MIN_VALUE, Long.MAX_VALUE))) {
            String day = trip.get(0).getString("gpstime").substring(0, 10);
            if (day.startsWith(month + "/")) {
                days.computeIfAbsent(day, d -> new ArrayList<>()).add(trip);
            }
        }
        JSONArray milList = new JSONArray();
        for (Map.Entry<String, List<List<JSONObject>>> day : days.entrySet()) {
            double km = 0;
            long ms = 0;
            int max = 0;
            for (List<JSONObject> trip : day.getValue()) {
                km += distance(trip);
                ms += time(trip.get(trip.size() - 1)) - time(trip.get(0));
                max = Math.max(max, maxSpeed(trip));
            }
            double hours = ms / 3600000.0;
            JSONObject d = new JSONObject(true);
            d.put("addtime", day.getKey());
            d.put("mil", String.format(Locale.ROOT, "%.1f", km));
            d.put("dt", String.format(Locale.ROOT, "%.1f", hours));
            d.put("avg", String.format(Locale.ROOT, "%.1f", hours == 0 ? 0 : km / hours));
            d.put("spe", String.valueOf(max));
            d.put("cunm", String.valueOf(day.getValue().size()));
            milList.add(0, d);
        }
        if (milList.isEmpty()) {
            return Api.result("0");
        }
        JSONObject o = Api.result("1");
        o.put("milList", milList);
        return o;
    }

    /** Deletes the device's fixes before deltime (all of them when it is empty). */
    private static Object deleteHistory(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        long before = request.param("deltime").isEmpty() ? Long.MAX_VALUE : start(request.param("deltime"));
        JSONArray positions = state.list("positions");
        synchronized (state) {
            positions.removeIf(o -> sn.equals(((JSONObject) o).getString("sn")) && time((JSONObject) o) < before);
        }
        return Api.result("1");
    }

    /** The ignition-on periods (the trips) of a range (yyyy-MM-dd HH:mm:ss), a page of them (current from 1). */
    private static Object accRecords(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        JSONObject device = state.find("devices", "sn", sn);
        int page = Integer.parseInt(request.param("current"));
        int size = Integer.parseInt(request.param("pageSize"));
        long from;
        long to;
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            f.setLenient(false);
            from = f.parse(request.param("startTime")).getTime();
            to = f.parse(request.param("endTime")).getTime();
        } catch (ParseException e) {
            return Api.result("-1");
        }
        List<List<JSONObject>> trips = trips(positions(state, sn, from, to));
        JSONArray records = new JSONArray();
        for (int i = trips.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
            List<JSONObject> trip = trips.get(i);
            JSONObject r = new JSONObject(true);
            r.put("sn", Long.parseLong(sn));
            r.put("termName", device.getString("tname"));
            r.put("type", "ACC开");
            r.put("startTime", trip.get(0).getString("gpstime"));
            r.put("endTime", trip.get(trip.size() - 1).getString("gpstime"));
            r.put("time", (time(trip.get(trip.size() - 1)) - time(trip.get(0))) / 60000 + "分钟");
            records.add(r);
        }
        if (records.isEmpty()) {
            return Api.result("0");
        }
        JSONObject datas = new JSONObject(true);
        datas.put("records", records);
        return Api.result("1", datas);
    }

    /** Capacity, voltage, temperature and current through a day (yyyyMMdd) from the fixes that carry them. */
    private static Object batteryHistory(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        JSONObject data = new JSONObject(true);
        String[][] series = {{"powerChanges", "bat"}, {"volChanges", "vol"}, {"tempChanges", "temp"}, {"curChanges", "cur"}};
        boolean any = false;
        for (String[] s : series) {
            JSONArray points = new JSONArray();
            for (JSONObject p : dayPositions(state, sn, request.param("day"))) {
                if (p.containsKey(s[1])) {
                    points.add(point(p, p.getFloatValue(s[1])));
                }
            }
            any |= !points.isEmpty();
            data.put(s[0], points);
        }
        if (!any) {
            return Api.result("0");
        }
        JSONObject o = Api.result("1");
        o.put("data", data);
        return o;
    }

    /** Each cell's voltage through a day (yyyyMMdd) from the fixes that carry cells. */
    private static Object cellHistory(Request request, State state) {
        String sn = request.param("sn");
        if (!allowed(request, state, sn, sn)) {
            return Api.result("-1");
        }
        List<JSONArray> cells = new ArrayList<>();
        for (JSONObject p : dayPositions(state, sn, request.param("day"))) {
            JSONArray values = p.getJSONArray("cells");
            for (int i = 0; values != null && i < values.size(); i++) {
                if (cells.size() <= i) {
                    cells.add(new JSONArray());
                }
                cells.get(i).add(point(p, values.getFloatValue(i)));
            }
        }
        if (cells.isEmpty()) {
            return Api.result("0");
        }
        JSONArray data = new JSONArray();
        for (int i = 0; i < cells.size(); i++) {
            JSONObject b = new JSONObject(true);
            b.put("battery", String.format(Locale.ROOT, "bat%02d", i + 1));
            b.put("datas", cells.get(i));
            data.add(b);
        }
        JSONObject o = Api.result("1");
        o.put("data", data);
        return o;
    }

    /** The days (yyyy-MM-dd) that have fixes, newest first. */
    private static Object reportDates(Request request, State state) {
        JSONArray dates = new JSONArray();
        for (JSONObject p : positions(state, request.param("sn"), Long.MIN_VALUE, Long.MAX_VALUE)) {
            String day = p.getString("gpstime").substring(0, 10).replace('/', '-');
            if (!dates.contains(day)) {
                dates.add(0, day);
            }
        }
        return Api.result(1, dates);
    }

    /** A day's (yyyy-MM-dd) distance, driving time, trips and top speed, with the link to its trips. */
    private static Object dayBrief(Request request, State state) {
        String day = request.param("date");
        List<JSONObject> fixes = dayPositions(state, request.param("sn"), day.replace("-", ""));
        if (fixes.isEmpty()) {
            return Api.result(0);
        }
        return report("<p>" + day + summary(trips(fixes)) + "</p><a href=\"app://ai-report/detail-html\">行程详情</a>");
    }

    /** A day's trips: times, places, distance and top speed. */
    private static Object dayDetail(Request request, State state) {
        String day = request.param("date");
        List<JSONObject> fixes = dayPositions(state, request.param("sn"), day.replace("-", ""));
        if (fixes.isEmpty()) {
            return Api.result(0);
        }
        StringBuilder html = new StringBuilder("<p>" + day + summary(trips(fixes)) + "</p>");
        for (List<JSONObject> trip : trips(fixes)) {
            JSONObject first = trip.get(0);
            JSONObject last = trip.get(trip.size() - 1);
            html.append(String.format(Locale.ROOT, "<p>%s-%s %s→%s %.1f公里，最高时速%d公里/小时</p>",
                first.getString("gpstime").substring(11, 16), last.getString("gpstime").substring(11, 16),
                placeName(state, first.getDoubleValue("lat"), first.getDoubleValue("lon")),
                placeName(state, last.getDoubleValue("lat"), last.getDoubleValue("lon")), distance(trip), maxSpeed(trip)));
        }
        return report(html.toString());
    }

    /** The 7 days ending on date (type 1) or its month up to it: the totals, then each day that has fixes. */
    private static Object rangeBrief(Request request, State state) {
        String date = request.param("date");
        long to = start(date + " 00:00:00") + 24 * 3600 * 1000L - 1;
        long from = "1".equals(request.param("type")) ? to + 1 - 7 * 24 * 3600 * 1000L : start(date.substring(0, 8) + "01 00:00:00");
        List<JSONObject> fixes = positions(state, request.param("sn"), from, to);
        if (fixes.isEmpty()) {
            return Api.result(0);
        }
        Map<String, List<JSONObject>> days = new LinkedHashMap<>();
        for (JSONObject p : fixes) {
            days.computeIfAbsent(p.getString("gpstime").substring(0, 10).replace('/', '-'), d -> new ArrayList<>()).add(p);
        }
        StringBuilder html = new StringBuilder("<p>" + new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(from))
            + "至" + date + summary(trips(fixes)) + "</p>");
        for (Map.Entry<String, List<JSONObject>> day : days.entrySet()) {
            html.append("<p>").append(day.getKey()).append(summary(trips(day.getValue()))).append("</p>");
        }
        return report(html.toString());
    }

    /** Distance, driving time, trip count and top speed, as the brief writes them. */
    private static String summary(List<List<JSONObject>> trips) {
        double km = 0;
        long ms = 0;
        int max = 0;
        for (List<JSONObject> trip : trips) {
            km += distance(trip);
            ms += time(trip.get(trip.size() - 1)) - time(trip.get(0));
            max = Math.max(max, maxSpeed(trip));
        }
        return String.format(Locale.ROOT, "：行驶%.1f公里，驾驶%d分钟，%d段行程，最高时速%d公里/小时", km, ms / 60000, trips.size(), max);
    }

    private static JSONObject report(String html) {
        JSONObject datas = new JSONObject(true);
        datas.put("content", html);
        return Api.result(1, datas);
    }

    private static JSONObject point(JSONObject position, float value) {
        JSONObject c = new JSONObject(true);
        c.put("label", position.getString("gpstime").substring(11, 16));
        c.put("data", value);
        return c;
    }

    private static List<JSONObject> dayPositions(State state, String sn, String day) {
        String from = day.substring(0, 4) + "/" + day.substring(4, 6) + "/" + day.substring(6) + " 00:00:00";
        return positions(state, sn, start(from), start(from) + 24 * 3600 * 1000L - 1);
    }

    /** A known device and jm signing the value. */
    private static boolean allowed(Request request, State state, String sn, String signed) {
        return state.find("devices", "sn", sn) != null && request.param("jm").equals(sign(signed));
    }

    static String sign(String... values) {
        StringBuilder buff = new StringBuilder();
        for (String v : values) {
            buff.append(v).append("&");
        }
        buff.append(SALT);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(buff.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's fixes from..to (epoch ms, inclusive), oldest first. */
    private static List<JSONObject> positions(State state, String sn, long from, long to) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (state) {
            for (Object o : state.list("positions")) {
                JSONObject p = (JSONObject) o;
                if (sn.equals(p.getString("sn")) && time(p) >= from && time(p) <= to) {
                    found.add(p);
                }
            }
        }
        found.sort((a, b) -> Long.compare(time(a), time(b)));
        return found;
    }

    /** The runs of moving fixes with less than 5 minutes between neighbours, oldest first. */
    private static List<List<JSONObject>> trips(List<JSONObject> positions) {
        List<List<JSONObject>> trips = new ArrayList<>();
        List<JSONObject> trip = null;
        for (JSONObject p : positions) {
            if (p.getIntValue("spe") <= 0 || "实时基站".equals(p.getString("type"))) {
                continue;
            }
            if (trip == null || time(p) - time(trip.get(trip.size() - 1)) >= TRIP_GAP_MS) {
                trip = new ArrayList<>();
                trips.add(trip);
            }
            trip.add(p);
        }
        return trips;
    }

    private static double distance(List<JSONObject> trip) {
        double km = 0;
        for (int i = 1; i < trip.size(); i++) {
            km += km(trip.get(i - 1).getDoubleValue("lat"), trip.get(i - 1).getDoubleValue("lon"),
                trip.get(i).getDoubleValue("lat"), trip.get(i).getDoubleValue("lon"));
        }
        return km;
    }

    private static int maxSpeed(List<JSONObject> trip) {
        int max = 0;
        for (JSONObject p : trip) {
            max = Math.max(max, p.getIntValue("spe"));
        }
        return max;
    }

    private static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
            * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6378.137 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String placeName(State state, double lat, double lon) {
        String name = nearest(lat, lon, 2, state, PLACES);
        return name != null ? name : String.format(Locale.ROOT, "北纬%.4f 东经%.4f", lat, lon);
    }

    /** Where names stand beside a point: {list, name, lat, lon}. */
    private static final String[] PLACES = {"places", "name", "lat", "lon"}, DEVICE_ADDRESSES = {"devices", "address", "glat", "glon"};

    /** The name nearest to the point within best km, of those the kinds hold; null when none is. */
    private static String nearest(double lat, double lon, double best, State state, String[]... kinds) {
        String name = null;
        for (String[] kind : kinds) {
            for (Object o : state.list(kind[0])) {
                JSONObject p = (JSONObject) o;
                String known = p.getString(kind[1]);
                if (known == null || known.isEmpty() || !p.containsKey(kind[2])) {
                    continue;
                }
                double d = km(lat, lon, p.getDoubleValue(kind[2]), p.getDoubleValue(kind[3]));
                if (d <= best) {
                    best = d;
                    name = known;
                }
            }
        }
        return name;
    }

    private static long time(JSONObject position) {
        return parse(position.getString("gpstime"));
    }

    private static long start(String text) {
        return parse(text);
    }

    /** An end given to the minute takes in the whole minute. */
    private static long end(String text) {
        long t = parse(text);
        return text.trim().length() == 16 ? t + 59999 : t;
    }

    private static long parse(String text) {
        for (String format : TIME_FORMATS) {
            SimpleDateFormat f = new SimpleDateFormat(format, Locale.ROOT);
            f.setLenient(false);
            try {
                Date d = f.parse(text.trim());
                if (f.format(d).length() == text.trim().length()) {
                    return d.getTime();
                }
            } catch (ParseException | NullPointerException ignored) {
                // try the next format
            }
        }
        throw new IllegalArgumentException("not a time: " + text);
    }
}
