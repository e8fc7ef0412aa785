/*
 * One usage record: dis, num, spe, useTime, sTime, eTime, stAdd and edAdd, all kept as strings
 * with no parsing or checks.
 */
package app.model;

public class UsageRecord {
    private String dis;
    private String eTime;
    private String edAdd;
    private String num;
    private String sTime;
    private String spe;
    private String stAdd;
    private String useTime;

    public String getDis() {
        return dis;
    }

    /**
     * The accessor names differ in case from the fields: getETime and getSTime keep capitals,
     * while getEdadd, getStadd and getUsetime lower them. Anything matching properties by accessor
     * name therefore sees names that do not match the fields.
     */
    public String getETime() {
        return this.eTime;
    }

    public String getEdadd() {
        return this.edAdd;
    }

    public String getNum() {
        return num;
    }

    public String getSTime() {
        return this.sTime;
    }

    public String getSpe() {
        return spe;
    }

    public String getStadd() {
        return this.stAdd;
    }

    public String getUsetime() {
        return this.useTime;
    }

    public void setDis(String str) {
        this.dis = str;
    }

    public void setETime(String etime) {
        this.eTime = etime;
    }

    public void setEdadd(String edadd) {
        this.edAdd = edadd;
    }

    public void setNum(String str) {
        this.num = str;
    }

    public void setSTime(String stime) {
        this.sTime = stime;
    }

    public void setSpe(String str) {
        this.spe = str;
    }

    public void setStadd(String stadd) {
        this.stAdd = stadd;
    }

    public void setUsetime(String usetime) {
        this.useTime = usetime;
    }
}
