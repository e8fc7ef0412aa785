package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** Shares links to WeChat through the WeChat OpenSDK. */
public final class WxShareHelper {
    private static WxShareHelper instance;

    private final IWXAPI api;

    private WxShareHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, null);
    }

    public static synchronized WxShareHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WxShareHelper(context);
        }
        return instance;
    }

    /** Whether WeChat is there to share to. */
    public boolean isSupportWX() {
        return api.isWXAppInstalled();
    }

    /** Shares a web page link with its title, thumbnail and text; scene 0 is a chat, 1 the moments. */
    public void shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }
}
