/*
 * Holds app-wide static values: SOAP method names indexed by call number, dialog text triples, a
 * preferences file name, an update package address, and drawable tables that map a vehicle's
 * direction and state to an icon. The three vehicle tables sjc, ren and ddc are built by icons
 * when the class initializes, while ele and d03img are written out directly. The two boolean flags
 * are public and mutable, so any code can change them.
 */
package com.quavovel.baidumap.model;

import com.quavovel.baidumap.R;

/**
 * 常量: SOAP方法名、对话框文字、偏好文件名和车辆图标表
 */
public class Constant {

	/**
	 * Not final: any code may change it at run time, and readers see whatever value was last
	 * written.
	 */
	public static boolean isDebug = false;

	/** Set while the empty-result dialog is up. */
	public static boolean isDialogShowing = false;

	/** 命令状态偏好文件名 */
	public static final String gpsorder = "gpsorder";

	/** 新版安装包地址 */
	public static final String Apk_URL = "http://download.update-host.example/app.apk";

	/**
	 * SOAP方法名, by the index net/WebService2 (0-37) and net/WebService3 (44-54) pass; an empty
	 * name is an index no call uses.
	 */
	public static final String[] methodName = {
			"getUserLogin", "getData", "getCityList", "getAddressMessage", "getTrackMessage", // 0-4
			"getAutoFh", "updateFence", "sendCommand", "getFence", "insertFence", // 5-9
			"upInfo", "addTerminal", "addVip", "upter", "upChange", // 10-14
			"getJz", "", "addinfophone", "getChildId", "transferTerminal", // 15-19
			"addChildVip", "addLonLat", "feedback", "selTerm", "getAddress", // 20-24
			"getSleep", "getPushState", "setPushState", "updateCarId", "getAlarmState", // 25-29
			"setAlarmState", "callSleep", "ad_road", "ad_content", "appPay", // 30-34
			"CardPrice", "getMessageList", "getRechargeList", "", "", // 35-39
			"", "", "", "", "commandRestart", // 40-44
			"commandOil", "commandEle", "commUpStat", "commShake", "commListener", // 45-49
			"commSOS", "", "commUpTel", "selFeedback", "commWorkModel" }; // 50-54

	// 对话框: 标题, 内容, 按钮
	public static final String[] Dialog_TimeOUT_IO = { "提示", "网络连接超时,请稍后重试", "确定" };
	public static final String[] Dialog_WIFI_Closed = { "提示", "WIFI未打开,是否打开网络设置?", "设置" };
	public static final String[] Dialog_Query_BaseURL_None = { "提示", "服务地址为空", "确定" };
	public static final String[] Dialog_Query_Result_None = { "提示", "没有查询到数据", "确定" };
	public static final String[] Dialog_SD_Not_NULL = { "提示", "SD卡不存在,无法下载", "确定" };

	/**
	 * 车辆图标, [方向 0-7, 每45度一格][状态]: 0 停止, 1 行驶, 2 离线, 3 基站定位, 4 低电行驶, 5 低电停止,
	 * 6 低电潜伏, 7-11 潜伏1/3/6/12/24小时, 12 潜伏3天, 13 潜伏7天.
	 */
	public static final int[][] sjc = icons(R.drawable.sjc_stop_zd1, R.drawable.sjc_run_zd1, R.drawable.sjc_leaved_zd1);
	/**
	 * ren and ddc differ from sjc only in the first three entries of each row. States 3 to 13 use
	 * the same drawables as d03img at the same index, so ren[2][4] is dd_run.
	 */
	public static final int[][] ren = icons(R.drawable.ren_stop_zd, R.drawable.ren_run_zd, R.drawable.ren_leaved_zd);
	public static final int[][] ddc = icons(R.drawable.ddc_stop_zd, R.drawable.ddc_run_zd, R.drawable.ddc_leaved_zd);

	/** GT03D类设备的图标, 按同一状态下标 */
	public static final int[] d03img = { R.drawable.d03_stop, R.drawable.d03_10, R.drawable.dd_leave,
			R.drawable.jizhan, R.drawable.dd_run, R.drawable.dd_stop, R.drawable.dd_latent, R.drawable.dd_1h,
			R.drawable.dd_3h, R.drawable.dd_6h, R.drawable.dd_12h, R.drawable.dd_24h, R.drawable.gt3day,
			R.drawable.gt7day };

	/** 电动车图标, [0 行驶, 1 停止, 2 离线][方向 0-7] */
	public static final int[][] ele = {
			{ R.drawable.arrow_zn, R.drawable.arrow_db, R.drawable.arrow_zd, R.drawable.arrow_dn,
					R.drawable.arrow_zx, R.drawable.arrow_xn, R.drawable.arrow_zb, R.drawable.arrow_xb },
			{ R.drawable.ele_stop_zd, R.drawable.ele_stop_zd, R.drawable.ele_stop_zd, R.drawable.ele_stop_zd,
					R.drawable.ele_stop_zd, R.drawable.ele_stop_zd, R.drawable.ele_stop_zd, R.drawable.ele_stop_zd },
			{ R.drawable.off_ele, R.drawable.off_ele, R.drawable.off_ele, R.drawable.off_ele,
					R.drawable.off_ele, R.drawable.off_ele, R.drawable.off_ele, R.drawable.off_ele } };

	/**
	 * Builds an 8 by 14 table whose eight rows are one shared array, so the icon never depends on
	 * the direction index. For example, sjc[0][1] and sjc[7][1] are both sjc_run_zd1, and writing
	 * one cell changes all eight rows.
	 */
	private static int[][] icons(int stop, int run, int leave) {
		int[] row = { stop, run, leave, R.drawable.jizhan, R.drawable.dd_run, R.drawable.dd_stop,
				R.drawable.dd_latent, R.drawable.dd_1h, R.drawable.dd_3h, R.drawable.dd_6h, R.drawable.dd_12h,
				R.drawable.dd_24h, R.drawable.gt3day, R.drawable.gt7day };
		int[][] table = new int[8][];
		for (int i = 0; i < 8; i++) {
			table[i] = row;
		}
		return table;
	}
}
