/*
 * Builds one row list for an offline-map screen from an OfflineMapManager: a placeholder city, the
 * cities now downloading, a second placeholder, then the downloaded cities. The constructor and
 * notifyDataChange both call reloadCities, which rebuilds the list and notifies the view. getView
 * reuses rows through a ViewHolder, so an OfflineCityView is created only for a new row and is
 * otherwise just rebound.
 */
package offlinemap.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 得到离线地图数据
 */
public class OfflineCityAdapter extends BaseAdapter {

    /**
     * Stored as the row view's tag, so a recycled row hands back its OfflineCityView.
     */
    public final class ViewHolder {
        public OfflineCityView cityView;
    }

    private Context context;
    private List cities = new ArrayList();
    private OfflineCityView cityView;
    private OfflineMapManager offlineMapManager;

    /**
     * 构造函数
     *
     * @param context
     * @param offlineMapManager
     */
    public OfflineCityAdapter(Context context, OfflineMapManager offlineMapManager) {
        this.context = context;
        this.offlineMapManager = offlineMapManager;
        reloadCities();
    }

    /**
     * 重新加载城市
     */
    private void reloadCities() {
        if (cities != null) {
            // Removes every entry through the iterator, emptying the same list instance instead of
            // replacing it.
            Iterator iterator = cities.iterator();
            while (iterator.hasNext()) {
                OfflineMapCity offlineMapCity = (OfflineMapCity) iterator
                        .next();
                iterator.remove();
            }
        }
        // An empty OfflineMapCity with state 111 always sits at position 0, ahead of the
        // downloading cities.
        OfflineMapCity offCity11 = new OfflineMapCity();
        cities.add(offCity11);
        ((OfflineMapCity) cities.get(0)).setState(111);
        cities.addAll(offlineMapManager.getDownloadingCityList());
        //设置分隔栏
        OfflineMapCity offCity1 = new OfflineMapCity();
        // With two downloading cities this entry lands at index 3, hence size() - 1 before
        // downloaded cities are appended.
        cities.add(offCity1);
        ((OfflineMapCity) cities.get(cities.size() - 1)).setState(222);
        cities.addAll(offlineMapManager.getDownloadOfflineMapCityList());
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int pos) {
        // Placeholders and cities share one view type, so any recycled row can be rebound to any
        // position.
        return 0;
    }

    /**
     * 回调显示
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // UI编程性能优化
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            cityView = new OfflineCityView(context, offlineMapManager);
            convertView = cityView.getOffLineChildView();
            holder.cityView = cityView;
            convertView.setTag(holder);
        }
        // 显示本地数据
        OfflineMapCity item = (OfflineMapCity) getItem(position);
        // Runs for fresh and recycled rows alike, replacing content left from an earlier position.
        holder.cityView.setOffLineCity(item);
        return convertView;
    }

    /**
     * 通知数据改变
     */
    public void notifyDataChange() {
        // Rebuilds the whole list from the manager rather than patching single entries.
        reloadCities();
    }


}
