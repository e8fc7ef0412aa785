package events;

/** Posted by ClockActivity when its alarm times are saved: the checked times, comma-separated. */
public class ClockSelectedEvent {
    private final String clocks;

    public ClockSelectedEvent(String clocks) {
        this.clocks = clocks;
    }

    public String getClocks() {
        return clocks;
    }
}
