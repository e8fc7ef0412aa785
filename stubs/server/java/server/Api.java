package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A path of the platform: computes its answer (a JSON value or raw bytes) from the request and the state. */
public interface Api {
    Object answer(Request request, State state) throws Exception;

    static JSONObject result(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("result", result);
        return o;
    }

    /** The platform's clock, as its answers write times: "yyyy-MM-dd HH:mm:ss". */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static JSONObject result(Object result, Object datas) {
        JSONObject o = result(result);
        o.put("datas", datas);
        return o;
    }
}
