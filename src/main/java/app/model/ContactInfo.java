/*
 * Contact details: phone, website and wx strings, each null until set. The websit spelling is what
 * the getter and setter names carry, so name-based mapping uses it.
 */
package app.model;

public class ContactInfo {
    private String tel;
    private String websit;
    private String wx;

    /**
     * 联系电话
     */
    public String getTel() {
        return this.tel;
    }

    /**
     * 网址
     */
    public String getWebsit() {
        return this.websit;
    }

    /**
     * 微信
     */
    public String getWx() {
        return this.wx;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWebsit(String websit) {
        this.websit = websit;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
