/*
 * Drives FenceActivity's loading dialog and callbacks from fence query and set messages posted to
 * the UI thread. One ProgressDialog is reused: the query-start and set-start codes change its text
 * and show it, and their result codes dismiss it before calling back into the activity. Codes
 * 20600, 20700, 80500 and 80700 call the activity or toast without touching the dialog.
 */
package com.quavovel.baidumap.handler;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quavovel.baidumap.R;
import com.quavovel.baidumap.main.FenceActivity;
import com.quavovel.baidumap.util.SystemUtil;

public class FenceHandler extends Handler{
    
    private FenceActivity activity;
    private ProgressDialog pd;
    
    /**
     * Built once; outside touches do not dismiss it, but setCancelable is not called, so back
     * still does.
     */
    public FenceHandler(FenceActivity activity){
        this.activity = activity;
        pd = new ProgressDialog(activity);
        pd.setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 查询围栏
            case 20000:
                pd.setMessage("正在查询围栏信息,请稍等...");
                // STYLE_SPINNER is a static constant read through the instance; the message is set
                // before show() so a reused dialog shows the new text.
                pd.setProgressStyle(pd.STYLE_SPINNER);// 设置进度条样式
                pd.show();
                break;
            // 查询围栏成功
            case 20100:
                pd.dismiss();
                activity.initVirtualFence();//初始化围栏
                break;
            // 没有围栏
            case 20200:
                pd.dismiss();
                SystemUtil.showMessage(activity,R.string.no_fence);
                activity.settingFence(); //开放设置围栏功能
                break;
            // 设置围栏
            case 20300:
                pd.setMessage("正在设置围栏,请稍等...");
                pd.setProgressStyle(pd.STYLE_SPINNER);// 设置进度条样式
                pd.show();
                break;
            // 设置围栏成功
            case 20400:
                pd.dismiss();
                // Success and failure both call setFenceTick after dismissing and differ only in
                // the message resource shown.
                activity.setFenceTick();
                SystemUtil.showMessage(activity,R.string.fence_success);
                break;
            // 设置围栏失败
            case 20500:
                pd.dismiss();
                activity.setFenceTick();
                SystemUtil.showMessage(activity,R.string.fence_fail);
                break;
            case 20600:
                activity.settingFence();
                break;
            case 20700:
                activity.initVirtualFence();
                
                break;
            case 80500:
                activity.backFront();
                break;
            case 80700:
                Toast.makeText(activity, "设置成功!", Toast.LENGTH_SHORT).show();
                break;
                
        }
    }

    
    
}
