/*
 * Holds the views of the activity_new_history layout so callers use typed fields instead of
 * looking up ids. The inflate methods or bind build an instance, and each field is set once in the
 * constructor. Afterwards the fields and getRoot always return the same views for the life of the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.quavovel.baidumap.R;
import com.quavovel.baidumap.ui.view.TitleView;
import com.quavovel.baidumap.ui.view.ZoomControlView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binds layout/activity_new_history (the monthly trip calendar): each field is the view of its id. */
public final class ActivityNewHistoryBinding implements ViewBinding {
    /**
     * This is the view that getRoot returns, and the root that every field is looked up under.
     */
    private final RelativeLayout root;
    public final TitleView titleBar;
    public final TextView carNameText;
    public final MapView mapView;
    public final ZoomControlView zoomControlView;
    public final SmartRefreshLayout refreshLayout;
    public final ListView dateListView;
    public final RelativeLayout speedInfoLayout;
    public final TextView timeText;
    public final TextView firstLabelText;
    public final TextView firstValueText;
    public final TextView secondLabelText;
    public final TextView secondValueText;
    public final ImageButton playButton;
    public final ImageButton speedButton;
    public final SeekBar progressSeekBar;
    public final Button playDayButton;
    public final Button refreshButton;
    public final Button clearHistoryButton;

    /**
     * Each field comes from findViewById on the root, so a field is null when the inflated layout
     * has no view with that id.
     */
    private ActivityNewHistoryBinding(RelativeLayout root) {
        this.root = root;
        titleBar = root.findViewById(R.id.title_bar);
        carNameText = root.findViewById(R.id.car_name_text);
        mapView = root.findViewById(R.id.map_view);
        zoomControlView = root.findViewById(R.id.zoom_control_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        dateListView = root.findViewById(R.id.date_list);
        speedInfoLayout = root.findViewById(R.id.speed_info_layout);
        timeText = root.findViewById(R.id.time_text);
        firstLabelText = root.findViewById(R.id.first_label_text);
        firstValueText = root.findViewById(R.id.first_value_text);
        secondLabelText = root.findViewById(R.id.second_label_text);
        secondValueText = root.findViewById(R.id.second_value_text);
        playButton = root.findViewById(R.id.play_button);
        speedButton = root.findViewById(R.id.speed_button);
        progressSeekBar = root.findViewById(R.id.progress_seek_bar);
        playDayButton = root.findViewById(R.id.play_day_button);
        refreshButton = root.findViewById(R.id.refresh_button);
        clearHistoryButton = root.findViewById(R.id.clear_history_button);
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Passing a null parent means any layout_ attributes on the layout's root element are not
     * applied to layout params.
     */
    public static ActivityNewHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against the parent so its layout params fit that parent, then it is
     * added by hand. With attachToParent true, parent must not be null.
     */
    public static ActivityNewHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_new_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewHistoryBinding bind(View rootView) {
        // The cast throws ClassCastException unless the given view is a RelativeLayout.
        return new ActivityNewHistoryBinding((RelativeLayout) rootView);
    }
}
