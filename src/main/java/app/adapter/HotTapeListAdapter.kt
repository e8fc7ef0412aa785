/*
 * Backs a list of recorded voice items, with each row showing the add time, the duration, a play
 * button with an animated background and a delete button. One MediaPlayer belongs to the adapter
 * and is shared by all rows. A tap clears every item's isPlaying flag, loads that item's mp3 from
 * the cloudvideo folder under the activity's external cache dir, and starts it once async
 * preparation finishes. getView starts or stops each row's animation from isPlaying, and
 * completion clears the flag and refreshes the list. stopPlay stops and releases the player, after
 * which it cannot be reused.
 */
package app.adapter

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import app.model.RecordItem
import app.res.LayoutIds
import app.res.ViewIds
import app.res.ViewIds2
import com.quavovel.baidumap.ui.activity.HotTapeActivity
import java.io.IOException

class HotTapeListAdapter (var activity: HotTapeActivity, var datas: List<RecordItem>): BaseAdapter() {

    /**
     * Created once per adapter and reused for every playback; each tap resets this player instead
     * of making a new one.
     */
    private val mediaPlayer: MediaPlayer

    init {
        mediaPlayer = MediaPlayer()
    }

    /**
     * Caches a row's four child views in the row's tag, so recycled rows skip the findViewById
     * lookups.
     */
    class ViewHolder {
        var imageButton : ImageButton? = null
        var imageButtonDel : ImageButton? = null
        var textView : TextView? = null
        var duration : TextView? = null
    }

    override fun getCount(): Int  = datas.size

    override fun getItem(p: Int): Any {
        return datas[p]
    }

    override fun getItemId(p: Int): Long {
        return p.toLong()
    }

    /**
     * The list passes back a recycled row as view when one exists; everything is rebound on each
     * call, so the listeners capture the current position p and this row's drawable.
     */
    override fun getView(p: Int, view: View?, parent: ViewGroup?): View {
        var convertView = view
        var holder : ViewHolder
        if(convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.hotTapeListItem, null)
            holder.imageButton = convertView.findViewById(ViewIds2.tapePlayButton)
            holder.textView = convertView.findViewById(ViewIds2.tapeAddTime)
            holder.imageButtonDel = convertView.findViewById(ViewIds2.tapeDelButton)
            holder.duration = convertView.findViewById(ViewIds2.tapeDuration)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val item = datas[p]

        holder.textView?.text = item.addTime

        // The duration is followed by two apostrophes, so a duration of 12 shows as 12''.
        holder.duration?.text = "${item.duration}''"

        holder.imageButton?.setBackgroundResource(ViewIds.voiceAnim)

        // The cast requires voiceAnim to resolve to an animation drawable; it is fetched after
        // setBackgroundResource so it is this row's current background.
        val ad = holder.imageButton?.background as AnimationDrawable

        holder.imageButton?.setOnClickListener {
            //播放语音文件
            for ( r in datas) {
                r.isPlaying = false
            }
            notifyDataSetChanged()

            var recordItem = datas[p]
            // With mp3 "a.mp3" the Uri becomes "<externalCacheDir>/cloudvideo/a.mp3".
            val fd: String = "${activity.externalCacheDir}/cloudvideo"

            if(mediaPlayer != null)
                mediaPlayer.stop()
            // reset returns the player to the idle state, which setDataSource requires;
            // prepareAsync returns at once and the prepared listener does the rest.
            try {
                if(mediaPlayer != null)
                    mediaPlayer.reset()
                if(mediaPlayer != null)
                    mediaPlayer.setDataSource(activity, Uri.parse("$fd/${recordItem.mp3}"))
                if(mediaPlayer != null)
                    mediaPlayer.prepareAsync()

                if(mediaPlayer != null)
                    // Playback starts and the item is flagged playing and read only after
                    // preparation completes.
                    mediaPlayer.setOnPreparedListener(fun(mediaPlayer: MediaPlayer) {
                        mediaPlayer?.start()
                        recordItem.isPlaying = true
                        recordItem.isRead = true
                        ad.start()
                    })
            } catch (e: IOException) {
                // An IOException leaves the player unprepared, so nothing plays and only the toast
                // is shown.
                e.printStackTrace()
                Toast.makeText(activity, "文件无效,无法播放!", Toast.LENGTH_SHORT).show()
            }

            if (mediaPlayer != null) {
                // Returning false makes MediaPlayer also call the completion listener after an
                // error, so the animation is reset in that case too.
                mediaPlayer.setOnErrorListener(fun(mediaPlayer: MediaPlayer?, i: Int, i1: Int): Boolean {
                    Toast.makeText(activity, "文件无效,无法播放!", Toast.LENGTH_SHORT).show()
                    return false
                })
            }

            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(fun(_mp: MediaPlayer?) {
                    ad.selectDrawable(0)
                    ad.stop()
                    try {
                        // p was captured when the tap happened; if datas no longer has that index,
                        // the exception is caught instead of crashing.
                        datas[p].isPlaying = false
                        notifyDataSetChanged()
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }

                })
            }
        }

        holder.imageButton?.setOnLongClickListener {
            // Returning true consumes the long press, so no click (and no playback) follows it.
            activity.showMoreOp(it, p)
            true
        }

        // Driving the animation from isPlaying keeps a recycled row from showing another item's
        // playing state.
        if (datas[p].isPlaying) {
            ad.start()
        } else {
            ad.selectDrawable(0)
            ad.stop()
        }

        if (datas[p].isDel) {
            holder.imageButtonDel?.visibility = View.VISIBLE
        } else {
            // GONE also removes the button's space from the row layout.
            holder.imageButtonDel?.visibility = View.GONE
        }

        return convertView
    }

    fun stopPlay() {
        if (mediaPlayer != null) {
            mediaPlayer.stop()
        }
        if (mediaPlayer != null) {
            mediaPlayer.release()
        }
    }

}
