/*
 * Plain holder for one address entry: the full address, its detail and region parts, a phone
 * number and a user name, each a string that stays null until set.
 */
package app.model;

public class AddressInfo {
    private String address;
    private String addressDetail;
    private String addressRegion;
    private String tel;
    private String username;

    /**
     * 地址信息
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * These getter and setter names use underscores (address_detail, address_region) while the
     * fields are camel case, so anything matching properties by accessor name sees the underscore
     * form.
     */
    public String getAddress_detail() {
        return this.addressDetail;
    }

    public String getAddress_region() {
        return this.addressRegion;
    }

    /**
     * 联系电话
     */
    public String getTel() {
        return this.tel;
    }

    /**
     * 用户名
     */
    public String getUsername() {
        return this.username;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setAddress_detail(String str) {
        this.addressDetail = str;
    }

    public void setAddress_region(String str) {
        this.addressRegion = str;
    }

    public void setTel(String str) {
        this.tel = str;
    }

    public void setUsername(String str) {
        this.username = str;
    }
}
