/*
 * Measures elapsed time with the system ticker. start records a tick, elapsed and toString add the
 * running span to the stored total, and reset clears the total and marks the stopwatch stopped.
 */
package com.bytedance.jedi.model.guava.base;

import java.util.concurrent.TimeUnit;

public final class Stopwatch {
    public long elapsedNanos;
    public boolean isRunning;
    public final Ticker ticker = Ticker.systemTicker();
    public long startTick;

    private long currentElapsedNanos() {
        // While running, adds the ticks since start to the stored total; when stopped, returns the
        // stored total alone.
        return this.isRunning ? (this.ticker.read() - this.startTick) + this.elapsedNanos : this.elapsedNanos;
    }

    public final long elapsed(TimeUnit timeUnit) {
        return timeUnit.convert(currentElapsedNanos(), TimeUnit.NANOSECONDS);
    }

    public final Stopwatch start() {
        // Starting twice throws IllegalStateException, so call reset before starting again.
        Preconditions.checkState(!this.isRunning, "This stopwatch is already running.");
        this.isRunning = true;
        this.startTick = this.ticker.read();
        return this;
    }

    public final Stopwatch reset() {
        this.elapsedNanos = 0;
        // startTick is left as is; start overwrites it before it is read again.
        this.isRunning = false;
        return this;
    }

    @Override
    public final String toString() {
        long currentElapsedNanos = currentElapsedNanos();
        // Picks the largest unit that holds at least one whole unit. For 1,500,000 ns, seconds
        // convert to 0 but milliseconds convert to 1, so MILLISECONDS is chosen.
        TimeUnit timeUnit = TimeUnit.DAYS.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.DAYS : TimeUnit.HOURS.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.HOURS : TimeUnit.MINUTES.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.MINUTES : TimeUnit.SECONDS.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.SECONDS : TimeUnit.MILLISECONDS.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.MILLISECONDS : TimeUnit.MICROSECONDS.convert(currentElapsedNanos, TimeUnit.NANOSECONDS) > 0 ? TimeUnit.MICROSECONDS : TimeUnit.NANOSECONDS;
        double elapsedValue = currentElapsedNanos;
        double unitNanos = TimeUnit.NANOSECONDS.convert(1L, timeUnit);
        Double.isNaN(elapsedValue);
        Double.isNaN(unitNanos);
        // Continuing that example, 1,500,000 / 1,000,000 gives 1.5, printed as "1.5 ms".
        double value = elapsedValue / unitNanos;
        StringBuilder sb = new StringBuilder();
        sb.append(value);
        sb.append(" ");
        String abbreviation;
        switch (timeUnit) {
            case NANOSECONDS:
                abbreviation = "ns";
                break;
            case MICROSECONDS:
                abbreviation = "μs";
                break;
            case MILLISECONDS:
                abbreviation = "ms";
                break;
            case SECONDS:
                abbreviation = "s";
                break;
            case MINUTES:
                abbreviation = "min";
                break;
            case HOURS:
                abbreviation = "h";
                break;
            case DAYS:
                abbreviation = "d";
                break;
            default:
                // Unreachable, since the chain above yields only the seven listed units.
                throw new AssertionError();
        }
        sb.append(abbreviation);
        return sb.toString();
    }
}
