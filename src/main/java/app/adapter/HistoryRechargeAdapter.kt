/*
 * Shows a list of recharge orders, one row per order with its price, its add time and a
 * description label picked from keywords in its contents text. Each row view is inflated once and
 * then reused. A RechargeViewHolder stored in the view tag keeps the three TextViews, so reused
 * rows skip the findViewById lookups.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.OrderItem
import app.res.LayoutIds
import app.res.ViewIds2
import java.util.ArrayList

class HistoryRechargeAdapter(private var context: Context, private var list: ArrayList<OrderItem>) : BaseAdapter() {
    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, contentView: View?, parent: ViewGroup): View {
        var view: View
        var viewHolder: RechargeViewHolder
        if (contentView == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.rechargeItem, null)
            viewHolder = RechargeViewHolder()
            viewHolder.rechargePrice = view.findViewById(ViewIds2.rechargePrice)
            viewHolder.rechargeContents = view.findViewById(ViewIds2.rechargeContents)
            viewHolder.rechargeTime = view.findViewById(ViewIds2.rechargeTime)
            view.tag = viewHolder
        } else {
            view = contentView
            // The cast assumes every reused view was built by this method, so its tag is always a
            // RechargeViewHolder.
            viewHolder = contentView.tag as RechargeViewHolder
        }

        viewHolder.rechargePrice.text = list[position].price
        viewHolder.rechargeTime.text = list[position].addtime
        val contents = list[position].contents
        // The keywords are checked in this order and the first match wins. Contents holding both
        // the first and second keyword get the first label. Each label adds the order's sn in
        // parentheses, and contents with no match are shown as they are.
        if (contents.contains("短信")) {
            viewHolder.rechargeContents.text = "短信充值(" + list[position].sn + ")"
        } else if (contents.contains("到期")) {
            viewHolder.rechargeContents.text = "物联网卡续费(" + list[position].sn + ")"
        } else if (contents.contains("平台")) {
            viewHolder.rechargeContents.text = "平台续费(" + list[position].sn + ")"
        } else {
            viewHolder.rechargeContents.text = contents
        }
        return view
    }

    class RechargeViewHolder {
        lateinit var rechargePrice: TextView
        lateinit var rechargeContents: TextView
        lateinit var rechargeTime: TextView
    }
}
