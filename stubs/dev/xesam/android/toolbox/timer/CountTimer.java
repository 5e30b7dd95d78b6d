package dev.xesam.android.toolbox.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the CountTimer library (dev.xesam.android.toolbox.timer): counts up on the main
 * looper. start() ticks at once and then once every interval, each tick carrying the time run
 * since start; cancel() stops it.
 */
public class CountTimer {

    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private long ticks;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick(SystemClock.uptimeMillis() - startTime);
            ticks++;
            handler.postAtTime(this, startTime + ticks * interval);
        }
    };

    public CountTimer(long interval) {
        this.interval = interval;
    }

    public void start() {
        cancel();
        startTime = SystemClock.uptimeMillis();
        ticks = 0;
        tick.run();
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    public void onTick(long millisFly) {
    }
}
