/*
 * Shows a list of term records in a list view, one row per record with its start time, end time,
 * type and time text. Rows are recycled: a newly inflated row keeps a holder of its four text
 * views as its tag, and a recycled row reuses that holder, so each call only sets the texts again.
 * The list is kept by reference, so its size and contents when each method is called decide what
 * the list view sees.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.TermRecord;
import app.res.LayoutIds;
import app.res.ViewIds2;

public class ItemListAdapter extends BaseAdapter {

    /**
     * Raw list expected to hold only TermRecord objects; getView casts each element and fails on
     * any other type.
     */
    private List mTerms;
    private Context mContext;

    public ItemListAdapter(Context context, List<TermRecord> eventItems){
        mContext = context;
        mTerms = eventItems;
    }


    @Override
    public int getCount() {
        return mTerms.size();
    }

    @Override
    public Object getItem(int i) {
        return mTerms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id only stays tied to a record while the list
        // order is unchanged.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if(view == null){
            // Passing the parent with attachToRoot false lets the parent supply the row's layout
            // params without adding the row to it; the list view attaches the row itself.
            view = LayoutInflater.from(mContext).inflate(LayoutIds.item_term_record,viewGroup,false);

            holder = new ViewHolder();
            holder.startTimeView =  view.findViewById(ViewIds2.tv_item_starttime);
            holder.endTimeView =  view.findViewById(ViewIds2.tv_item_endtime);
            holder.typeView =  view.findViewById(ViewIds2.tv_item_type);
            holder.timeView =  view.findViewById(ViewIds2.tv_item_time);

            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }

        TermRecord item = (TermRecord) mTerms.get(i);
        holder.startTimeView.setText(item.getStartTime());
        holder.endTimeView.setText(item.getEndTime());
        holder.typeView.setText(item.getType());
        holder.timeView.setText(item.getTime());

        return view;
    }

    static class ViewHolder {
        TextView startTimeView;
        TextView endTimeView;
        TextView typeView;
        TextView timeView;

    }
}
