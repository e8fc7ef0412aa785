/*
 * Drives the history screen of a tracking map from messages posted to this handler on the
 * activity's thread. Query_Start shows a non-cancelable progress dialog. Query_Completed dismisses
 * it, works out distance, driving time and stop time from the activity's point, speed and
 * timestamp lists, and draws the track. Drawing puts markers for base-station and latent points, a
 * polyline for live GPS points, and start and end markers on the Baidu map. Results go to the
 * activity's text views and are appended to its gt list. getStop scans activity.line for stops and
 * rewrites those Line objects in place, while getAddress fills each stop's address later on a
 * background thread.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.Gt03dHistoryActivity;
import com.quavovel.baidumap.application.MainApplication;
import com.quavovel.baidumap.model.Constant;
import com.quavovel.baidumap.model.Line;
import com.quavovel.baidumap.model.ProcessStatus;
import com.quavovel.baidumap.util.SystemUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

public class Gt03dHistoryHandler extends BaseHandler {
    String address;
    public Line line;
    MainApplication mainApp = null;
    /**
     * Forty-eight icons indexed by selLatentMarker: positions 0 to 23 are the GPS icons for each
     * hour of the day and 24 to 47 the base-station icons for the same hours.
     */
    public int[] gpsLatent = { R.drawable.gps0, R.drawable.gps1,
            R.drawable.gps2, R.drawable.gps3, R.drawable.gps4, R.drawable.gps5,
            R.drawable.gps6, R.drawable.gps7, R.drawable.gps8, R.drawable.gps9,
            R.drawable.gps10, R.drawable.gps11, R.drawable.gps12,
            R.drawable.gps13, R.drawable.gps14, R.drawable.gps15,
            R.drawable.gps16, R.drawable.gps17, R.drawable.gps18,
            R.drawable.gps19, R.drawable.gps20, R.drawable.gps21,
            R.drawable.gps22, R.drawable.gps23, R.drawable.lbs0,
            R.drawable.lbs1, R.drawable.lbs2, R.drawable.lbs3,
            R.drawable.lbs4, R.drawable.lbs5, R.drawable.lbs6,
            R.drawable.lbs7, R.drawable.lbs8, R.drawable.lbs9,
            R.drawable.lbs10, R.drawable.lbs11, R.drawable.lbs12,
            R.drawable.lbs13, R.drawable.lbs14, R.drawable.lbs15,
            R.drawable.lbs16, R.drawable.lbs17, R.drawable.lbs18,
            R.drawable.lbs19, R.drawable.lbs20, R.drawable.lbs21,
            R.drawable.lbs22, R.drawable.lbs23 };

    /**
     * Eight arrow icons whose positions match the sector numbers 0 to 7 returned by getDirection.
     */
    public int[] direction = { R.drawable.arrow_zb, R.drawable.arrow_db,
            R.drawable.arrow_zd, R.drawable.arrow_dn, R.drawable.arrow_zn,
            R.drawable.arrow_xn, R.drawable.arrow_zx, R.drawable.arrow_xb, };
    ProgressDialog pd = null;
    Gt03dHistoryActivity activity;

    public Drawable startMark;
    public Drawable hendMark;
    public Drawable stopMark;
    public Drawable arrow;
    public Drawable sslbs;

    ArrayList<Integer> index;
    public ArrayList<Line> lastStop;
    /**
     * Resolves every marker drawable once up front and builds the progress dialog as
     * non-cancelable, so the user cannot dismiss it while a query is loading.
     */
    public Gt03dHistoryHandler(Gt03dHistoryActivity activity) {
        super(activity);
        this.activity = activity;
        mainApp = (MainApplication) activity.getApplication();
        startMark = activity.getResources().getDrawable(R.drawable.start);
        hendMark = activity.getResources().getDrawable(R.drawable.hend);
        stopMark = activity.getResources().getDrawable(R.drawable.stop);
        arrow = activity.getResources().getDrawable(R.drawable.arrow_zb);
        sslbs = activity.getResources().getDrawable(R.drawable.sslbs);

        index = new ArrayList<Integer>();
        lastStop = new ArrayList<Line>();

        pd = new ProgressDialog(activity);
        pd.setCancelable(false);
        pd.setCancelable(false);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int type = msg.what;
        switch (type) {
        case ProcessStatus.Query_Start:
            if (pd != null) {
                pd.setMessage("正在加载历史记录,请稍等...");
                pd.show();
            }
            break;
        // After showing the resolved address this case runs the whole Query_Completed block again,
        // so the summaries are recomputed, gt gets a fresh set of entries and the overlays are
        // added to the map once more.
        case ProcessStatus.get_stopdot_address:
            activity.address.setText(activity.addr);
            // falls through to the map refresh
        case ProcessStatus.Query_Completed:
            if (pd != null) {
                pd.dismiss();
            }

            // pArray only decides whether a summary is shown; the distance itself is summed over
            // consecutive pairs in activity.points. With one entry or none, a no-record toast is
            // shown instead.
            int pLength = activity.pArray.size();
            if (pLength > 1) {
                float mils = 0;
                for (int k = 0; k < activity.points.size() - 1; k++) {
                    // The running total is rounded to two decimals after each segment, e.g. 1.234
                    // + 0.5 = 1.734, which rounds to 173 hundredths and becomes 1.73.
                    mils = (float) (Math.round((SystemUtil.getDistance51Map(
                            activity.points.get(k), activity.points.get(k + 1)) + mils) * 100.0) / 100.0);
                }
                // "#.##" drops trailing zeros, so 1.50 is displayed as "1.5".
                DecimalFormat df = new DecimalFormat("#.##");
                String dis = df.format(mils) + "公里";
                activity.tv_running_val.setText("约行驶:" + dis);
                activity.gt.add(dis);
                // 然后通过Collections的sort方法来排序，然后再利用Comparator实现倒序排序
                Collections.sort(activity.speeds, new Comparator<Object>() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return new Integer((String) o2)
                                .compareTo(new Integer((String) o1));
                    }
                });
                // Only positive, non-null speeds are averaged. For example, "60", "0" and "30"
                // keep 60 and 30, giving an integer average of 45.
                int average = 0;
                ArrayList<String> tempSpe = new ArrayList<String>();
                int speedLength = 0;
                for (int i = 0; i < activity.speeds.size(); i++) {
                    if ((activity.speeds.get(i) != null)
                            && (Integer.parseInt(activity.speeds.get(i)) > 0)) {
                        tempSpe.add(activity.speeds.get(i));
                        speedLength++;
                    }
                }
                for (int j = 0; j < tempSpe.size(); j++) {
                    average += Integer.parseInt(tempSpe.get(j));
                }

                // With no positive speed, two zero-minute placeholders are appended, so gt still
                // holds a driving-time and a stop-time entry after the distance.
                if ((average == 0) || (speedLength == 0)) {
                    activity.gt.add("0分钟");
                    activity.gt.add("0分钟");
                } else {
                    average = average / speedLength;
                    // Treats the distance divided by the average speed as hours and converts that
                    // to minutes. For example, 22.5 at an average of 45 gives 0.5, which becomes
                    // 30 minutes and is shown as "0时30分".
                    int runTime = Math
                            .round((mils / average) * 60); // 分钟
                    String time = (runTime / 60) + "时" + (runTime % 60) + "分";
                    activity.tv_time_val.setText("行驶时间:" + time);
                    activity.gt.add(time);

                    // Requires gpstimes to hold at least one entry, because get(0) and get(size -
                    // 1) are read unguarded.
                    String st = activity.gpstimes.get(0);
                    String et = activity.gpstimes
                            .get(activity.gpstimes.size() - 1);
                    try {
                        // The span from first to last timestamp less the driving time is formatted
                        // as minutes, e.g. 135 becomes "2时15分". On a parse failure no stop-time
                        // entry is added to gt.
                        long diff = Math.max(0, SystemUtil.diffTime(et, st) - runTime);
                        String stopTime = diff / 60 + "时" + diff % 60 + "分";
                        activity.tv_stoptime_val
                                .setText("途经停止时间:"
                                        + stopTime);
                        activity.gt.add(stopTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                SystemUtil.showMessage(activity, R.string.toast_history_norecord);
            }

            // Map drawing depends only on activity.line, independently of the summary branch
            // above.
            int length = activity.line.size();
            if (length > 1) {
                activity.mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLng(activity.line.get(0).getPoint()));// 移动地图中心点
                // Stays true only when no latent point is seen; it decides whether "ss" or
                // "latent" is appended to gt.
                boolean l = true;

                // Clearing dirs and p keeps the polyline inputs from piling up when this block
                // runs more than once.
                activity.dirs.clear();
                activity.p.clear();
                for (int i = 0; i < length; i++) {
                    Line dot = activity.line.get(i);
                    // Live GPS points get no marker of their own; their direction and position
                    // only feed the polyline drawn below.
                    if ("实时GPS".equals(dot.getType())) {
                        activity.dirs.add(dot.getDir());
                        activity.p.add(dot.getPoint());
                    } else if ("实时基站".equals(dot.getType())) {
                        // The marker carries its position i in activity.line as extra info, so
                        // that position can be read back from the marker.
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", i);
                        // 构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(R.drawable.sslbs);
                        // 构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions markerOptions = new MarkerOptions()
                                .title("sslbs")
                                .extraInfo(bundle)
                                .icon(bitmap)
                                .position(dot.getPoint())
                                .anchor(0.5f, 0.5f);
                        // 在地图上添加Marker，并显示
                        activity.mBaiduMap.addOverlay(markerOptions);
                    } else if ("潜伏GPS".equals(dot.getType())) {
                        // Latent GPS markers take an hour-based icon and are anchored at the
                        // bottom centre, whereas the live base-station icon is centred on the
                        // point.
                        l = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", i);
                        // 构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(selLatentMarker(dot, "gps"));
                        // 构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions markerOptions = new MarkerOptions()
                                .title("qfgps")
                                .extraInfo(bundle)
                                .icon(bitmap)
                                .position(dot.getPoint())
                                .anchor(0.5f, 1f);
                        // 在地图上添加Marker，并显示
                        activity.mBaiduMap.addOverlay(markerOptions);
                    } else if ("潜伏基站".equals(dot.getType())) {
                        // Same as the latent GPS case, but the "lbs" flag shifts the icon index
                        // into the base-station half of gpsLatent.
                        l = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", i);
                        // 构建Marker图标
                        BitmapDescriptor bitmap = BitmapDescriptorFactory
                                .fromResource(selLatentMarker(
                                        dot, "lbs"));
                        // 构建MarkerOption，用于在地图上添加Marker
                        MarkerOptions markerOptions = new MarkerOptions()
                                .title("qflbs")
                                .extraInfo(bundle)
                                .icon(bitmap)
                                .position(dot.getPoint())
                                .anchor(0.5f, 1f);
                        // 在地图上添加Marker，并显示
                        activity.mBaiduMap.addOverlay(markerOptions);

                    }
                }
                // The playback controls are shown only when there are at least two points.
                LinearLayout path_ctrl = (LinearLayout) activity
                        .findViewById(R.id.path_controller);
                path_ctrl.setVisibility(View.VISIBLE);

                // drawLine is skipped when every point is a base-station or latent fix, since
                // there is then nothing to join.
                if (activity.p.size() > 0) {
                    activity.drawLine(activity.p);
                }
                if (l) {
                    activity.gt.add("ss");
                } else {
                    activity.gt.add("latent");
                }
                // 开始
                BitmapDescriptor sbitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.start);
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(sbitmap)
                        .position(activity.line.get(0).getPoint())
                        .anchor(0.5f, 0.5f);
                // The start marker sits on the first point and the end marker on the last, both
                // centred.
                activity.mBaiduMap.addOverlay(markerOptions);
                // 结束
                BitmapDescriptor ebitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.hend);
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions endMarkerOptions = new MarkerOptions()
                        .icon(ebitmap)
                        .position(
                                activity.line.get(length - 1)
                                        .getPoint()).anchor(0.5f, 0.5f);
                activity.mBaiduMap.addOverlay(endMarkerOptions);
                activity.playStop();
            } else if (length == 1) {
                // 开始
                BitmapDescriptor sbitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.start);
                // 构建MarkerOption，用于在地图上添加Marker
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(sbitmap)
                        .position(activity.line.get(0).getPoint())
                        .anchor(0.5f, 0.5f);

                // A single point gets only the start marker: no polyline, no playback controls and
                // no gt tag.
                activity.mBaiduMap.addOverlay(markerOptions);
            } else {
                SystemUtil.showMessage(activity, R.string.toast_history_norecord);
            }
            // Clears the shared dialog flag along with dismissing the dialog, so other code
            // reading Constant.isDialogShowing sees it closed.
            if (pd != null) {
                Constant.isDialogShowing = false;
                pd.dismiss();
            }
            break;
        // A host lookup failure only closes the dialog; no message is shown and nothing is drawn.
        case ProcessStatus.Network_Host_Not_Found:
            if (pd != null) {
                pd.dismiss();
            }
            break;
        case 88000:
            activity.setSeekBarProgress();
            break;
        default:
            break;
        }
    }

    /**
     * Parses the point's time with the default time zone. On any parse failure the hour stays 0,
     * so the midnight icon is used. For example, a time of 14:05:00 gives hour 14: the GPS flag
     * returns gpsLatent[14], and "lbs" returns gpsLatent[38], the lbs14 icon.
     */
    public int selLatentMarker(Line dot, String flag) {
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        int hour = 0;
        try {
            cal.setTime(sdf.parse(dot
                    .getGpstime()));
            hour = cal.get(Calendar.HOUR_OF_DAY);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if ("lbs".equals(flag)) {
            hour = hour + 24;
        }
        return gpsLatent[hour];
    }

    /**
     * Splits the circle into eight 45-degree sectors centred on 0, 45, 90 and so on. For example,
     * 100 gives 2 and 22.5 gives 1. Exactly 337.5, any value above 337.5, any negative value and
     * NaN all end up as 0.
     */
    public int getDirection(double val) {
        return (val < 22.5 || val > 337.5) ? 0
                : 22.5 <= val && val < 67.5 ? 1 : 67.5 <= val && val < 112.5 ? 2
                        : 112.5 <= val && val < 157.5 ? 3
                                : 157.5 <= val && val < 202.5 ? 4
                                        : 202.5 <= val && val < 247.5 ? 5
                                                : 247.5 <= val && val < 292.5 ? 6
                                                        : 292.5 <= val
                                                                && val < 337.5 ? 7
                                                                        : 0;
    }

    /**
     * Checks only interior points, i from 1 to size - 2, so every point has a neighbour on each
     * side. A point becomes a stop in either of two cases. In the first, its speed is 0, the gap
     * to the next point is under 6, and the first later point with a positive speed comes at least
     * 6 after it; the stop then spans up to that point. In the second, the gap to the next point
     * alone is at least 6. Gaps are in the unit diffTime returns. Each stop Line is rewritten in
     * place and is also returned.
     */
    public ArrayList<Line> getStop() {
        ArrayList<Line> lineStop = new ArrayList<Line>();
        long trivall = 0;
        for (int i = 1; i < activity.line.size() - 1; i++) {
            try {
                // result unused; a bad timestamp here skips this point
                SystemUtil.diffTime(
                        activity.line.get(i).getGpstime(),
                        activity.line.get(i - 1).getGpstime());

                Line line = activity.line.get(i);
                trivall = (SystemUtil.diffTime(activity.line.get(i + 1)
                        .getGpstime(), activity.line.get(i).getGpstime()));
                // For example, a speed of "0" with a gap of 2 to the next point, where the first
                // moving point comes 10 later, is recorded as a stop of 10.
                if ((Integer.parseInt(line.getSpeed()) == 0)
                        && (trivall < 6l)) {// 如果为if标记对应的点速度为0
                    for (int j = i + 1; j < activity.line.size(); j++) {
                        if (Integer.parseInt(activity.line.get(j).getSpeed()) > 0) {
                            long time = 0;
                            time = (SystemUtil.diffTime(activity.line.get(j)
                                    .getGpstime(), line.getGpstime()));
                            if (time < 6l) {
                                // The vehicle moved again within 6, so this pause is not a stop.
                                // trivall is still below 6, so the second rule below cannot fire
                                // either.
                                break;
                            } else {
                                // Zeroing trivall keeps the gap check below from recording the
                                // same point a second time.
                                trivall = 0;
                                // Holds the Line's monitor while its status, time range and timer
                                // are rewritten; getAddress later writes to the same object from
                                // another thread.
                                synchronized (line) {
                                    line.setStatus("停止");
                                    String gpstime = line.getGpstime() + "--"
                                            + activity.line.get(j).getGpstime();
                                    line.setGpstime(gpstime);
                                    line.setTimer(time);
                                    getAddress(line);
                                    lineStop.add(line);
                                    // The loop's i++ then resumes the scan at j, the first moving
                                    // point, skipping the stationary run in between.
                                    i = j - 1;
                                    break;
                                }
                            }
                        }
                    }
                }

                // A long gap to the next point counts as a stop on its own, spanning from this
                // point's time to the next point's time.
                if (trivall >= 6l) {
                    synchronized (line) {
                        line.setStatus("停止");
                        String gpstime = line.getGpstime() + "--"
                                + activity.line.get(i + 1).getGpstime();
                        line.setGpstime(gpstime);
                        line.setTimer(trivall);
                        getAddress(line);
                        lineStop.add(line);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return lineStop;
    }

    /**
     * Queries the address using getPoint2, with longitude before latitude, on a new thread and
     * stores it on the Line when the call returns. Callers of getStop therefore receive stops
     * whose address may not be set yet.
     */
    private void getAddress(final Line line) {
        final LatLng point = line.getPoint2();
        final String path = "http://g.gpsoo.net/o.jsp?i=" + point.longitude
                + "," + point.latitude + ",0";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String home = SystemUtil.getAddress(path);
                line.setAddress(home);
            }
        }).start();
    }
}
