package timing;

public final class DurationValuesKt {

   public static final long encodeValue(long value, int unit) {
      return encodeRawValue(value, unit);
   }

   public static final long encodeInfinite(long value) {
      return encodeRawInfinite(value);
   }

   // Shifts the value left by one bit and keeps the unit flag in the lowest bit.
   private static final long encodeRawValue(long value, int unit) {
      // unit is added, not ORed, so it must be 0 or 1 to stay in the lowest bit; value 3 with unit
      // 1 gives 7.
      return EncodedDuration.encodeRawLong((value << 1) + unit);
   }

   // Same encoding with the lowest bit always set.
   private static final long encodeRawInfinite(long value) {
      return EncodedDuration.encodeRawLong((value << 1) + 1L);
   }

   public static final long millisToNanos(long millis) {
      return scaleMillisToNanos(millis);
   }

   private static final long scaleMillisToNanos(long millis) {
      // Overflows silently past about 9.2e12 ms; 5 ms gives 5,000,000 ns.
      return millis * 1000000L;
   }
}
