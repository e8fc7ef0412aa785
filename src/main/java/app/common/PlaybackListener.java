package app.common;

/**
 * What a replay screen does for its PlaybackHandler: show the car at a point (moving it there as
 * it plays, or jumping to it after a seek) and show the end of the replay.
 */
public interface PlaybackListener {
    /** Shows the car at point index after a seek, without going on. */
    void moveCarProgress(int index);

    /** Moves the car to point index while playing; the screen asks for the next point when done. */
    void moveMarkerStart(int index);

    /** The replay reached its last point. */
    void setPlayEndState();
}
