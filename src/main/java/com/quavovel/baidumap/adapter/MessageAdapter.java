/*
 * Binds a list of Message objects to rows for MessageActivity, and keeps each row's child views in
 * a holder stored as the row's tag. getView picks one of three layouts from the message type
 * string. Alarm rows show the type and the extra text. Ad rows show a button that opens an
 * external shop link. All other rows show a button that, for expiry reminders, starts
 * PayPlatformActivity with the message's details. Rows are recycled, so every branch sets the
 * visibility of both the extra line and the button.
 */
package com.quavovel.baidumap.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.MainApplication;
import com.quavovel.baidumap.main.MessageActivity;
import com.quavovel.baidumap.main.PayPlatformActivity;
import com.quavovel.baidumap.model.Car;
import com.quavovel.baidumap.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	List<Message> list;
	MessageActivity activity;
	public MessageAdapter(MessageActivity activity,ArrayList<Message> list){
		this.list = list;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return list!=null ? list.size():0;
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
		MessageViewHolder viewHolder = null;
		// Inflate and look up child views only for a new row; a recycled row already carries its
		// holder in the tag.
		if(convertView==null){
			viewHolder = new MessageViewHolder();	
			convertView = LayoutInflater.from(activity).inflate(R.layout.message_item, null);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.message_icon);
			viewHolder.title = (TextView) convertView.findViewById(R.id.tName);
			viewHolder.btn = (ImageButton) convertView.findViewById(R.id.btn_pay);
			viewHolder.content = (TextView) convertView.findViewById(R.id.message_content);
			viewHolder.date = (TextView) convertView.findViewById(R.id.message_time);
			viewHolder.extra = (TextView) convertView.findViewById(R.id.addr);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		RelativeLayout relativeLayout = (RelativeLayout) convertView.findViewById(R.id.message_rl);
		final Message msg = list.get(position);
		// This is a substring match and is checked first, so any type containing this word takes
		// the alarm layout even if a later case would also match.
		if(msg.getType().contains("报警")){		
			viewHolder.extra.setVisibility(View.VISIBLE);
			viewHolder.btn.setVisibility(View.GONE);
			viewHolder.icon.setBackgroundResource(R.drawable.message_alarm);
			viewHolder.title.setText(msg.getTitle());
			viewHolder.content.setText(msg.getType());
			viewHolder.date.setText(msg.getAddDate());
			viewHolder.extra.setText(msg.getExtra());
		}else if("广告推送".equals(msg.getType())){
			viewHolder.extra.setVisibility(View.GONE);
			viewHolder.icon.setBackgroundResource(R.drawable.message_ad);
			viewHolder.title.setText(msg.getTitle());
			viewHolder.btn.setVisibility(View.VISIBLE);
			viewHolder.btn.setBackgroundResource(R.drawable.shopping);
			viewHolder.content.setText(msg.getContent());
			viewHolder.date.setText(msg.getAddDate());
			
			// A new listener replaces any listener a recycled row kept from an earlier message. If
			// no app handles the URI, startActivity throws and a toast is shown instead.
			viewHolder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Open the shop in the Taobao app
					Intent _intent   = new Intent(Intent.ACTION_VIEW);  
					_intent.setData(Uri.parse("taobao://vendor-shop.example/shop/view_shop.htm"));
					try{  
						activity.startActivity(_intent);  
					}catch(Exception e){  
						Toast.makeText(activity,"未安装淘宝客户端!", Toast.LENGTH_LONG).show();
						
					}  
					
				}
			});
		}else{
			viewHolder.title.setText(msg.getTitle());
			viewHolder.date.setText(msg.getAddDate());
			viewHolder.icon.setBackgroundResource(R.drawable.message_hint);
			
			viewHolder.btn.setBackgroundResource(R.drawable.message_pay);
			// For these two types the type becomes the content line and the message content moves
			// to the extra line, with no button; other types show the content beside the pay
			// button.
			if("充电完成".equals(msg.getType()) || "余额提醒".equals(msg.getType())){
				viewHolder.content.setText(msg.getType());
				viewHolder.extra.setText(msg.getContent());
				viewHolder.extra.setVisibility(View.VISIBLE);
				viewHolder.btn.setVisibility(View.GONE);
			}else{
				viewHolder.extra.setVisibility(View.GONE);
				viewHolder.content.setText(msg.getContent());
				viewHolder.btn.setVisibility(View.VISIBLE);
			}
			
			
			// The listener captures the final msg for this position, so a click acts on the
			// message the row currently shows.
			viewHolder.btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if("到期提醒".equals(msg.getType())){
						// Appends an empty Car to the application's new list before the payment
						// screen opens.
						MainApplication.getInstance().getNewList().add(new Car());
						Intent _intent = new Intent();
						_intent.setClass(activity, PayPlatformActivity.class);
						// The extras time, sn, sim and name carry the message's end date, sn, sim
						// and title, and front is set to message.
						_intent.putExtra("time", msg.getEndDate());
						_intent.putExtra("sn", msg.getSn());
						_intent.putExtra("sim", msg.getSim());
						_intent.putExtra("name", msg.getTitle());
						_intent.putExtra("front", "message");
						activity.startActivity(_intent);
					}else if("余额提醒".equals(msg.getType())){
					}
					
					
				}
			});
		}
		return convertView;
	}

	class MessageViewHolder{
		public ImageView icon;
		public TextView title;
		public TextView content;
		public TextView date;
		public TextView extra;
		public ImageButton btn;
	}
}
