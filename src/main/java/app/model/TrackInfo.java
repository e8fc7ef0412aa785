/*
 * One track entry with int aco and id, plus addtime, lonlattwo, sn, tname and wlname strings. The
 * ints default to 0, so an unset aco or id cannot be told apart from a real 0. Here sn is a
 * String, unlike TermRecord's Long.
 */
package app.model;

public class TrackInfo {
    private int aco;
    private String addtime;
    private int id;
    private String lonlattwo;
    private String sn;
    private String tname;
    private String wlname;

    public int getAco() {
        return this.aco;
    }

    public String getAddtime() {
        return this.addtime;
    }

    public int getId() {
        return this.id;
    }

    public String getLonlattwo() {
        return this.lonlattwo;
    }

    public String getSn() {
        return this.sn;
    }

    public String getTname() {
        return this.tname;
    }

    public String getWlname() {
        return this.wlname;
    }

    public void setAco(int i) {
        this.aco = i;
    }

    public void setAddtime(String str) {
        this.addtime = str;
    }

    public void setId(int i) {
        this.id = i;
    }

    public void setLonlattwo(String str) {
        this.lonlattwo = str;
    }

    public void setSn(String str) {
        this.sn = str;
    }

    public void setTname(String str) {
        this.tname = str;
    }

    public void setWlname(String str) {
        this.wlname = str;
    }
}
