/*
 * Lists devices in a RecyclerView with their platform and SIM expiry, judged against a reference
 * time that the constructor receives as text. Each bind formats the SIM date (autotime) and the
 * platform end date (endtime) through formatExpiry and decides which renew and SIM recharge
 * controls appear. It also marks the SIM date as expired or expiring. Taps on those controls pass
 * the position to the activity's goPlotformRecharge or goSimRecharge.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavovel.baidumap.ui.activity.RechargeActivity;
import com.quavovel.baidumap.ui.model.RechargeData;

import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import org.apache.commons.lang3.StringUtils;
import app.res.IntegerIds;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;
import app.res.ViewIds2;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {

    private List<RechargeData> items;
    private RechargeActivity activity;
    private LayoutInflater inflater;
    /**
     * The reference time is parsed once in the constructor, so every row is judged against the
     * same instant; the text must match yyyy/MM/dd HH:mm:ss, or Joda throws
     * IllegalArgumentException.
     */
    private LocalDateTime now;
    private final String permanentLabel = "终身";

    public RechargeAdapter(RechargeActivity activity, List<RechargeData> items, String nowTime) {
        this.activity = activity;
        this.items = items;
        this.now = LocalDateTime.parse(nowTime, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Dates from 2030 on are shown as the lifetime label.
    private String formatExpiry(String raw) {
        // A value before the threshold keeps only its date part, so a time of 23:59:59 is dropped
        // and only yyyy/MM/dd is shown. The threshold itself is not before itself, so it already
        // counts as lifetime.
        LocalDateTime dt = LocalDateTime.parse(raw, DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss"));
        String text = dt.toString(DateTimeFormat.forPattern("yyyy/MM/dd"));
        if (dt.isBefore(LocalDateTime.parse("2030/01/01 00:00:00", DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")))) {
            return text;
        }
        return permanentLabel;
    }

    @Override
    public void onBindViewHolder(RechargeViewHolder holder, int position) {
        RechargeData item = items.get(position);

        holder.nameText.setText(item.getTname());

        String simHint = activity.getResources().getString(StringIds.simHint);

        holder.snText.setText(item.getSn());
        // With no SIM number, the SIM and expiry texts show a placeholder and the SIM recharge
        // control is hidden. Otherwise that control appears only for a non-lifetime expiry whose
        // simvers is neither blank nor "0".
        if (StringUtils.isNotBlank(item.getSim())) {
            holder.simText.setText(item.getSim());

            String expiryText = formatExpiry(item.getAutotime());
            holder.expiryText.setText(expiryText);

            if (!permanentLabel.equals(expiryText)) {
                if (StringUtils.isBlank(item.getSimvers()) || "0".equals(item.getSimvers())) {
                    holder.simVersText.setVisibility(View.GONE);
                } else {
                    holder.simVersText.setVisibility(View.VISIBLE);
                }
            } else {
                holder.simVersText.setVisibility(View.GONE);
            }
        } else {
            holder.simText.setText("暂无");
            holder.expiryText.setText("暂无");
            holder.simVersText.setVisibility(View.GONE);
        }

        String endTime = formatExpiry(item.getEndtime());
        // A lifetime end date needs no renewal, so the renew control is hidden.
        if (endTime.equals(permanentLabel)) {
            holder.renewText.setVisibility(View.GONE);
        } else {
            holder.renewText.setVisibility(View.VISIBLE);
        }

        holder.endText.setText(endTime);

        String simbs = item.getSimbs();

        // A positive simbs hides the bottom layout and changes the renew label. Zero, a negative
        // value or null shows the layout with the renew label. simbs must be null or an integer
        // string, or parseInt throws NumberFormatException.
        if (simbs != null && Integer.parseInt(simbs) > 0) {
            holder.bottomLayout.setVisibility(View.GONE);
            holder.renewText.setText("激活");
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.renewText.setText("续费");
        }
        // This check must come after the one above: "-1" first takes the non-positive branch and
        // is then overridden here, which hides the SIM text and bottom layout and changes the
        // label. Any other value restores the label saved from the layout, because a recycled
        // holder may still carry the "-1" text.
        if ("-1".equals(simbs)) {
            holder.bsText.setText("到期时间至:  ");
            holder.simText.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.renewText.setText("续费");
        } else {
            holder.bsText.setText(holder.bsDefaultText);
            holder.simText.setVisibility(View.VISIBLE);
        }

        holder.renewText.setOnClickListener(view -> onPlatformRechargeClick(position, view));

        holder.simVersText.setOnClickListener(view -> onSimRechargeClick(position, view));

        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss");
        // Both dates are parsed for every row, including rows with a blank SIM, so autotime and
        // endtime must always follow the full pattern.
        LocalDateTime simTime = LocalDateTime.parse(item.getAutotime(), formatter);
        LocalDateTime dayTime = LocalDateTime.parse(item.getEndtime(), formatter);

        // The status starts visible with the normal colour and is then narrowed. A SIM date before
        // now counts as expired. A date less than a month away counts as expiring; for example,
        // three weeks ahead minus one month falls before now. Any later date hides the status.
        holder.statusText.setVisibility(View.VISIBLE);
        holder.expiryText.setTextColor(activity.getResources().getColor(IntegerIds.expiryColor, null));
        if (simTime.isBefore(now)) {
            holder.statusText.setText("已过期");
            holder.statusText.setTextColor(activity.getResources().getColor(IntegerIds.expiredColor, null));
            holder.statusText.setBackgroundResource(ViewIds.expiredBackground);
            holder.expiryText.setTextColor(activity.getResources().getColor(IntegerIds.expiredColor, null));
        } else if (simTime.minusMonths(1).isBefore(now)) {
            holder.statusText.setText("即将到期");
            holder.statusText.setTextColor(activity.getResources().getColor(IntegerIds.expiringColor, null));
            holder.statusText.setBackgroundResource(ViewIds.alarmBackground);
        } else {
            holder.statusText.setVisibility(View.GONE);
        }

    }

    private void onPlatformRechargeClick(int position, View view) {
        activity.goPlotformRecharge(position);
    }

    private void onSimRechargeClick(int position, View view) {
        activity.goSimRecharge(position);
    }

    @Override
    public RechargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.rechargeItem, parent, false);
        return new RechargeViewHolder(view);
    }

    class RechargeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText, snText, simText, endText, renewText, bsText, simVersText, expiryText;
        RelativeLayout bottomLayout;
        View itemView;
        TextView statusText;
        CharSequence bsDefaultText;

        public RechargeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ViewIds2.nameView);
            snText = itemView.findViewById(ViewIds2.snView);
            simText = itemView.findViewById(ViewIds2.simView);
            endText = itemView.findViewById(ViewIds2.endView);
            renewText = itemView.findViewById(ViewIds2.renewView);
            bsText = itemView.findViewById(ViewIds2.bsView);
            simVersText = itemView.findViewById(ViewIds2.simVersView);
            expiryText = itemView.findViewById(ViewIds2.expiryView);
            bottomLayout = itemView.findViewById(ViewIds2.bottomLayout);
            statusText = itemView.findViewById(ViewIds2.statusView);
            // The layout's own text is saved here so bind can restore it after a "-1" row has
            // changed it.
            bsDefaultText = bsText.getText();
            this.itemView = itemView;
        }
    }
}
