/*
 * One waybill row: address, content, isSend, tel, traNo, username, wlkCount, addtime, money and
 * orderid. isSend, wlkCount and money are strings rather than booleans or numbers, so readers must
 * parse them and decide how to treat null or empty values.
 */
package app.model;

public class WaybillInfo {
    private String address;
    private String content;
    private String isSend;
    private String tel;
    private String traNo;
    private String username;
    private String wlkCount;
    private String addtime;
    private String money;
    private String orderid;

    public String getAddress() {
        return this.address;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public String getContent() {
        return this.content;
    }

    public String getIsSend() {
        return this.isSend;
    }

    /**
     * 金额
     */
    public String getMoney() {
        return this.money;
    }

    /**
     * 订单id
     */
    public String getOrderid() {
        return this.orderid;
    }

    public String getTel() {
        return this.tel;
    }

    /**
     * getTra_no and setTra_no expose traNo under an underscored name, so name-based mapping sees
     * tra_no, not traNo.
     */
    public String getTra_no() {
        return this.traNo;
    }

    public String getUsername() {
        return this.username;
    }

    public String getWlkCount() {
        return this.wlkCount;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setAddtime(String str) {
        this.addtime = str;
    }

    public void setContent(String str) {
        this.content = str;
    }

    public void setIsSend(String str) {
        this.isSend = str;
    }

    /**
     * Stored as given with no format check, so an amount such as 12.50 stays text until a caller
     * converts it.
     */
    public void setMoney(String str) {
        this.money = str;
    }

    public void setOrderid(String str) {
        this.orderid = str;
    }

    public void setTel(String str) {
        this.tel = str;
    }

    public void setTra_no(String str) {
        this.traNo = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }

    public void setWlkCount(String str) {
        this.wlkCount = str;
    }
}
