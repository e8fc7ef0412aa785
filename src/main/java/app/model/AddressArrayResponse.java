/*
 * Response holder pairing a result string with an array of AddressInfo entries; getDatas returns
 * the stored array itself, so changes to it show through.
 */
package app.model;

public class AddressArrayResponse {
    private AddressInfo[] datas;
    private String result;

    public AddressInfo[] getDatas() {
        return datas;
    }

    public String getResult() {
        return result;
    }

    public void setDatas(AddressInfo[] infos) {
        datas = infos;
    }

    public void setResult(String str) {
        result = str;
    }
}
