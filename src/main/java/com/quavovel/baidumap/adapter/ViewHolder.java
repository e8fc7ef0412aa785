/*
 * Caches view references for one list row; TrackAdapter sets and fills five of them.
 */
package com.quavovel.baidumap.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {
	
	public ImageView status_img,gps_img,gsm_img,AlarmFlag;
	
	public TextView carName_tv,stoptime_tv,speed_tv, carPowerup_tv,oilbreak_tv,address_tv,gpstime_tv;
	
}
