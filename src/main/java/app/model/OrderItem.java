/*
 * One order row with addtime, buyname, contents, price, sn and types fields. Every field, price
 * included, is a String, so numeric or time ordering needs parsing first. The setters store values
 * as given, null included.
 */
package app.model;

public class OrderItem {
    private String addtime;
    private String buyname;
    private String contents;
    private String price;
    private String sn;
    private String types;

    public String getAddtime() {
        return addtime;
    }

    public String getBuyname() {
        return buyname;
    }

    public String getContents() {
        return contents;
    }

    public String getPrice() {
        return price;
    }

    public String getSn() {
        return sn;
    }

    public String getTypes() {
        return types;
    }

    public void setAddtime(String str) {
        addtime = str;
    }

    public void setBuyname(String str) {
        buyname = str;
    }

    public void setContents(String str) {
        contents = str;
    }

    public void setPrice(String str) {
        price = str;
    }

    public void setSn(String str) {
        sn = str;
    }

    public void setTypes(String str) {
        types = str;
    }
}
