/*
 * Builds the popup view for a map marker, choosing its content from the marker's title. A title
 * longer than four characters is read as an offset index into the LBS list and returns early. Any
 * other title is parsed as an index into the stay-dot list and then into the pet-dot list, and
 * each of these branches runs only when its list has been set. Both adapter callbacks inflate a
 * fresh layout through the same builder, so the matching setter must be called before markers with
 * those titles are tapped.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.quavovel.baidumap.ui.model.LbsResponseData;

import java.util.ArrayList;
import java.util.List;

import app.model.HistoryStayDot;
import app.model.TrackRecord;
import app.res.LayoutIds;
import app.res.ViewIds2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 配置地图标记的信息窗口
 */

public final class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

    /**
     * Raw lists hold the objects passed to the typed setters. A null stay or pet list skips its
     * branch in buildInfoView, but a null LBS list makes the LBS branch throw.
     */
    private List stayDots;
    private List petDots;
    private ArrayList lbsDots;
    private Context context;

    public final Context getContext() {
        return this.context;
    }

    public final List<HistoryStayDot> getStayDots() {
        return this.stayDots;
    }

    public final void setStayDots(  List<HistoryStayDot> stayDots) {
        this.stayDots = stayDots;
    }

    public final List<TrackRecord> getPetDots() {
        return this.petDots;
    }

    public final void setPetDots( List<? extends TrackRecord> petDots) {
        this.petDots = petDots;
    }

    public final ArrayList<LbsResponseData> getLbsDots() {
        return this.lbsDots;
    }

    public final void setLbsDots( ArrayList<LbsResponseData> lbsDots) {
        this.lbsDots = lbsDots;
    }

    public MarkerInfoWindowAdapter( Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void setContext( Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Both callbacks return a view built the same way, and nothing is cached between markers.
        return this.buildInfoView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return this.buildInfoView(marker);
    }

    private final View buildInfoView(Marker marker) {

        // Inflated with no parent, so the root's layout params are not applied; a new view is made
        // on every call.
        View layout =  LayoutInflater.from(this.context).inflate(LayoutIds.marker_info_window, (ViewGroup) null);
        Intrinsics.checkNotNullExpressionValue(layout, "inflate(...)");

        View findViewById = layout.findViewById(ViewIds2.rl_endtime);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RelativeLayout rl_endtime = (RelativeLayout)findViewById;
        findViewById = layout.findViewById(ViewIds2.rl_address);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RelativeLayout rl_address = (RelativeLayout)findViewById;
        findViewById = layout.findViewById(ViewIds2.rl_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        RelativeLayout rl_duration = (RelativeLayout)findViewById;
        findViewById = layout.findViewById(ViewIds2.tv_starttime);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView tv_starttime = (TextView)findViewById;
        findViewById = layout.findViewById(ViewIds2.tv_endtime);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView tv_endtime = (TextView)findViewById;
        findViewById = layout.findViewById(ViewIds2.tv_duration);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView tv_duration = (TextView)findViewById;
        findViewById = layout.findViewById(ViewIds2.tv_address);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        TextView tv_address = (TextView)findViewById;
        // The LBS case is checked first and returns, so the stay and pet branches below never see
        // those titles. A null marker skips it and then fails the stay or pet index check.
        if (marker != null) {
            String title = marker.getTitle();
            // 标题长度大于4的标记对应LBS点, 其序号加了10000
            if (title != null && title.length() > 4) {


                List lbsList = (List)this.lbsDots;
                Intrinsics.checkNotNull(lbsList);
                // The title is a number offset by 10000, so "10003" selects lbsDots index 3. A
                // non-numeric title throws NumberFormatException, and an index past the list end
                // throws as well.
                int lbsIndex = Integer.parseInt(title);
                Object lbsItem = lbsList.get(lbsIndex - 10000 );
                Intrinsics.checkNotNullExpressionValue(lbsItem, "get(...)");
                LbsResponseData lbsData = (LbsResponseData)lbsItem;
                tv_starttime.setText(lbsData.getTs());

                View labelView = layout.findViewById(ViewIds2.tv_starttime_title);
                Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
                TextView tv_time = (TextView)labelView;
                tv_time.setText("时间：");
                // LBS points have no end time or duration, so those rows are hidden and the
                // start-time label is changed to a plain time label.
                rl_duration.setVisibility(View.GONE);
                rl_endtime.setVisibility(View.GONE);
                tv_address.setText(lbsData.getAddress());


                return layout;
            }
        }

        if (this.stayDots != null) {
            List stayList = this.stayDots;
            Intrinsics.checkNotNull(stayList);
            String stayTitle = marker != null ? marker.getTitle() : null;
            // A null marker or title leaves the index null and the check below throws. The title
            // must be a valid index into stayDots.
            Integer stayIndex = stayTitle != null ? Integer.valueOf(Integer.parseInt( stayTitle )) : null;
            Intrinsics.checkNotNull(stayIndex);
            HistoryStayDot stayDot = (HistoryStayDot)stayList.get(stayIndex);
            // Only the stay-point type fills start, end, duration and address. Every other type
            // takes the else branch.
            if (Intrinsics.areEqual("停留点", stayDot.getType())) {
                tv_starttime.setText(stayDot.getGpsStartTime());
                tv_endtime.setText(stayDot.getGpsEndTime());
                StringBuilder minutesText = (new StringBuilder()).append(stayDot.getStayTime()).append("分");
                Object durationText = minutesText;
                // Stay time is in minutes: 45 shows as 45 minutes only, while 135 shows as 2 hours
                // 15 minutes, since 135 / 60 = 2 and 135 % 60 = 15.
                if (stayDot.getStayTime() >= 60) {
                    durationText = (new StringBuilder()).append(stayDot.getStayTime() / 60).append("时").append(stayDot.getStayTime() % 60).append("分");
                }
                tv_duration.setText(durationText.toString());
                // An empty address is replaced in the model object itself by a loading
                // placeholder, so later builds of this window also show the placeholder.
                if (Intrinsics.areEqual(stayDot.getAddress(), "")) {
                    stayDot.setAddress("加载中...");
                }
                tv_address.setText(stayDot.getAddress());

            } else {
                // For other types the start-time row shows the type under a type label, and the
                // end-time row shows the GPS start time under a time label.
                rl_endtime.setVisibility(View.GONE);
                rl_address.setVisibility(View.GONE);
                View labelView = layout.findViewById(ViewIds2.tv_starttime_title);
                Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
                TextView tv_time = (TextView)labelView;
                tv_time.setText("类型：");
                tv_starttime.setText(stayDot.getType());
                labelView = layout.findViewById(ViewIds2.tv_endtime_title);
                Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
                tv_time = (TextView)labelView;
                tv_time.setText("时间：");
                tv_endtime.setText(stayDot.getGpsStartTime());
                // The base-station type brings back the address row that was hidden above.
                if (Intrinsics.areEqual(stayDot.getType(), "基站定位")) {
                    rl_address.setVisibility(View.VISIBLE);
                    if (Intrinsics.areEqual(stayDot.getAddress(), "")) {
                        stayDot.setAddress("加载中...");
                    }
                    tv_address.setText(stayDot.getAddress());
                }
            }
        }

        // This check does not depend on the stay branch. If both lists are set, the pet branch
        // runs afterwards and overwrites the labels and texts written there.
        if (this.petDots != null) {
            String petTitle = marker != null ? marker.getTitle() : null;
            Integer petIndex = petTitle != null ? Integer.valueOf(Integer.parseInt( petTitle )) : null;
            Intrinsics.checkNotNull(petIndex);
            int index = petIndex;
            List petList = this.petDots;
            Intrinsics.checkNotNull(petList);
            TrackRecord record = (TrackRecord)petList.get(index);
            View labelView = layout.findViewById(ViewIds2.tv_starttime_title);
            Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
            TextView tv_time = (TextView)labelView;
            tv_time.setText("编号：");
            // The shown number is one-based, so title "0" shows 1.
            tv_starttime.setText(String.valueOf(index + 1));
            labelView = layout.findViewById(ViewIds2.tv_endtime_title);
            Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
            tv_time = (TextView)labelView;
            tv_time.setText("类型：");
            tv_endtime.setText(record.getType());
            labelView = layout.findViewById(ViewIds2.tv_duration_title);
            Intrinsics.checkNotNullExpressionValue(labelView, "findViewById(...)");
            tv_time = (TextView)labelView;
            tv_time.setText("时间：");
            tv_duration.setText(record.getGpstime());
            if (Intrinsics.areEqual(record.getAddress(), "")) {
                record.setAddress("加载中...");
            }

            tv_address.setText(record.getAddress());
        }

        // Reached when the title is not an LBS title. If neither the stay list nor the pet list is
        // set, the layout keeps its inflated defaults.
        return layout;
    }

}
