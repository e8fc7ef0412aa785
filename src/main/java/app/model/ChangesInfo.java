/*
 * Holds four series of ChartPoint: current, charge level, temperature and voltage. The fields are
 * raw Lists, so the typed getters trust that only ChartPoint elements were stored. Any other
 * element fails with ClassCastException when it is read as a ChartPoint.
 */
package app.model;

import java.util.List;

public class ChangesInfo {
    private List curChanges;//电流数据 List<ChartPoint>
    private List powerChanges;//电量数据 List<ChartPoint>
    private List tempChanges;//温度数据 List<ChartPoint>
    private List volChanges;//电压数据 List<ChartPoint>

    public List<ChartPoint> getCurChanges() {
        return this.curChanges;
    }

    public List<ChartPoint> getPowerChanges() {
        return this.powerChanges;
    }

    public List<ChartPoint> getTempChanges() {
        return this.tempChanges;
    }

    public List<ChartPoint> getVolChanges() {
        return this.volChanges;
    }

    public void setCurChanges(List<ChartPoint> list) {
        this.curChanges = list;
    }

    public void setPowerChanges(List<ChartPoint> list) {
        this.powerChanges = list;
    }

    public void setTempChanges(List<ChartPoint> list) {
        this.tempChanges = list;
    }

    public void setVolChanges(List<ChartPoint> list) {
        this.volChanges = list;
    }
}
