/*
 * Describes one audio recording for a device: its IDs, file name, URL, duration and time, flags
 * for downloaded, deleted, read and playing, and the UI state tied to playback. Each item can own
 * one AnimationDrawable and one MediaPlayer; the player is created on first request and then
 * reused for as long as the item lives. Nothing here starts, stops or releases the player, so the
 * caller must keep those calls and the playing flag in step.
 */
package app.model;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

public class RecordItem {

	/**
	 *Gps ID 
	 */
	private String sn;
	/**
	 * MP3录音录音ID
	 */
	private String id;
	/**
	 * MP3录音地址
	 */
	private String url;

	/**
	 * 播放时长
	 */
	private String duration;

	/**
	 * 录音时间
	 */
	private String addTime;
	/**
	 * 录音文件名
	 */
	private String mp3;
	
	/**
	 * 是否下载
	 */
	protected boolean down;
	
	/**
	 * 是否被删除
	 */
	private boolean del;

	/**
	 * Animation shown during playback; it is only stored and returned here, and never started or
	 * stopped.
	 */
	private AnimationDrawable anim;

	/**
	 * 是否被阅读
	 */
	private boolean read;

	public boolean isPlaying() {
		return this.playing;
	}

	/**
	 * Only stores the flag; it does not start or stop the MediaPlayer.
	 */
	public void setPlaying(boolean playing) {
		this.playing = playing;
	}

	/**
	 * 当前记录是否正在播放录音
	 */
	private boolean playing;
	
	private MediaPlayer mediaPlayer;
	
	public AnimationDrawable getAnim() {
		return anim;
	}

	public void setAnim(AnimationDrawable anim) {
		this.anim = anim;
	}

	
	public boolean isRead() {return read;}
	public void setRead(boolean read) { this.read = read; }

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}	

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMp3() {
		return mp3;
	}

	public void setMp3(String mp3) {
		this.mp3 = mp3;
	}

	public String getSn() {
		return sn;
	}

	public boolean isDown() {
		return down;
	}

	public void setDown(boolean down) {
		this.down = down;
	}

	public boolean isDel() {
		return del;
	}

	public void setDel(boolean del) {
		this.del = del;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * 懒加载播放器，context 未使用
	 */
	public MediaPlayer getMediaPlayer(Context con) {
		// The first call creates the player and every later call returns the same one, so all
		// callers for this item share its state.
		if (mediaPlayer == null)
			mediaPlayer = new MediaPlayer();
		return mediaPlayer;
	}
}
