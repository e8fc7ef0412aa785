/*
 * Response holder pairing a result string with a single ContactInfo rather than an array, unlike
 * the list responses.
 */
package app.model;

public class ContactResponse {
    private ContactInfo datas;
    private String result;

    public ContactInfo getDatas() {
        return this.datas;
    }

    public String getResult() {
        return this.result;
    }

    public void setDatas(ContactInfo contactInfo) {
        this.datas = contactInfo;
    }

    public void setResult(String str) {
        this.result = str;
    }
}
