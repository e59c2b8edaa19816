/*
 * Holds no state beyond its period and kind; any kind other than 0 takes the prepared branch.
 */
package app.rtsp;

/**
 * Work posted to a period's handler: kind 0 refreshes the source's timeline, kind 1 marks the
 * period prepared once it has tracks.
 */
public class RtspPeriodTask implements Runnable {

    private final RtspPeriod period;
    private final int kind;

    public RtspPeriodTask(RtspPeriod period, int kind) {
        this.period = period;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((RtspSource) period.listener.target).refreshTimeline();
        } else if (!period.tracks.isEmpty()) {
            // With no tracks the task does nothing and prepared keeps its value.
            period.prepared = true;
        }
    }
}
