/*
 * Holds a result string plus a list of SpeedStat entries, stored under milList rather than datas
 * as in the other responses.
 */
package app.model;

import java.util.ArrayList;

/**
 * 里程统计查询请求返回数据对象
 */

public class MileageResponse {
    private ArrayList<SpeedStat> milList;
    private String result;

    public ArrayList<SpeedStat> getMilList() {
        return milList;
    }

    public String getResult() {
        return result;
    }

    public void setMilList(ArrayList<SpeedStat> list) {
        this.milList = list;
    }

    public void setResult(String str) {
        this.result = str;
    }
}
