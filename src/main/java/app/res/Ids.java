/*
 * Gives callers view ids under their own field names, each copied from the generated R class when
 * this class is first loaded.
 */
package app.res;

import com.quavovel.baidumap.R;

/** Resource ids by the names their callers use. */
public abstract class Ids {
	/**
	 * Some names differ from the resource id: btnRangeCancel reads R.id.btnCancel, btnRangeConfirm
	 * reads R.id.btnConfirm and calendarRange reads R.id.rangeCalendar, so search by the R name
	 * when tracing a view.
	 */
	public static int btnRangeCancel = R.id.btnCancel;
	public static int btnRangeConfirm = R.id.btnConfirm;
	public static int btnShareCancel = R.id.btnShareCancel;
	public static int btnTripClose = R.id.btnTripClose;
	public static int calendarRange = R.id.rangeCalendar;
	public static int etDate = R.id.etDate;
	public static int etEndTime = R.id.etEndTime;
	public static int etStartTime = R.id.etStartTime;
	/**
	 * There are nine tvShare ids, one for each duration the names list, from half an hour to one
	 * month.
	 */
	public static int tvShareHalfHour = R.id.tvShareHalfHour;
	public static int tvShareHalfMonth = R.id.tvShareHalfMonth;
	public static int tvShareOneDay = R.id.tvShareOneDay;
	public static int tvShareOneHour = R.id.tvShareOneHour;
	public static int tvShareOneMonth = R.id.tvShareOneMonth;
	public static int tvShareOneWeek = R.id.tvShareOneWeek;
	public static int tvShareSixHours = R.id.tvShareSixHours;
	public static int tvShareThreeHours = R.id.tvShareThreeHours;
	public static int tvShareTwelveHours = R.id.tvShareTwelveHours;
	/**
	 * Most tvTrip value ids have a matching Label id that names the same figure.
	 */
	public static int tvTripMile = R.id.tvTripMile;
	public static int tvTripMileLabel = R.id.tvTripMileLabel;
	public static int tvTripMoveTime = R.id.tvTripMoveTime;
	public static int tvTripMoveTimeLabel = R.id.tvTripMoveTimeLabel;
	public static int tvTripSpeed = R.id.tvTripSpeed;
	public static int tvTripSpeedLabel = R.id.tvTripSpeedLabel;
	public static int tvTripStopTime = R.id.tvTripStopTime;
	public static int tvTripStopTimeLabel = R.id.tvTripStopTimeLabel;
	public static int tvTripTime = R.id.tvTripTime;
	public static int tvTripTitle = R.id.tvTripTitle;
	/**
	 * The wheel ids come in start and end pairs, each with an hour and a minute.
	 */
	public static int wheelEndHour = R.id.wheelEndHour;
	public static int wheelEndMinute = R.id.wheelEndMinute;
	public static int wheelStartHour = R.id.wheelStartHour;
	public static int wheelStartMinute = R.id.wheelStartMinute;
}
