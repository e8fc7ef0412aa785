package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Start-up paths: the version check and the splash ad. */
final class InfoApis {
    private InfoApis() {
    }

    static void register(Map<String, Api> apis) {
        // {msg, androidVersions, androidUpdate ...} as the state's "version" holds it.
        apis.put("/informationapi/versionsUpdate", (request, state) -> state.object("version"));
        // The ad of the day, if one is set: datas {value "1", url, img}; value "0" means none.
        apis.put("/Information/salesRedirect", (request, state) -> {
            JSONObject ad = state.object("ad");
            JSONObject datas = new JSONObject(true);
            boolean shown = ad.getString("img") != null;
            datas.put("value", shown ? "1" : "0");
            datas.put("url", ad.getString("url"));
            datas.put("img", ad.getString("img"));
            return Api.result("1", datas);
        });
    }
}
