/*
 * Response holder pairing a result string with an ArrayList of LbsResponseData from another
 * package; the list is returned as stored.
 */
package app.model;

import com.quavovel.baidumap.ui.model.LbsResponseData;

import java.util.ArrayList;

public class LbsResponse {
    private ArrayList<LbsResponseData> datas;
    private String result;

    public ArrayList<LbsResponseData> getDatas() {
        return datas;
    }

    public String getResult() {
        return result;
    }

    public void setDatas(ArrayList<LbsResponseData> list) {
        datas = list;
    }

    public void setResult(String str) {
        result = str;
    }
}
