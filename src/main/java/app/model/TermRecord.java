/*
 * Record with startTime, endTime, time, type, termName and sn. Unlike the other models, sn is a
 * boxed Long, so getSn can return null, and unboxing that null into a long throws
 * NullPointerException. Times are kept as unparsed strings.
 */
package app.model;

public class TermRecord {

    private String endTime;
    private Long sn;
    private String startTime;
    private String termName;
    private String time;
    private String type;

    public String getEndTime() {
        return this.endTime;
    }

    public Long getSn() {
        return this.sn;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getTermName() {
        return this.termName;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public void setEndTime(String str) {
        this.endTime = str;
    }

    public void setSn(Long long1) {
        this.sn = long1;
    }

    public void setStartTime(String str) {
        this.startTime = str;
    }

    public void setTermName(String str) {
        this.termName = str;
    }

    public void setTime(String str) {
        this.time = str;
    }

    public void setType(String str) {
        this.type = str;
    }
}
