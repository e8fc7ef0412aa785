/*
 * Builds one horizontal row in code and fills it from an offline map city item. Callers add the
 * view returned by getOffLineChildView to the list and call setOffLineCity for the item to show.
 * The same row can be refilled for another item, because each call sets the background, the name
 * text and the state visibility again.
 */
package offlinemap.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapStatus;

/**
 * One row of the offline-map list: a section title for the two marker rows (state 111: cities
 * downloading, 222: cities downloaded), otherwise the city's name and its download state.
 */
public class OfflineCityView {
    private final Context context;
    private final OfflineMapManager offlineMapManager;
    private final LinearLayout childView;
    private final TextView nameView;
    private final TextView stateView;

    public OfflineCityView(Context context, OfflineMapManager offlineMapManager) {
        this.context = context;
        this.offlineMapManager = offlineMapManager;
        childView = new LinearLayout(context);
        // Padding values are raw pixels, not dp.
        childView.setPadding(24, 16, 24, 16);
        nameView = new TextView(context);
        stateView = new TextView(context);
        // Width 0 with weight 1 gives the name all the space left over, pushing the state text to
        // the right end.
        childView.addView(nameView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        childView.addView(stateView);
    }

    public View getOffLineChildView() {
        return childView;
    }

    public void setOffLineCity(OfflineMapCity city) {
        int state = city.getState();
        // Marker items get a grey background and only the section title; the state text is hidden.
        if (state == 111 || state == 222) {
            nameView.setText(state == 111 ? "正在下载" : "下载完成");
            stateView.setVisibility(View.GONE);
            childView.setBackgroundColor(0xffeeeeee);
            return;
        }
        // Normal rows reset the background and visibility, since a reused row may have shown a
        // marker before.
        childView.setBackgroundColor(0xffffffff);
        nameView.setText(city.getCity());
        stateView.setVisibility(View.VISIBLE);
        switch (state) {
            case OfflineMapStatus.LOADING:
                // The completion code is shown as a percent; for example, 42 gives "下载中 42%".
                stateView.setText("下载中 " + city.getCompleteCode() + "%");
                break;
            case OfflineMapStatus.WAITING:
                stateView.setText("等待下载");
                break;
            case OfflineMapStatus.PAUSE:
                stateView.setText("暂停");
                break;
            case OfflineMapStatus.SUCCESS:
                stateView.setText("已下载");
                break;
            default:
                // Any other state clears the text so a reused row shows no stale state.
                stateView.setText("");
                break;
        }
    }
}
