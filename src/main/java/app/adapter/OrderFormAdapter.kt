/*
 * Binds waybill records to the rows of a list. The order form item layout is inflated only when no
 * recycled view is passed in, and its text views are cached in a PayViewHolder kept in the view's
 * tag. Each getView call fills price, count, order id and pay time directly from the WaybillInfo
 * strings, and picks the delivery label from isSend.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.WaybillInfo
import app.res.LayoutIds
import app.res.ViewIds2
import com.quavovel.baidumap.ui.activity.OrderFormActivity

class OrderFormAdapter(context: OrderFormActivity, datas: ArrayList<WaybillInfo>) : BaseAdapter() {

    private val activity = context
    private val datas = datas

    inner class PayViewHolder {
        // 价格
        var tv_price: TextView? = null

        var tv_num: TextView? = null

        var tv_delivery: TextView? = null
        // 订单Id
        var tv_order_no: TextView? = null
        // 支付时间
        var tv_pay_time: TextView? = null
    }

    override fun getCount(): Int {
        return datas.size
    }

    override fun getItem(index: Int): Any {
        return datas[index]
    }

    override fun getItemId(index: Int): Long {
        return index.toLong()
    }

    /**
     * Every text is rewritten on each call, so a recycled row never keeps the previous record's
     * values.
     */
    override fun getView(index: Int, viewObj: View?, viewGp: ViewGroup?): View {
        val viewHolder : PayViewHolder
        val view: View
        if (viewObj == null) {    // 避免ListView滚动的时候，重复创建view
            // 使用inflater解析订单布局文件
            view = LayoutInflater.from(activity).inflate(LayoutIds.orderFormItem, null)
            viewHolder = PayViewHolder()
            viewHolder.tv_price = view.findViewById(ViewIds2.tvPrice)
            viewHolder.tv_num = view.findViewById(ViewIds2.tvNum)
            viewHolder.tv_delivery = view.findViewById(ViewIds2.tvDelivery)
            viewHolder.tv_delivery = view.findViewById(ViewIds2.tvDelivery)
            viewHolder.tv_order_no = view.findViewById(ViewIds2.tvOrderNo)
            viewHolder.tv_pay_time = view.findViewById(ViewIds2.tvPayTime)
            view.tag = viewHolder
        } else {
            view = viewObj
            viewHolder = viewObj.tag as PayViewHolder // 得到Tag中储存的缓存信息
        }

        // index comes from the list and must be within 0 until datas.size.
        val wayBillInfo: WaybillInfo = datas[index]

        viewHolder.tv_price?.text = wayBillInfo.money
        viewHolder.tv_num?.text = wayBillInfo.wlkCount
        viewHolder.tv_num?.text = wayBillInfo.wlkCount
        viewHolder.tv_order_no?.text = wayBillInfo.orderid
        viewHolder.tv_pay_time?.text = wayBillInfo.addtime

        // Only the exact string "0" gives the not-shipped label; any other value, including an
        // empty string, shows shipped.
        if (wayBillInfo.isSend == "0") {
            //未发货
            viewHolder.tv_delivery?.text = "未发货"
        } else {
            //已发货
            viewHolder.tv_delivery?.text = "已发货"
        }

        return view
    }
}
