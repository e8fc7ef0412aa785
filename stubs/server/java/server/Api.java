package server;

import com.alibaba.fastjson.JSONObject;

/** A path of the platform: computes its answer (a JSON value or raw bytes) from the request and the state. */
public interface Api {
    Object answer(Request request, State state) throws Exception;

    static JSONObject result(Object result) {
        JSONObject o = new JSONObject(true);
        o.put("result", result);
        return o;
    }

    static JSONObject result(Object result, Object datas) {
        JSONObject o = result(result);
        o.put("datas", datas);
        return o;
    }
}
