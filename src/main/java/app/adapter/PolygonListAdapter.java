/*
 * Shows TrackInfo entries as rows with a name, an add time, a tname and an on/off SlipButton, and
 * passes each toggle back to the activity's setFenceToggle along with the row's position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovel.baidumap.ui.activity.PolygonListActivity;
import com.quavovel.baidumap.ui.view.SlipButton;

import java.util.List;

import app.model.TrackInfo;
import app.res.LayoutIds;
import app.res.ViewIds2;

public class PolygonListAdapter extends BaseAdapter {

    private PolygonListActivity activity;
    private List list;


    public PolygonListAdapter(PolygonListActivity activity, List<TrackInfo> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so listeners and switch
        // state never carry over from another row.
        view = LayoutInflater.from(activity).inflate(LayoutIds.polygonItem, viewGroup, false);

        TextView nameView = view.findViewById(ViewIds2.nameView);
        TextView addtimeView = view.findViewById(ViewIds2.addtimeView);
        TextView tnameView = view.findViewById(ViewIds2.tnameView);
        TrackInfo trackInfo = (TrackInfo) list.get(i);
        nameView.setText(trackInfo.getWlname());
        addtimeView.setText(trackInfo.getAddtime());
        tnameView.setText(trackInfo.getTname());
        SlipButton switchView = view.findViewById(ViewIds2.switchButton);
        // The switch shows on only when aco equals 1; any other value shows it off.
        switchView.setCheck(1 == trackInfo.getAco());
        switchView.setOnChangedListener(new SlipButton.OnChangedListener() {
            @Override
            public void onChange(boolean direction) {
                // The final index i is captured, so the callback reports the position this row was
                // built for.
                activity.setFenceToggle(direction, i);
            }
        });

        return view;
    }

    /**
     * This replaces the list reference only, so the caller must call notifyDataSetChanged for the
     * view to show the new list.
     */
    public void setList(List<TrackInfo> list) {
        this.list = list;
    }
}
