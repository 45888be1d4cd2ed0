/*
 * Defines the markNow contract and its monotonic implementation. Monotonic is a stateless
 * singleton that takes each reading from MonotonicTimeSource.INSTANCE and wraps it in a
 * ValueTimeMark. A ValueTimeMark is an immutable holder of one long, and its equality, hash and
 * text come from static helpers that work on the raw reading.
 */
package timing;

public interface TimeSource {
   TimeMark markNow();

   public static final class Monotonic implements TimeSource {
      public static final TimeSource.Monotonic INSTANCE = new TimeSource.Monotonic();

      @Override
      public TimeMark markNow() {
         return ValueTimeMark.of(this.readingNow());
      }

      public long readingNow() {
         return MonotonicTimeSource.INSTANCE.currentReading();
      }

      @Override
      public String toString() {
         return MonotonicTimeSource.INSTANCE.toString();
      }

      private Monotonic() {
      }

      public static final class ValueTimeMark implements TimeMark {
         private final long reading;

         private ValueTimeMark(long reading) {
            this.reading = reading;
         }

         public static final TimeSource.Monotonic.ValueTimeMark of(long reading) {
            return new TimeSource.Monotonic.ValueTimeMark(reading);
         }

         /**
          * Returns its argument unchanged, so a reading passes through as elapsed nanoseconds.
          */
         public static long fromReading(long reading) {
            return reading;
         }

         public final long getReading() {
            return this.reading;
         }

         @Override
         public String toString() {
            return describeReading(this.reading);
         }

         @Override
         public int hashCode() {
            return hashReading(this.reading);
         }

         @Override
         public boolean equals(Object other) {
            return equalsReading(this.reading, other);
         }

         /**
          * True only when other is a ValueTimeMark with the same reading; null, other TimeMark
          * types and other classes all give false.
          */
         public static boolean equalsReading(long reading, Object other) {
            boolean result = false;
            if (other instanceof TimeSource.Monotonic.ValueTimeMark) {
               boolean matches;
               long otherReading = ((TimeSource.Monotonic.ValueTimeMark)other).getReading();
               if (reading == otherReading) {
                  matches = true;
               } else {
                  matches = false;
               }

               if (matches) {
                  result = true;
               }
            }

            return result;
         }

         public static int hashReading(long reading) {
            // Boxing and Long.hashCode fold the two 32-bit halves with XOR, so reading 5 hashes to
            // 5.
            return ((Long)reading).hashCode();
         }

         public static String describeReading(long reading) {
            // Reading 42 gives "ValueTimeMark(reading=42)".
            return "ValueTimeMark(reading=" + reading + ")";
         }
      }
   }
}
