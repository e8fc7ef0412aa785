/*
 * Shows a list of account strings as rows with a text label and a delete button, reusing inflated
 * rows through a holder kept in each row's tag. The adapter reads the caller's list directly, so
 * changes to it appear after the list is refreshed. setDeleteClickListener must be called before
 * any delete button is tapped, because the tap handler dereferences the listener with !!.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView
import app.res.LayoutIds
import app.res.ViewIds2

class AccountAdapter(
    private val context: Context,
    private val accounts: java.util.ArrayList<String>
) : BaseAdapter() {
    class ViewHolder {
        var tv_account: TextView? = null
        var ib_delete: ImageButton? = null
    }
    override fun getCount(): Int {
        return accounts.size
    }

    override fun getItem(position: Int): Any {
        return accounts[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so a row's id changes when earlier accounts are removed.
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        var view = convertView
        val holder: AccountAdapter.ViewHolder
        if (view == null) {
            view =
                LayoutInflater.from(context)
                    .inflate(LayoutIds.layoutLowerX1, null)
            holder = AccountAdapter.ViewHolder()
            holder.tv_account = view.findViewById(ViewIds2.tv_account)
            holder.ib_delete = view.findViewById(ViewIds2.ib_delete)
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            view.tag = holder
        } else {
            holder = view.tag as AccountAdapter.ViewHolder
        }
        holder.tv_account!!.text =accounts.get(position)
        // Forward delete clicks with the row position to the registered listener
        holder.ib_delete!!.setOnClickListener({view: View? ->
            deleteClickListener!!.onDoClick(position) })
            return view
    }
    interface DeleteClickListener {
        fun onDoClick(position: Int)
    }

    /**
     * Null until setDeleteClickListener is called.
     */
    private var deleteClickListener: DeleteClickListener? = null

    internal fun setDeleteClickListener(onDeleteClickListener: DeleteClickListener) {
        deleteClickListener = onDeleteClickListener
    }
}
