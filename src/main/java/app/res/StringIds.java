/*
 * Holds string-related integer IDs as public static fields of an abstract class, split into
 * twenty-six lettered literal values and named references into R.string.
 */
package app.res;

import com.quavovel.baidumap.R;

public abstract class StringIds {
	/**
	 * The lettered fields are fixed literals. Unlike the R.string references below, they are not
	 * linked to the generated R class, so they keep these exact values even when the resources
	 * change.
	 */
	public static int stringA = 2131820696;
	public static int stringB = 2131820699;
	public static int stringC = 2131820718;
	public static int stringD = 2131820723;
	public static int stringE = 2131820732;
	public static int stringF = 2131820741;
	public static int stringG = 2131820765;
	public static int stringH = 2131820800;
	public static int stringI = 2131820803;
	public static int stringJ = 2131820814;
	public static int stringK = 2131820916;
	public static int stringL = 2131820921;
	public static int stringM = 2131820922;
	public static int stringN = 2131820938;
	public static int stringO = 2131820948;
	public static int stringP = 2131820955;
	public static int stringQ = 2131820956;
	public static int stringR = 2131820958;
	public static int stringS = 2131820961;
	public static int stringT = 2131821002;
	public static int stringU = 2131821003;
	public static int stringV = 2131821005;
	public static int stringW = 2131821006;
	public static int stringX = 2131821117;
	public static int stringY = 2131821120;
	public static int stringZ = 2131821121;
	/**
	 * Each named field takes its R.string ID when StringIds is first initialized. Because the
	 * fields are non-final, they are not compile-time constants: callers read the current value at
	 * runtime and see any reassignment made elsewhere.
	 */
	public static int alarm_number_format = R.string.alarm_number_format;
	public static int areaAlarmFormat = R.string.areaAlarmFormat;
	public static int cutOffTipText = R.string.cutOffTipText;
	public static int empty_list = R.string.empty_list;
	public static int free_records_left = R.string.free_records_left;
	public static int loading = R.string.loading;
	public static int msg_alarm_sim_hint = R.string.msg_alarm_sim_hint;
	public static int msg_alarm_string2 = R.string.msg_alarm_string2;
	public static int noData = R.string.noData;
	public static int onDemandModeTip = R.string.onDemandModeTip;
	public static int paid_records_left = R.string.paid_records_left;
	public static int plateFormat = R.string.plateFormat;
	public static int sos_failtime_info = R.string.sos_failtime_info;
	public static int sosCountFormat = R.string.sosCountFormat;
	public static int tel_alarm_sim_hint = R.string.tel_alarm_sim_hint;
	public static int timedModeTip = R.string.timedModeTip;
	/**
	 * noMoreData, noMore, noData and noDataHint are distinct fields bound to distinct R.string
	 * entries, so choosing one over another changes which resource is looked up.
	 */
	public static int noMoreData = R.string.noMoreData;
	public static int clearTitle = R.string.clearTitle;
	public static int deleteTitle = R.string.deleteTitle;
	public static int noMore = R.string.noMore;
	public static int noDataHint = R.string.noDataHint;
	public static int simHint = R.string.simHint;
	public static int updateTime = R.string.updateTime;
}
