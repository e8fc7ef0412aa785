package app.common;

import android.content.Context;

import com.quavovel.baidumap.ui.model.CosData;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the object storage (Tencent COS) with the temporary credentials the server
 * hands out: a form upload (POST Object) to the bucket's host, the object key being the
 * credentials' prefix plus the file name. The callback runs on a background thread.
 */
public class CosUploader {
    public interface UploadCallback {
        void onSuccess(String cosPath);

        void onFailure(Exception clientException, Exception serviceException);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void uploadLogFile(Context context, File file, CosData cosData, UploadCallback callback) {
        String key = (cosData.getPrefix() == null ? "" : cosData.getPrefix()) + file.getName();
        String url = "https://" + cosData.getBucket() + ".cos." + cosData.getRegion() + ".myqcloud.com/";
        CosData.Credentials credentials = cosData.getCredentials();
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("x-cos-security-token", credentials == null ? "" : credentials.getSessionToken())
                .addFormDataPart("q-ak", credentials == null ? "" : credentials.getTmpSecretId())
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/zip")))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        new Thread(() -> {
            try (Response response = CLIENT.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    callback.onSuccess(key);
                } else {
                    callback.onFailure(null, new IOException("COS answered " + response.code()));
                }
            } catch (IOException e) {
                callback.onFailure(e, null);
            }
        }).start();
    }
}
