package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.quavovel.baidumap.net.WebService3;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Helpers shared by the screens: request signing, hashes, versions, sizes, dates and map maths.
 */
public class AppUtils {
    /**
     * Signs request parameters as the platform's web service does (net/WebService3): each value
     * followed by "&", then the salt, SHA-1 hashed and upper-cased.
     */
    public static String secretStr(String... par) {
        return WebService3.secretStr(par);
    }

    /** Lower-case hex MD5 of the text. */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The installed version name of the package, or "" when it is not installed. */
    public static String checkLocalVer(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** This app's version code, as text ("" when it cannot be read). */
    public static String getCurrentVer(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The first IPv4 address of this machine that is not a loopback one, or the loopback address. */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /** Two digits for a month, day, hour or minute: 7 gives "07". */
    public static String pad(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /** Minutes from start to end, both "yyyy/MM/dd HH:mm:ss"; 0 when either cannot be read. */
    public static long diffTime(String end, String start) {
        return diffTime(end, start, new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA));
    }

    public static long diffTime(String end, String start, SimpleDateFormat format) {
        try {
            Date endDate = format.parse(end);
            Date startDate = format.parse(start);
            return (endDate.getTime() - startDate.getTime()) / 60000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** A sleeping device takes its commands when it next wakes, so no feedback is waited for. */
    public static boolean get03DState(String carstate, String commstate) {
        return carstate != null && carstate.contains("休眠");
    }

    /** The drawable name of a device's car image: "car" followed by its number. */
    public static String convertImage2list(String carimg) {
        return "car" + (carimg == null || carimg.isEmpty() ? "1" : carimg);
    }

    /** An order number: the time to the millisecond and four random digits. */
    public static String getOutTradeNo() {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
        return time + String.format(Locale.ROOT, "%04d", new Random().nextInt(10000));
    }

    /** Great-circle distance between two points in kilometres. */
    public static double getDistance51Map(LatLng start, LatLng end) {
        double lat1 = Math.toRadians(start.latitude);
        double lat2 = Math.toRadians(end.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(end.longitude - start.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6378.137 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** Heading from the first point to the second, in degrees clockwise from north. */
    public static double getAngle1(double lat1, double lon1, double lat2, double lon2) {
        double y = Math.sin(Math.toRadians(lon2 - lon1)) * Math.cos(Math.toRadians(lat2));
        double x = Math.cos(Math.toRadians(lat1)) * Math.sin(Math.toRadians(lat2))
                - Math.sin(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.cos(Math.toRadians(lon2 - lon1));
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /** Sends a line to the service's client log; the reply is not needed. */
    public static void clientLog(String vipId, String contents) {
        JSONObject json = new JSONObject();
        json.put("vip_id", vipId);
        json.put("contents", contents);
        json.put("types", "android");
        json.put("jm", secretStr(vipId));
        OkHttpUtils.postString().url(AppConfig.getBaseUrl() + "/Information/clientLog")
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(json.toString())
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                    }
                });
    }
}
