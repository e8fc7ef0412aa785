/*
 * Static helpers shared across screens. They post toasts to the main thread from any thread and
 * convert time strings between the device zone and the server zone fixed at GMT+8. They also turn
 * a bearing into a compass-point label, fetch an address lookup over HTTP, and measure distance
 * through a shared helper. saveCar and readCar persist the current car in private preferences;
 * they share one preferences file and key, so the stored form must stay readable by the other.
 */
package com.quavovel.baidumap.util;

import app.common.AppUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.WindowManager;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.ui.model.Car;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 系统工具: 提示、时间换算(服务器用北京时间)、方向、地址、距离、保存当前车辆
 */
public class SystemUtil {
	/** 服务器的时区 */
	private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("GMT+8");
	/**
	 * Default pattern for parsing and printing. convertTime always parses with it after replacing
	 * '/' with '-'.
	 */
	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Bound to the main looper, so posts from worker threads show the Toast on the UI thread.
	 */
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Only instances hold this. Every method below is static and takes its own Context where it
	 * needs one.
	 */
	private final Context context;

	public SystemUtil(Context context) {
		this.context = context;
	}

	/** 提示文字(可在任意线程调用) */
	public static void showMessage(final String msg) {
		MAIN.post(() -> Toast.makeText(MainApplication.getInstance(), msg, Toast.LENGTH_LONG).show());
	}

	public static void showMessage(final Context context, final int resId) {
		MAIN.post(() -> Toast.makeText(context, resId, Toast.LENGTH_LONG).show());
	}

	/** 说明对话框: 0 设备未定位, 1 设备静止 */
	public static void showInfoDialog(Context context, int type) {
		String msg = type == 0 ? "设备暂未定位,请将设备移到室外开阔处,定位后即可查看位置"
				: "设备处于静止状态,位置将在设备移动后更新";
		new AlertDialog.Builder(context).setTitle("温馨提示").setMessage(msg).setPositiveButton("确定", null).show();
	}

	/** 本地时间换成服务器时间, 格式不变(默认 yyyy-MM-dd HH:mm:ss); 读不出时原样返回 */
	public static String getTimeFromTimezone(String time, SimpleDateFormat sdf) {
		// A null format falls back to FORMAT. Only the pattern of sdf is used, never its time
		// zone.
		String pattern = sdf != null ? sdf.toPattern() : FORMAT;
		SimpleDateFormat local = new SimpleDateFormat(pattern, Locale.CHINA);
		SimpleDateFormat server = new SimpleDateFormat(pattern, Locale.CHINA);
		// The same text is parsed in the device zone and printed in GMT+8. With the device at
		// GMT+0, 10:00:00 becomes 18:00:00.
		server.setTimeZone(SERVER_ZONE);
		try {
			return server.format(local.parse(time));
		} catch (ParseException | NullPointerException e) {
			return time;
		}
	}

	/** 服务器时间换成本地时间 yyyy-MM-dd HH:mm:ss; 读不出时原样返回 */
	public static String setTimeFromTimezone(String time) {
		try {
			// The reverse of getTimeFromTimezone: convertTime parses in GMT+8 and this prints in
			// the device zone. A null time throws NullPointerException inside convertTime, which
			// is caught here.
			return new SimpleDateFormat(FORMAT, Locale.CHINA).format(convertTime(time));
		} catch (ParseException | NullPointerException e) {
			return time;
		}
	}

	/** 服务器时间(yyyy-MM-dd 或 yyyy/MM/dd HH:mm:ss)的毫秒数 */
	public static long convertTime(String time) throws ParseException {
		SimpleDateFormat server = new SimpleDateFormat(FORMAT, Locale.CHINA);
		server.setTimeZone(SERVER_ZONE);
		// Slashes become dashes so both separators parse. The pattern still expects the time part
		// after the date.
		return server.parse(time.replace('/', '-')).getTime();
	}

	/** 两个服务器时间相差的分钟数 */
	public static long diffTime(String end, String start) throws ParseException {
		// Integer division truncates toward zero: 90 seconds apart gives 1, and an end before the
		// start gives a negative count.
		return (convertTime(end) - convertTime(start)) / 60000;
	}

	/** 两个服务器时间相差的秒数 */
	public static long showTime(String now, String gpstime) throws ParseException {
		// Truncates like diffTime: 1500 ms apart gives 1.
		return (convertTime(now) - convertTime(gpstime)) / 1000;
	}

	/** 两位数: 7 为 "07" */
	public static String pad(int c) {
		return AppUtils.pad(c);
	}

	/** 方向角(度)的文字 */
	public static String getDir(String dir) {
		float d;
		try {
			d = Float.parseFloat(dir);
		} catch (NumberFormatException | NullPointerException e) {
			// A missing or non-numeric value yields an empty label instead of an error.
			return "";
		}
		String[] names = { "正北", "东北", "正东", "东南", "正南", "西南", "正西", "西北" };
		// The angle is first normalized into [0,360) so negatives work, then 22.5 is added to
		// round to the nearest 45° sector. For 350: 372.5/45 = 8.27, which truncates to 8, and %8
		// wraps it to 0 (正北). For -90: the angle becomes 270, 292.5/45 = 6.5 truncates to 6 (正西).
		return names[(int) (((d % 360 + 360) % 360 + 22.5) / 45) % 8];
	}

	/** 逆地理查询: 取地址服务的回答, 失败时为 "" */
	public static String getAddress(String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
			conn.setConnectTimeout(10000);
			// Both connect and read wait at most ten seconds before failing into the catch.
			conn.setReadTimeout(10000);
			try (InputStream in = conn.getInputStream()) {
				// The whole body is returned as trimmed UTF-8 text.
				return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			return "";
		}
	}

	/** 两点的距离(公里) */
	public static double getDistance51Map(LatLng start, LatLng end) {
		// Copies the Baidu coordinates field by field into the other library's LatLng, which the
		// shared helper takes. The numbers themselves are passed unchanged.
		return AppUtils.getDistance51Map(new com.amap.api.maps.model.LatLng(start.latitude, start.longitude),
				new com.amap.api.maps.model.LatLng(end.latitude, end.longitude));
	}

	public static int getScreenWith(Context context) {
		return AppUtils.getScreenWidth(context);
	}

	public static void keepScreenOn(Activity activity, boolean on) {
		if (on) {
			// The flag keeps the display on while this window is visible. Passing false clears it
			// again.
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	/** 小写十六进制的SHA1 */
	public static String jdkSha1(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Each byte is masked to 0..255 and printed as two hex digits, so the 20-byte
				// digest gives 40 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Checked failures become unchecked, so callers need no try block.
			throw new IllegalStateException(e);
		}
	}

	/** 保存当前车辆, 下次打开地图时读取 */
	public static void saveCar(Context context, Car car) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(car);
			}
			// Uses Java serialization stored as single-line Base64 under key "car", and commit
			// writes synchronously. If writeObject fails, for example because Car is not
			// serializable, the stack trace is printed and nothing is stored.
			prefs(context).edit().putString("car", Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 保存的车辆, 没有时为 null */
	public static Car readCar(Context context) {
		String saved = prefs(context).getString("car", null);
		if (saved == null) {
			return null;
		}
		// Any decode, class or cast failure returns null, exactly as when nothing was saved.
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.NO_WRAP)))) {
			return (Car) in.readObject();
		} catch (Exception e) {
			return null;
		}
	}

	private static SharedPreferences prefs(Context context) {
		// The single private file used by both saveCar and readCar.
		return context.getSharedPreferences("CarGps", Context.MODE_PRIVATE);
	}
}
