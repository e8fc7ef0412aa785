package app.event;

import app.model.TrackInfo;

/** Posted when a polygon fence was saved or deleted: the fence list reloads, or shows the fence it carries at the top. */
public class RefreshEvent {
    private TrackInfo mPolygonFence;

    public RefreshEvent() {
    }

    public TrackInfo getmPolygonFence() {
        return mPolygonFence;
    }
}
