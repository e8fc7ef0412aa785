/*
 * Binds a list of Message records to recharge rows for RechargeActivity, and reuses each row's
 * views through a holder stored in its tag. getView turns the message content into a short
 * recharge-type label. It shows the extra field as a price, the title as the user and the add date
 * as the date.
 */
package com.quavovel.baidumap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.RechargeActivity;
import com.quavovel.baidumap.model.Message;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {
	List<Message> list;
	RechargeActivity activity;
	public RechargeAdapter(RechargeActivity activity,ArrayList<Message> list){
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Requires a non-null list, since size is called on it directly.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RechargeViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new RechargeViewHolder();
			convertView = LayoutInflater.from(activity).inflate(R.layout.recharge_item, null);
			viewHolder.recharge_type = (TextView) convertView.findViewById(R.id.recharge_type);
			viewHolder.recharge_price = (TextView) convertView.findViewById(R.id.recharge_price);
			viewHolder.recharge_user = (TextView) convertView.findViewById(R.id.recharge_user);
			viewHolder.recharge_date = (TextView) convertView.findViewById(R.id.recharge_date);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (RechargeViewHolder) convertView.getTag();
		}
		Message msg = list.get(position);	
		// The order of checks decides the label: content containing both keywords gets the SMS
		// label, and content matching neither is shown as it is.
		if(msg.getContent().contains("短信")){
			viewHolder.recharge_type.setText("短信充值");
		}else if(msg.getContent().contains("到期")){
			viewHolder.recharge_type.setText("物联卡续费");
		} else{
			viewHolder.recharge_type.setText(msg.getContent());
		}
		// Appends the yuan unit, so an extra of 30 shows as 30元.
		viewHolder.recharge_price.setText(msg.getExtra()+"元");
		viewHolder.recharge_user.setText(msg.getTitle());
		viewHolder.recharge_date.setText(msg.getAddDate());
				
		return convertView;
	}

	class RechargeViewHolder{
		public TextView recharge_type;
		public TextView recharge_price;
		public TextView recharge_user;
		public TextView recharge_date;
	}
}
