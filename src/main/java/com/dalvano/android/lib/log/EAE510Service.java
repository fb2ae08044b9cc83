/*
 * Decodes a message carrying two samples, laid out at offsets 3, 5 and 9-10 and again eight bytes
 * later at 11, 13 and 17-18, so it needs at least 19 bytes. Each one-byte field is padded with
 * three leading zero bytes and the two-byte field with two, making four bytes for
 * ByteParser.parseValue, and the first field has 128 subtracted. Each sample is appended to the
 * session's points and reported through onSampleAdded right after its own append, so the first
 * call sees one new sample and the second sees both.
 */
package com.dalvano.android.lib.log;

import java.util.List;

import com.dalvano.android.utils.LogTagged;

public final class EAE510Service implements LogTagged {

   private final transient DeviceSession deviceSession;

   private final transient byte[] value;

   public EAE510Service(DeviceSession session, byte[] value) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "deviceSession");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
      this.deviceSession = session;
      this.value = value;
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   /**
    * With a fixed at 1.0 this gives 0.9 + 0.001 * b0: a first field of 50 gives 0.95.
    */
   private double smooth(double a, double b) {
      return a * 0.9 + b * 0.1;
   }

   public void handleSamples() {
      int adc;
      int i3;
      int i;
      i3 = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                        kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(3, 3)))))
                   - 128;
      adc = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                         kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(5, 5)))));
      i = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0 },
                                       kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(9, 10)))));
      double d3 = this.smooth(1.0, (double) i3 * 0.01);
      // The fields go to LogSample in this order: offset 3 minus 128, bytes 9-10, then byte 5.
      LogSample sample = new LogSample(i3, i, adc);
      // Each sample is checked for step 0; its ADC becomes the session's adcNoGas
      // baseline.
      if (sample.getStep() == 0) {
         this.deviceSession.setAdcNoGas(Integer.valueOf(sample.getAdc()));
      }
      this.deviceSession.getPoints().add(sample);
      DeviceSession.SessionListener listener = this.deviceSession.getListener();
      LogSample sample1 = sample;
      double d4 = d3;
      List<LogSample> points = this.deviceSession.getPoints();
      Integer gasIndex = this.deviceSession.getGasIndex();
      // The listener receives gasIndex, or the adcNoGas baseline when no gasIndex is set.
      if (gasIndex == null) {
         gasIndex = this.deviceSession.getAdcNoGas();
      }
      Double threshold = this.deviceSession.getThreshold();
      listener.onSampleAdded(sample1, d4, points, gasIndex, threshold);
      // The second sample reuses the variables with their roles swapped: adc now holds offset 11
      // minus 128 and i3 holds byte 13.
      adc = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                         kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(11, 11)))))
                   - 128;
      i3 = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0, 0 },
                                        kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(13, 13)))));
      i = ByteParser.parser.parseValue(kotlin.collections.ArraysKt.plus(new byte[] { 0, 0 },
                                       kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(17, 18)))));
      d3 = this.smooth(1.0, (double) adc * 0.01);
      sample = new LogSample(adc, i, i3);
      if (sample.getStep() == 0) {
         this.deviceSession.setAdcNoGas(Integer.valueOf(sample.getAdc()));
      }
      this.deviceSession.getPoints().add(sample);
      listener = this.deviceSession.getListener();
      points = this.deviceSession.getPoints();
      gasIndex = this.deviceSession.getGasIndex();
      if (gasIndex == null) {
         gasIndex = this.deviceSession.getAdcNoGas();
      }
      listener.onSampleAdded(sample, d3, points, gasIndex, this.deviceSession.getThreshold());
   }
}
