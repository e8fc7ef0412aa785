/*
 * Response holder pairing a result string with an ArrayList of MessageResultDatas; getDatas
 * returns null until setDatas is called, so callers must check before iterating.
 */
package app.model;

import com.quavovel.baidumap.ui.model.MessageResultDatas;

import java.util.ArrayList;

public class MessageResponse {
    private ArrayList<MessageResultDatas> datas;
    private String result;

    public ArrayList<MessageResultDatas> getDatas() {
        return datas;
    }

    public String getResult() {
        return result;
    }

    public void setDatas(ArrayList<MessageResultDatas> list) {
        datas = list;
    }

    public void setResult(String str) {
        result = str;
    }
}
