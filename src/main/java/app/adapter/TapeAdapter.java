package app.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.quavovel.baidumap.ui.activity.RecordsActivity;

import app.common.AppUtils;
import app.model.RecordItem;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.res.ViewIds2;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Adapter for the record list. One MediaPlayer is shared by every row, so only one record plays at
 * a time. playingPosition is the row from which completion moves on to the next unread record.
 */
public class TapeAdapter extends BaseAdapter {

	private RecordsActivity activity;

	private List tapes;

	/**
	 * -1 means no row has been started. It is written from click handlers, getView and completion
	 * callbacks.
	 */
	private volatile int playingPosition = -1;

	private MediaPlayer player;

	private boolean showDelBox;

	public TapeAdapter(RecordsActivity activity, List<RecordItem> tapes) {
		super();
		showDelBox = false;
		this.activity = activity;
		this.tapes = tapes;

		player = new MediaPlayer();
	}

	/**
	 * Plays an item picked by auto-advance. The item is marked read and reported first. Playback
	 * and its row animation start only once onPrepared fires. The animation comes from the one
	 * stored by getView, so it may be null.
	 */
	private void startAutoPlay(final RecordItem item) {
		System.out.println("exe auto");
		(item).setRead(true);
		uploadPlayRecord(item);
		notifyDataSetChanged();
		try {
			// reset is needed before setDataSource on a player that already holds a source.
			player.reset();
			
			String path = item.getMp3();
			player.setDataSource(activity, Uri.parse(path));
			player.prepareAsync();
			player.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					player.start();
					item.setPlaying(true);
					item.setRead(true);
					AnimationDrawable ad = item.getAnim();

					if (ad != null) {
						ad.start();
					}
					// This redraw lets getView see isPlaying on this item and bind the completion
					// listener that moves on past it. That is how auto-play keeps going.
					notifyDataSetChanged();
				}
			});

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Returning false makes MediaPlayer also call the completion listener after an error, so
		// auto-advance still moves past an unplayable file.
		player.setOnErrorListener(new OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Toast.makeText(activity, "文件无效,无法播放!", Toast.LENGTH_SHORT).show();
				return false;
			}
		});
	}

	// reports the record to the server; the response is ignored
	private void uploadPlayRecord(RecordItem item) {
		// The JSON body is {"id": id, "jm": AppUtils.secretStr(id)}.
		JSONObject js = new JSONObject();
		js.put("id", item.getId());
		js.put("jm", AppUtils.secretStr(item.getId()));
		OkHttpUtils.postString().url("http://api.example/Command/upSound")
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.content(js.toJSONString()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
					}

					@Override
					public void onResponse(String response, int id) {
					}

				});
	}

	public int getCount() {
		return tapes.size();
	}

	public Object getItem(int position) {
		return tapes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		TapeViewHolder holder = null;
		if (null == convertView) {
			holder = new TapeViewHolder();
			convertView = LayoutInflater.from(activity).inflate(LayoutIds.tapeItem,
					null);
			holder.setImageButton((ImageButton) convertView
					.findViewById(ViewIds2.playButton));
			holder.setTextView((TextView) convertView.findViewById(ViewIds2.addTimeText));
			holder.setCheckBoxDel((CheckBox) convertView
					.findViewById(ViewIds2.delCheckBox));
			holder.setDuration((TextView) convertView.findViewById(ViewIds2.durationText));
			holder.setDownState((TextView) convertView
					.findViewById(ViewIds2.downStateText));
			convertView.setTag(holder);
		} else {
			holder = (TapeViewHolder) convertView.getTag();
		}

		holder.getTextView()
				.setText(((RecordItem) tapes.get(position)).getAddTime());
		holder.getDuration().setText(
				((RecordItem) tapes.get(position)).getDuration() + "''");

		final ImageButton imgBtn = holder.getImageButton();
		// The button drawable must be an AnimationDrawable, or this cast throws. It is stored on
		// the item so startAutoPlay can animate a row it did not bind.
		final AnimationDrawable anim = (AnimationDrawable) imgBtn
				.getDrawable();
		((RecordItem) tapes.get(position)).setAnim(anim);
		imgBtn.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				System.out.println("posi:" + position);
				playingPosition = position;

				if (null != activity && activity.timer != null) {
					activity.timer.cancel();
				}
				final RecordItem item = (RecordItem) tapes.get(position);
				if (!item.isDown()) {
					activity.downloadTape(position);
				}
				item.setRead(true);
				((ImageView) v).setBackground(activity.getResources().getDrawable(ViewIds.tapeRead));
				String path = item.getMp3();
				System.out.println("url::" + path);
				if (null != player && player.isPlaying()) {
					player.stop();
				}

				// A second click on the playing row turns it off. The return skips
				// uploadPlayRecord, so stopping is not reported.
				if (item.isPlaying()) {
					anim.selectDrawable(0);
					anim.stop();
					player.stop();
					item.setPlaying(false);
					activity.startRefresh();
					return;
				} else {
					// All flags are cleared so that, after the redraw, only the newly started item
					// is shown as playing.
					for (RecordItem ri : (List<RecordItem>) tapes) {
						ri.setPlaying(false);
					}

					notifyDataSetChanged();
					try {

						player.reset();
						player.setDataSource(activity, Uri.parse(path));
						player.prepareAsync();
						player.setOnPreparedListener(new OnPreparedListener() {

							@Override
							public void onPrepared(MediaPlayer mp) {
								player.start();
								item.setPlaying(true);
								item.setRead(true);
								anim.start();
							}
						});
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(activity, "文件无效,无法播放!",
								Toast.LENGTH_SHORT).show();
					}
					player.setOnErrorListener(new OnErrorListener() {

						@Override
						public boolean onError(MediaPlayer mp, int what,
								int extra) {
							Toast.makeText(activity, "文件无效,无法播放!",
									Toast.LENGTH_SHORT).show();
							return false;
						}
					});

					// Resets the animation to frame 0, then scans forward from playingPosition + 1
					// for the first unread item. Example: 5 items, row 1 playing, row 2 read, row
					// 3 unread, so row 3 plays. If none is unread, playingPosition ends at
					// tapes.size() and nothing plays.
					player.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							activity.startRefresh();
							anim.selectDrawable(0);
							anim.stop();
							// move on to the next unread record and play it
							if (playingPosition < tapes.size() - 1) {
								playingPosition += 1;
								RecordItem next = (RecordItem) tapes
										.get(playingPosition);
								do {
									if (!next.isRead()) {
										startAutoPlay(next);
										break;
									}

									playingPosition += 1;
									if (playingPosition < tapes.size()) {
										next = (RecordItem) tapes
												.get(playingPosition);
									}
								} while (playingPosition < tapes.size());
							}
							// This guards against the list shrinking while the record played.
							try {
								((RecordItem) tapes.get(position))
										.setPlaying(false);
								notifyDataSetChanged();

							} catch (IndexOutOfBoundsException e) {
								e.printStackTrace();
							}

						}

					});
				}

				uploadPlayRecord(item);
			}
		});
		final RecordItem record = (RecordItem) tapes.get(position);
		if (record.isRead()) {
			imgBtn.setBackgroundResource(ViewIds.tapeRead);
		} else {
			imgBtn.setBackgroundResource(ViewIds.tapeUnread);
		}

		if (record.isDown()) {
			holder.getDownState().setText("已下载");
		} else {
			holder.getDownState().setText("");
		}
		CheckBox check = holder.getCheckBoxDel();
		// The listener is replaced before setChecked below. The callback that setChecked can
		// trigger then acts on this row's record, not the one last bound to the recycled view.
		check.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				System.out.println("checked:" + isChecked);
				if (isChecked) {
					record.setDel(true);
					activity.saveTape(record);
				} else {
					record.setDel(false);
					activity.removeTape(record);
				}
			}
		});
		if (showDelBox) {
			check.setVisibility(View.VISIBLE);
			if (record.isDel()) {
				check.setChecked(true);
			} else {
				check.setChecked(false);
			}
		} else {
			check.setVisibility(View.GONE);
		}

		// Rebinding a playing row restarts its animation and sets the completion listener that
		// continues auto-advance.
		if (record.isPlaying()) {
			playingPosition = position;
			anim.start();
			player.setOnCompletionListener(new OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					activity.startRefresh();
					anim.selectDrawable(0);
					anim.stop();
					try {
						((RecordItem) tapes.get(playingPosition))
								.setPlaying(false);
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
					}
					if (playingPosition < tapes.size() - 1) {
						playingPosition += 1;
						RecordItem next = (RecordItem) tapes
								.get(playingPosition);

						System.out.println("next position:" + playingPosition
								+ ":" + tapes.size());
						do {
							if (!next.isRead()) {
								startAutoPlay(next);
								break;
							}

							playingPosition += 1;
							if (playingPosition < tapes.size()) {
								next = (RecordItem) tapes.get(playingPosition);
							}
						} while (playingPosition < tapes.size());
					}

				}

			});
		} else {
			anim.selectDrawable(0);
			anim.stop();
		}

		return convertView;
	}

	/**
	 * This stops rather than pauses. The next play goes through reset and prepare again.
	 */
	public void pausePlayer() {
		if (null != player && player.isPlaying()) {
			player.stop();
		}
	}

	public void setShowDelBox(boolean show) {
		showDelBox = show;
	}

	/**
	 * The player is released here, and the adapter must not play after this.
	 */
	public void stopPlay() {
		if (null != player) {
			player.stop();
			player.release();
		}
	}

	static class TapeViewHolder {
		private ImageButton imageButton;
		private TextView textView;
		private TextView downState;

		private CheckBox checkBoxDel;

		private TextView duration;

		public CheckBox getCheckBoxDel() {
			return checkBoxDel;
		}

		public TextView getDownState() {
			return downState;
		}

		public TextView getDuration() {
			return duration;
		}

		public ImageButton getImageButton() {
			return imageButton;
		}

		public TextView getTextView() {
			return textView;
		}

		public void setCheckBoxDel(CheckBox checkBoxDel) {
			this.checkBoxDel = checkBoxDel;
		}

		public void setDownState(TextView downState) {
			this.downState = downState;
		}

		public void setDuration(TextView duration) {
			this.duration = duration;
		}

		public void setImageButton(ImageButton imageButton) {
			this.imageButton = imageButton;
		}

		public void setTextView(TextView textView) {
			this.textView = textView;
		}

	}
}
