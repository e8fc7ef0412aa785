/*
 * Response holder pairing a result string with an ArrayList of OrderItem entries; getDatas returns
 * null until setDatas is called.
 */
package app.model;

import java.util.ArrayList;

public class OrderResponse {
    private ArrayList<OrderItem> datas;
    private String result;

    public ArrayList<OrderItem> getDatas() {
        return datas;
    }

    public String getResult() {
        return result;
    }

    public void setDatas(ArrayList<OrderItem> list) {
        datas = list;
    }

    public void setResult(String str) {
        result = str;
    }
}
