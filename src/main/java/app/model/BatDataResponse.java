/*
 * Response holder pairing a result string with a ChangesInfo of battery series.
 */
package app.model;

public class BatDataResponse {
    private ChangesInfo batData;
    private String result;

    public ChangesInfo getBatData() {
        return this.batData;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * The setter is named setData, not setBatData, so name-based matching sees "data" for writing
     * but "batData" for reading.
     */
    public void setData(ChangesInfo changesInfo) {
        this.batData = changesInfo;
    }

    public void setResult(String str) {
        this.result = str;
    }
}
