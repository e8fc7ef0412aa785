/*
 * Wraps version lookups and the remote version-file read from shared helpers, and downloads an
 * installer package on a background thread before handing it to the system installer. fileDownload
 * chooses the target file and stores it in the apk field. It then reports progress and the final
 * result to the caller's Handler. install reads that same field, so it relies on a download having
 * been started earlier on the same instance.
 */
package com.quavovel.baidumap.util;

import app.common.AppUtils;
import app.common.HttpUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.quavovel.baidumap.model.ProcessStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 客户端更新: 版本号、读取服务器上的版本文件、下载和安装新版本
 */
public class ClientUpdate {
	/**
	 * Set by fileDownload before its worker thread starts and read later by install. Both calls
	 * must therefore go to the same instance.
	 */
	private File apk;

	/** 已安装的版本名, 没有安装时为 "" */
	public static String checkLocalVer(Context context, String packageName) {
		return AppUtils.checkLocalVer(context, packageName);
	}

	/** 本程序的版本号(versionCode), 读不出时为 "" */
	public static String getCurrentVer(Context context) {
		return AppUtils.getCurrentVer(context);
	}

	/** 文本文件的各行; 读不到时为空表 */
	public static ArrayList<String> ReadTxtFile(String url) {
		return HttpUtils.ReadTxtFile(url);
	}

	/**
	 * 在后台下载安装包到SD卡: 进度以 Download_Progress (downloadcount, 百分比) 报告, 结束以 10002 (apkUpdateResult);
	 * 没有SD卡时发 10003.
	 */
	public void fileDownload(final String url, final Handler handler) {
		// Without mounted external storage nothing is written: 10003 is sent and apk keeps
		// whatever value it had before.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			handler.sendEmptyMessage(10003);
			return;
		}
		apk = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf('/') + 1));
		new Thread(new Runnable() {
			@Override
			public void run() {
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// This can be -1 when the server sends no length. The progress step below then
					// reports 0 instead of dividing by it.
					long total = conn.getContentLengthLong();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
						byte[] buffer = new byte[8192];
						long done = 0;
						int n;
						while ((n = in.read(buffer)) > 0) {
							out.write(buffer, 0, n);
							done += n;
							Message msg = handler.obtainMessage(ProcessStatus.Download_Progress);
							Bundle data = new Bundle();
							// Percent as float text, sent after every chunk: 4096 of 8192 bytes
							// gives "50.0", and an unknown length stays "0.0".
							data.putString("downloadcount", String.valueOf(total > 0 ? done * 100f / total : 0f));
							msg.setData(data);
							handler.sendMessage(msg);
						}
					} finally {
						conn.disconnect();
					}
					// ok becomes true only when the copy finished without an exception and the
					// response code is 200.
					ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The result message is sent whether the copy succeeded or threw, so the receiver
				// always gets a final message after any progress messages.
				Message msg = handler.obtainMessage(10002);
				Bundle data = new Bundle();
				data.putBoolean("apkUpdateResult", ok);
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}).start();
	}

	/** 打开下载的安装包 */
	public void install(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The installer is another app: it reads the file through the FileProvider, for this
		// intent only.
		intent.setDataAndType(FileProvider.getUriForFile(activity, "com.quavovel.baidumap.fileprovider", apk),
				"application/vnd.android.package-archive");
		// NEW_TASK lets the installer start as its own task from this call.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(intent);
	}
}
