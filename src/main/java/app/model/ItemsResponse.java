/*
 * Response holder pairing a result string with an array of WaybillInfo; the array is returned as
 * stored.
 */
package app.model;

public class ItemsResponse {
    private WaybillInfo[] datas;
    private String result;

    public WaybillInfo[] getDatas() {
        return datas;
    }

    public String getResult() {
        return result;
    }

    public void setDatas(WaybillInfo[] infos) {
        datas = infos;
    }

    public void setResult(String str) {
        result = str;
    }
}
