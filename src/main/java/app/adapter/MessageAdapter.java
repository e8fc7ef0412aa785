/*
 * Lists messages in a RecyclerView with two kinds of row, chosen from each MessageItem's getType:
 * a date heading for type 0 and an event row for any other type. Event rows show the event's
 * fields, with colours and icons picked from its type text. Tapping an event row opens
 * AddressActivity with the event, unless the event's flag is set, in which case the tap toggles a
 * check box instead. Checked rows are recorded in selectedMap, which the activity reads with
 * getMapSelect and resets with clearMap, and a long press on any event row calls the activity's
 * delectMessage.
 */
package app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovel.baidumap.ui.activity.AddressActivity;
import com.quavovel.baidumap.ui.activity.MessageActivity;
import com.quavovel.baidumap.ui.model.MessageResultDatas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.message.MessageDateItem;
import app.message.MessageEventItem;
import app.message.MessageItem;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private MessageActivity activity;
    private List<MessageItem> messages;
    /**
     * Keys are adapter positions stored as boxed Integers; the values are always true, so only the
     * key set matters. Because the keys are positions rather than items, moving rows in messages
     * changes which rows read as checked until clearMap is called.
     */
    private Map selectedMap = new HashMap();


    public MessageAdapter(MessageActivity activity, List<MessageItem> messages) {
        this.messages = messages;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type is also the view type, so creating and binding agree on which holder
        // each position gets.
        return messages.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Type 0 gets the date layout and every other value, not only 1, gets the message layout;
        // both are inflated against the parent without being attached to it.
        if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.messageDateItem, parent, false);
            return new DateViewHolder(view);
        } else {
            View view = inflater.inflate(LayoutIds.messageItem, parent, false);
            return new MessageViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageItem item = messages.get(position);
        if (holder instanceof DateViewHolder) {
            // These casts rely on type 0 items being MessageDateItem and all other items being
            // MessageEventItem; a mismatch throws ClassCastException.
            MessageDateItem dateItem = (MessageDateItem) item;
            ((DateViewHolder) holder).bind(dateItem.getDateText());

        } else if (holder instanceof MessageViewHolder) {
            MessageEventItem eventItem = (MessageEventItem) item;
            MessageResultDatas event = eventItem.getEvent();

            ((MessageViewHolder) holder).bind(event, activity);

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning false reports the long press as not consumed.
                    activity.delectMessage();
                    return false;
                }
            });

            // Flagged events are in selection mode: the box is shown and its state is restored
            // from selectedMap, because a recycled holder may still show another row's state.
            if (event.isFlag()) {

                ((MessageViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                ((MessageViewHolder) holder).checkBox.setChecked(selectedMap.containsKey(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not taken from the bind, so
                        // it stays correct if rows have moved since binding.
                        int position = holder.getBindingAdapterPosition();
                        // Each tap flips the box and keeps selectedMap in step: unchecking removes
                        // the key and checking puts it.
                        if (((MessageViewHolder) holder).checkBox.isChecked()) {
                            ((MessageViewHolder) holder).checkBox.setChecked(false);
                            selectedMap.remove(position);
                        } else {
                            ((MessageViewHolder) holder).checkBox.setChecked(true);
                            selectedMap.put(position, true);
                        }
                    }
                });
            } else {
                ((MessageViewHolder) holder).checkBox.setVisibility(View.GONE);
                ((MessageViewHolder) holder).checkBox.setChecked(false);

                // Unflagged rows have their box hidden and unchecked above, so a holder reused
                // from a flagged row keeps no stale selection; a tap here opens the address screen
                // for this event.
                holder.itemView.setOnClickListener(v -> openAddress(eventItem, v));
            }

        }
    }

    private void openAddress(MessageEventItem item, View view) {
        Intent intent = new Intent(activity, AddressActivity.class);
        // The whole event goes into the extra under the key "message", so MessageResultDatas must
        // be a type an Intent can carry.
        intent.putExtra("message", item.getEvent());
        activity.startActivity(intent);
    }


    public void clearMap() {
        selectedMap.clear();
    }

    public ArrayList<Integer> getMapSelect() {
        // Returns a new list of the selected positions, so the caller may change it freely; its
        // order follows HashMap iteration, not row order.
        return new ArrayList<>(selectedMap.keySet());
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView title, types, addtime, address;
        CheckBox checkBox;
        ImageView statusIcon;
        private MessageActivity activity;


        public MessageViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(ViewIds2.messageTitle);
            types = itemView.findViewById(ViewIds2.messageTypes);
            addtime = itemView.findViewById(ViewIds2.messageAddtime);
            address = itemView.findViewById(ViewIds2.messageAddress);
            checkBox = itemView.findViewById(ViewIds2.messageCheckBox);
            statusIcon = itemView.findViewById(ViewIds2.messageStatusIcon);
        }

        public void bind(MessageResultDatas message, MessageActivity activity) {
            this.activity = activity;

            title.setText(message.getTitle());
            types.setText(message.getTypes());
            addtime.setText(message.getAddtime());
            address.setText(message.getAddress());

            // The defaults are applied on every bind and then overridden by type, so a recycled
            // holder never keeps an earlier row's alarm styling.
            types.setTextColor(this.activity.getResources().getColor(IntegerIds.typeColor, null));
            types.setBackgroundResource(ViewIds.typeBackground);
            statusIcon.setImageResource(ViewIds.messageIcon);
            statusIcon.setBackgroundResource(ViewIds.typeBackground);

            // This first branch matches any type text that contains the word, while the later
            // branches need an exact match, so it takes priority over them. Each alarm branch sets
            // the alarm colour and background along with its own icon.
            if (message.getTypes().contains("围栏")) {
                types.setTextColor(this.activity.getResources().getColor(IntegerIds.alarmColor, null));
                types.setBackgroundResource(ViewIds.alarmBackground);
                statusIcon.setImageResource(ViewIds.fenceIcon);
                statusIcon.setBackgroundResource(ViewIds.alarmBackground);

            } else if ("低电报警".equals(message.getTypes())) {
                types.setTextColor(this.activity.getResources().getColor(IntegerIds.alarmColor, null));
                types.setBackgroundResource(ViewIds.alarmBackground);
                statusIcon.setImageResource(ViewIds.lowBatteryIcon);
                statusIcon.setBackgroundResource(ViewIds.alarmBackground);
            } else if ("断电报警".equals(message.getTypes())) {
                types.setTextColor(this.activity.getResources().getColor(IntegerIds.alarmColor, null));
                types.setBackgroundResource(ViewIds.alarmBackground);
                statusIcon.setImageResource(ViewIds.powerOffIcon);
                statusIcon.setBackgroundResource(ViewIds.alarmBackground);
            } else if ("区域报警".equals(message.getTypes())) {
                types.setTextColor(this.activity.getResources().getColor(IntegerIds.alarmColor, null));
                types.setBackgroundResource(ViewIds.alarmBackground);
                statusIcon.setImageResource(ViewIds.areaIcon);
                statusIcon.setBackgroundResource(ViewIds.alarmBackground);
            } else if ("防拆报警".equals(message.getTypes())) {
                types.setTextColor(this.activity.getResources().getColor(IntegerIds.alarmColor, null));
                types.setBackgroundResource(ViewIds.alarmBackground);
                statusIcon.setImageResource(ViewIds.tamperIcon);
                statusIcon.setBackgroundResource(ViewIds.alarmBackground);
            } else if ("超速提醒".equals(message.getTypes())) {
                // This type changes only the icon; the colour and background keep the defaults set
                // above.
                statusIcon.setImageResource(ViewIds.speedingIcon);
            }
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(ViewIds2.dateText);
        }

        public void bind(String date) {
            dateText.setText(date);
        }
    }
}
