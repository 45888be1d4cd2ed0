/*
 * Supplies the process-wide monotonic clock: readings are nanoseconds since this class was
 * initialized, and markNow wraps the current reading in a ValueTimeMark.
 */
package timing;

public final class MonotonicTimeSource implements TimeSource {
   public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();
   private static final long startNanos = System.nanoTime();

   @Override
   public TimeMark markNow() {
      return TimeSource.Monotonic.ValueTimeMark.of(this.currentReading());
   }

   public long currentReading() {
      return TimeSource.Monotonic.ValueTimeMark.fromReading(this.elapsedNanos());
   }

   private final long elapsedNanos() {
      // A difference of nanoTime values stays correct even if the raw counter overflows, and early
      // readings stay near 0.
      return System.nanoTime() - startNanos;
   }

   @Override
   public String toString() {
      return "TimeSource(System.nanoTime())";
   }

   private MonotonicTimeSource() {
   }
}
