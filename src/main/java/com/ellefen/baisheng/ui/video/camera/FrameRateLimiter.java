/*
 * Paces a render loop to one frame per 33,333,333 ns (about 30 per second) by sleeping until each
 * frame's deadline, measured from the time the sequence started.
 */
package com.ellefen.baisheng.ui.video.camera;

/**
 * Limits rendering to about 30 frames per second.
 */
public class FrameRateLimiter {
    private static final String TAG = "FrameRateLimiter";
    private static long lastFrameTimeNs = 0L;
    private static long totalSleepNs = 0L;
    private static int frameCounter = 0;
    private long frameStartNs;
    private int frameIndex;
    private long frameIntervalNs = 33333333L;

    public void waitForNextFrame() {
        try {
            // Frame 0 starts a new sequence and does not sleep. Frame n is due n * 33.3 ms after
            // that start, so frame 1 called 10 ms after the start sleeps about 23.3 ms. The count
            // restarts once it passes 600000.
            if (frameIndex == 0 || frameIndex > 600000) {
                frameStartNs = System.nanoTime();
                frameIndex = 0;
            }
            long deadlineNs = frameIntervalNs * frameIndex++;
            long elapsedNs = System.nanoTime() - frameStartNs;
            long sleepNs = deadlineNs - elapsedNs;
            if (sleepNs > 0L) {
                long msPortion = sleepNs / 1000000L;
                int nsPortion = (int) (sleepNs % 1000000L);
                Thread.sleep(msPortion, nsPortion);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void reset() {
        frameStartNs = 0L;
        frameIndex = 0;
    }
}
