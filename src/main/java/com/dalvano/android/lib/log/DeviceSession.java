/*
 * Keeps the state of one device measurement session and routes the device's raw byte messages into
 * it. handleValue records each message in rawValues and the hex log, and takes the hex of its
 * first three bytes as a code. It drops deprecated codes and codes starting with "0", and hands
 * the rest to a per-code service class, which may parse fields, write them back through this
 * class's setters and live lists, and call the SessionListener. updateKp derives the moving ADC
 * minimum, KP and KP level from the collected points and the calibration values set from outside,
 * and getBlowState classifies that result. Once status is "completed", every later message is
 * dropped.
 */
package com.dalvano.android.lib.log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import com.dalvano.android.lib.log.watcher.Reserved;
import com.dalvano.android.utils.LogTagged;
import com.dalvano.android.utils.ViewExtensions;
import kotlin.collections.SetsKt;
import org.threeten.bp.ZonedDateTime;

public final class DeviceSession implements LogTagged {

   /**
    * Callbacks the service classes fire as messages arrive. Within this code, onSampleAdded,
    * onMeasureStart, onLevelsUpdated, onCompleted and onSessionComplete are the ones invoked.
    */
   public interface SessionListener {
      void onError(int i);

      void onLevelsUpdated(List<Integer> list);

      void onSampleAdded(LogSample logSample, double d, List<LogSample> list, Integer num, Double d2);

      void onMark(int i);

      void onPulse(int i);

      void onMeasureStart(int i);

      void onStep(HeatingValue heatingValue, double d, double d2);

      void onStepDone(HeatingValue heatingValue, double d, double d2, int step);

      void onCount(int i);

      void onStatus(String str);

      void onStarted();

      void onReset();

      void onCompleted();

      void onSessionComplete(DeviceSession deviceSession);
   }

   /**
    * Holds no state, so the one static Companion instance serves every session; the marker
    * constructor only delegates to the private one.
    */
   public static final class MessageParser {
      private MessageParser() {
      }

      private final String toHexPrefix(byte[] value) {
         String toHexPrefix;
         // IntRange(0, 2) is inclusive, so exactly bytes 0 to 2 are converted and later bytes
         // never affect the code; slicing needs at least three bytes, which parseMessageCode
         // checks first.
         toHexPrefix = ViewExtensions.toHexString(kotlin.collections.CollectionsKt.toByteArray(kotlin.collections.ArraysKt.slice(value, new kotlin.ranges.IntRange(0, 2))));
         return toHexPrefix;
      }

      public final String parseMessageCode(byte[] bytes) {
         String toHexPrefix;
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bytes, "value");
         // A message shorter than three bytes yields null, which handleValue logs as a parse
         // failure without dispatching anything.
         if (bytes.length < 3) {
            return null;
         }
         toHexPrefix = this.toHexPrefix(bytes);
         return toHexPrefix;
      }

      public MessageParser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Shared by every session in the process; getAndIncrement hands out 0, 1, 2 and so on
    * atomically, so sessions built at the same time still get distinct values from it.
    */
   private static final AtomicInteger nextId;

   public static final MessageParser Companion;

   /**
    * Six-character codes whose messages are logged as deprecated and ignored, although they are
    * still stored in rawValues and the log.
    */
   private static final Set<String> DEPRECATED_CODES;

   /**
    * Together with sessionId it alone decides equals and hashCode; the service classes fetch it
    * through getListener for each callback.
    */
   private final transient SessionListener listener;

   private final transient int sessionId;

   private Reserved calibration;

   private ZonedDateTime startedAt;

   private double rate;

   /**
    * Appended by EAE510Service, two samples per message, and read by averageAdc, updateRange and
    * hasNoBlow; getPoints hands out this live list, so appends through it change the session
    * directly.
    */
   private List<LogSample> points;

   private Double moving10;

   private Double slope;

   private Double threshold;

   /**
    * Appended by EAE517Service; the battery checks read only its last entry.
    */
   private List<Integer> levels;

   private String deviceName;

   private Double mean;

   private Integer sequence;

   private Integer prevValue;

   private Integer maxAdc;

   private Integer kpLevel;

   private Integer gas;

   private Double kp;

   private String tag;

   private Integer humidity;

   private Integer ratio;

   private String version;

   private Integer current;

   private Integer baseNoGas;

   /**
    * Changed only through setComplete; the error path in handleValue and EAE51FService mark
    * completion through status instead of this flag.
    */
   private boolean complete;

   /**
    * The value "completed" is what makes handleValue drop further messages.
    */
   private String status;

   private Integer minMoving;

   private Integer adcNoGas;

   private Integer temperature;

   private Integer minAdc;

   private Integer gasIndex;

   private Integer mark;

   private Integer adcTotal;

   private Integer pulse;

   private Integer adc;

   private Integer battery;

   /**
    * Grows by one hex line per accepted message, joined with newlines.
    */
   private String log;

   private Integer window;

   private Integer fuel;

   private Integer gasIndexStart;

   private boolean ready;

   private List<HeatingValue> steps;

   /**
    * Holds every message received before completion, including dropped and unparsable ones; once
    * it holds more than 20, both battery checks return true.
    */
   private List<byte[]> rawValues;

   public DeviceSession(SessionListener sessionListener, int sessionId) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionListener, "listener");
      this.listener = sessionListener;
      this.sessionId = sessionId;
      // version starts as "v9"; fields not assigned here stay null, zero or false until a setter
      // or service class fills them, and the KP calculations return early while their inputs are
      // null.
      this.log = "";
      this.version = "v9";
      this.levels = new ArrayList();
      this.steps = new ArrayList();
      this.points = new ArrayList();
      this.rawValues = new ArrayList();
   }

   /**
    * Takes the next generated id when bit 2 of the mask is set.
    */
   public DeviceSession(SessionListener sessionListener, int sessionId, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
      // For example, mask 2 ignores the given sessionId and takes the counter's next value, while
      // mask 0 keeps sessionId and leaves the counter untouched.
      this(sessionListener, (mask & 2) != 0 ? nextId.getAndIncrement() : sessionId);
   }

   public DeviceSession(SessionListener sessionListener) {
      // Passes mask 2, so the 0 is discarded and each session built this way takes a fresh counter
      // id.
      this(sessionListener, 0, 2, null);
   }

   public SessionListener getListener() {
      return listener;
   }

   /**
    * True unless the last reported level is known and at most 95.
    */
   private boolean isLowBattery() {
      Integer lastNumber = kotlin.collections.CollectionsKt.lastOrNull(this.levels);
      // For example, last level 90 with 5 raw messages gives false, so getBlowState reports
      // LOW_BATTERY; the same level after 21 raw messages gives true.
      return lastNumber == null || lastNumber.intValue() > 95 || this.rawValues.size() > 20;
   }

   /**
    * True unless the last reported level is known and at least 175.
    */
   private boolean isHighBattery() {
      Integer lastNumber = kotlin.collections.CollectionsKt.lastOrNull(this.levels);
      // For example, last level 180 with 5 raw messages gives false, and getBlowState then reports
      // HIGH_BATTERY if the low check passed.
      return lastNumber == null || lastNumber.intValue() < 175 || this.rawValues.size() > 20;
   }

   /**
    * Ten-sample moving averages of the ADC readings; the windows starting at a step of at
    * least icNoGas are preferred when there are any.
    */
   private double[] computeAdcValues(List<LogSample> points, Integer icNoGas) {
      // pointsAdcValue collects every window's mean and adcValue only the filtered ones; the
      // filtered list is returned whenever it is non-empty.
      List<Double> pointsAdcValue = new ArrayList<>();
      List<Double> adcValue = new ArrayList<>();
      ArrayList adcValue1 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));

      Iterator<LogSample> iterator = points.iterator();
      while (iterator.hasNext()) {
         adcValue1.add(iterator.next().getAdc());
      }

      int index = 0;
      while (true) {
         // The loop stops once index + 10 exceeds the size. So n readings give n - 9 windows (100
         // points give 91), and fewer than 10 give an empty array.
         int end = 10 + index;
         if (end > adcValue1.size()) {
            double[] fArray;
            if (adcValue.size() > 0) {
               fArray = kotlin.collections.CollectionsKt.toDoubleArray(adcValue);
            } else fArray = kotlin.collections.CollectionsKt.toDoubleArray(pointsAdcValue);

            return fArray;
         }
         // The inclusive range index..end-1 covers exactly ten readings; readings 0, 10, ..., 90
         // give a mean of 45.0.
         double last = kotlin.collections.CollectionsKt.averageOfInt(kotlin.collections.CollectionsKt.slice(adcValue1, new kotlin.ranges.IntRange(index, end - 1)));
         pointsAdcValue.add(Double.valueOf(last));
         LogSample sample1 = points.get(index);
         // The filter looks only at the step of the window's first sample; with icNoGas null
         // nothing is filtered in, so every window is returned. With steps 0..99 and icNoGas 50,
         // windows starting at 50..90 give 41 values.
         if (icNoGas != null && sample1.getStep() >= icNoGas.intValue()) {
            adcValue.add(Double.valueOf(last));
         }
         index++;
      }
   }

   private Double averageAdc() {
      Double average;
      // The lowest moving average is used, not their mean; fewer than ten points also give null,
      // because minOrNull of an empty array is null.
      if (this.points.size() > 0) average = kotlin.collections.ArraysKt.minOrNull(this.computeAdcValues(this.points, this.baseNoGas));
      else average = null;
      return average;
   }

   private void updateRange() {
      // Unless there are exactly 100 points, adcNoGas is overwritten from gasIndex, replacing any
      // baseline EAE510Service set, and a null gasIndex then makes updateKp stop early. At exactly
      // 100 points the first sample's step and ADC are used.
      if (this.points.size() != 100) {
         this.minMoving = this.baseNoGas;
         this.adcNoGas = this.gasIndex;
      } else {
         if (kotlin.collections.CollectionsKt.firstOrNull(this.points) != null) {
            LogSample sample = kotlin.collections.CollectionsKt.first(this.points);
            this.minMoving = sample.getStep();
            this.adcNoGas = sample.getAdc();
         }
      }
   }

   private int kpLevelFor(double kP) {
      // Upper bounds 3, 6, 10, 16, 23, 32 and 47 map KP to levels 1 to 8: 12.5 gives 4, negative
      // values give 1, and 47 or more gives 8.
      return kP < 3.0 ? 1 : kP < 6.0 ? 2 : kP < 10.0 ? 3 : kP < 16.0 ? 4 : kP < 23.0 ? 5 : kP < 32.0 ? 6 : kP < 47.0 ? 7 : 8;
   }

   private Double computeKp(double delta) {
      Double mbval;
      double ratio;
      double v;
      if (this.slope != null) {
         // For example, delta -20 and slope 0.1 give (150) * 0.1 = 15; a negative product is
         // clamped to 0.
         v = (delta + 170.0) * this.slope.doubleValue();
         v = Math.max(v, 0.0);
         mbval = this.computeGasRatio();
         ratio = 1.0;
         if (mbval != null) {
            ratio = mbval.doubleValue();
         }

         // Only a ratio in [0.5, 0.8) scales the value: 15 / 0.6 = 25. A missing ratio counts as
         // 1.0 and leaves it unchanged.
         if (0.5 <= ratio && ratio < 0.8) {
            v /= ratio;
         }

         // A threshold below -900 raises the value to the power 1.05, so 25 becomes about 29.4.
         if (this.threshold != null && this.threshold.doubleValue() < -900) {
            v = Math.pow(v, 1.05);
         }
         return Double.valueOf(v);
      }
      // Without a slope, updateKp falls back to its raw KP.
      return null;
   }

   private Double adcDelta() {
      // For example, adcTotal 900 and adc 400 give 500, the divisor in updateKp's raw KP.
      if (this.adc == null || this.adcTotal == null) return null;
      return Double.valueOf(this.adcTotal.doubleValue() - this.adc.doubleValue());
   }

   public timber.log.Timber.Tree getLogger() {
      return LogTagged.LogTaggedDefaults.getLogger(this);
   }

   public Integer getBattery() {
      return this.battery;
   }

   public double getRate() {
      return this.rate;
   }

   public List<LogSample> getPoints() {
      return this.points;
   }

   public Double getMean() {
      return this.mean;
   }

   public Integer getGas() {
      return this.gas;
   }

   public String getStatus() {
      return this.status;
   }

   public Integer getTemperature() {
      return this.temperature;
   }

   public Integer getHumidity() {
      return this.humidity;
   }

   public Integer getCurrent() {
      return this.current;
   }

   public Integer getWindow() {
      return this.window;
   }

   public Integer getMark() {
      return this.mark;
   }

   public String getVersion() {
      return this.version;
   }

   public Integer getKpLevel() {
      return this.kpLevel;
   }

   public List<Integer> getLevels() {
      return this.levels;
   }

   public Integer getSequence() {
      return this.sequence;
   }

   public String getDeviceName() {
      return this.deviceName;
   }

   public void setBaseNoGas(Integer baseNoGas) {
      this.baseNoGas = baseNoGas;
   }

   public void setGasIndex(Integer gasIndex) {
      this.gasIndex = gasIndex;
   }

   public void setAdcNoGas(Integer adcNoGas) {
      this.adcNoGas = adcNoGas;
   }

   public void setRatio(Integer ratio) {
      this.ratio = ratio;
   }

   public void setAdcTotal(Integer adcTotal) {
      this.adcTotal = adcTotal;
   }

   public Double computeGasRatio() {
      Double gasRatio;
      if (this.adc == null) return null;
      double d1 = this.adc.doubleValue();
      if (this.adcNoGas != null) {
         double d2 = this.adcNoGas.doubleValue();
         // A zero or negative adc gives null instead of dividing; adcNoGas 300 with adc 400 gives
         // 0.75.
         if (d1 <= 0.0) return null;
         else {
            gasRatio = Double.valueOf(d2 / d1);
            return gasRatio;
         }
      } else return null;
   }

   /**
    * Recompute the moving ADC average, the KP value and its level.
    */
   public void updateKp() {
      double rK;
      int i;
      double adcValue;
      Double adc10;
      Double okpLevel;
      Double d3;
      StringBuilder sb;
      // Must run first so that adcNoGas matches the current point count before it is subtracted.
      this.updateRange();
      adc10 = this.averageAdc();
      // Each early return leaves moving10, kp and kpLevel at their previous values.
      if (adc10 == null) return;
      else if (this.adcNoGas != null) {
         i = this.adcNoGas;
         // For example, a moving minimum of 350 and adcNoGas 300 give 50.
         adcValue = adc10.doubleValue() - (double) i;
         rK = adcValue + 170.0;
         okpLevel = this.adcDelta();
         if (okpLevel == null) return;
         else {
            // Continuing the example, (50 + 170) / 500 * 20 = 8.8, clamped at 0 from below.
            rK = Math.max(rK / okpLevel.doubleValue() * 20.0, 0.0);
            okpLevel = this.computeKp(adcValue);
            d3 = okpLevel;
            // The slope-based value from computeKp wins whenever a slope is set; otherwise the raw
            // 8.8 becomes kp, at level 3.
            if (okpLevel == null) d3 = rK;

            this.moving10 = adc10;
            this.kp = d3;
            this.kpLevel = kpLevelFor(d3.doubleValue());
            sb = new StringBuilder();
            // Every log line starts with the session id; only the final kp is logged at info
            // level, and aKp logs null when computeKp returned null.
            sb.append(this.sessionId);
            sb.append(" adcNoGas %s");
            this.getLogger().d(sb.toString(), String.valueOf(i));
            sb = new StringBuilder();
            sb.append(this.sessionId);
            sb.append(" moving10 %s");
            this.getLogger().d(sb.toString(), String.valueOf(adc10.doubleValue()));
            sb = new StringBuilder();
            sb.append(this.sessionId);
            sb.append(" cAdc %s");
            this.getLogger().d(sb.toString(), String.valueOf(adcValue));
            sb = new StringBuilder();
            sb.append(this.sessionId);
            sb.append(" rawKp %s");
            this.getLogger().d(sb.toString(), String.valueOf(rK));
            sb = new StringBuilder();
            sb.append(this.sessionId);
            sb.append(" aKp %s");
            String mbval = null;
            if (okpLevel != null) mbval = String.valueOf(okpLevel.doubleValue());
            this.getLogger().d(sb.toString(), mbval);
            sb = new StringBuilder();
            sb.append(this.sessionId);
            sb.append(" kp %s");
            this.getLogger().i(sb.toString(), String.valueOf(this.kp));
         }
      } else return;
   }

   public Integer getAdc() {
      return this.adc;
   }

   public void setAdc(Integer adc) {
      this.adc = adc;
   }

   public void setComplete(boolean complete) {
      this.complete = complete;
   }

   public void setGasIndexStart(Integer gasIndexStart) {
      this.gasIndexStart = gasIndexStart;
   }

   public SessionIssue getBlowState() {
      // The checks run in a fixed order, battery first, so a battery issue hides any KP or ratio
      // issue; call updateKp beforehand so kp reflects the current points.
      if (!this.isLowBattery()) {
         return SessionIssue.LOW_BATTERY;
      } else if (!this.isHighBattery()) {
         return SessionIssue.HIGH_BATTERY;
      } else if (this.kp != null) {
         // A missing or negative kp both give NO_KP.
         if (this.kp < 0) return SessionIssue.NO_KP;
         else if (this.kp >= 3 && hasNoBlow()) {
            return SessionIssue.NO_BLOW;
         } else {
            // Only a known ratio of at least 0.5 gives null, meaning no issue: kp 5, a non-zero
            // value and ratio 0.75 pass. A missing ratio counts as LOW_NO_GAS_RATIO.
            Double gasRatio = this.computeGasRatio();
            if (gasRatio != null) {
               if (gasRatio >= 0.5) return null;
               else return SessionIssue.LOW_NO_GAS_RATIO;
            }
            return SessionIssue.LOW_NO_GAS_RATIO;
         }
      } else return SessionIssue.NO_KP;
   }

   public void setPulse(Integer pulse) {
      this.pulse = pulse;
   }

   @Override
   public String getLogTag() {
      return LogTagged.LogTaggedDefaults.defaultLogTag(this);
   }

   public Double getMoving10() {
      return this.moving10;
   }

   public void setFuel(Integer fuel) {
      this.fuel = fuel;
   }

   public Integer getGasIndex() {
      return this.gasIndex;
   }

   public void setThreshold(Double threshold) {
      this.threshold = threshold;
   }

   public Integer getAdcNoGas() {
      return this.adcNoGas;
   }

   public void setSlope(Double slope) {
      this.slope = slope;
   }

   public Integer getRatio() {
      return this.ratio;
   }

   public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
   }

   public Integer getAdcTotal() {
      return this.adcTotal;
   }

   public String getTag() {
      return this.tag;
   }

   public void setTag(String tag) {
      this.tag = tag;
   }

   public boolean isReady() {
      return this.ready;
   }

   public Integer getGasIndexStart() {
      return this.gasIndexStart;
   }

   public void setReady(boolean ready) {
      this.ready = ready;
   }

   public void setMaxAdc(Integer maxAdc) {
      this.maxAdc = maxAdc;
   }

   public Integer getPulse() {
      return this.pulse;
   }

   public void setMinAdc(Integer minAdc) {
      this.minAdc = minAdc;
   }

   public Integer getFuel() {
      return this.fuel;
   }

   public void setRate(double mL) {
      this.rate = mL;
   }

   public ZonedDateTime getStartedAt() {
      return this.startedAt;
   }

   public Reserved getCalibration() {
      return this.calibration;
   }

   public void setGas(Integer gas) {
      this.gas = gas;
   }

   public Double getThreshold() {
      return this.threshold;
   }

   public void setStatus(String value) {
      this.status = value;
   }

   public Double getSlope() {
      return this.slope;
   }

   public void setTemperature(Integer temperature) {
      this.temperature = temperature;
   }

   public void setHumidity(Integer humidity) {
      this.humidity = humidity;
   }

   public void setCurrent(Integer current) {
      this.current = current;
   }

   public void setMark(Integer mark) {
      this.mark = mark;
   }

   public void setPrevValue(Integer prevValue) {
      this.prevValue = prevValue;
   }

   public List<HeatingValue> getSteps() {
      return this.steps;
   }

   public void setSequence(Integer sequence) {
      this.sequence = sequence;
   }

   public Integer getMaxAdc() {
      return this.maxAdc;
   }

   public Double getKp() {
      return this.kp;
   }

   public String getLog() {
      return this.log;
   }

   /**
    * Handle an incoming device message by delegating to the matching service handler.
    */
   public void handleValue(byte[] bArray) {
      String message;
      String code;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bArray, "value");
      code = "completed";
      // status becomes "completed" in the catch block below or through EAE51FService; after that,
      // messages are neither stored nor dispatched.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, code)) {
         // Stored and logged before the code is checked, so deprecated, "0"-prefixed, unparsable
         // and failing messages are all kept and count toward the battery checks' limit of 20.
         this.rawValues.add(bArray);
         message = ViewExtensions.toHexString(bArray);
         this.log = this.log + message + "\n";
         String messageCode = DeviceSession.Companion.parseMessageCode(bArray);

         // Position of this message in rawValues, used only to locate it in the error log.
         int lastIndex = this.rawValues.size() - 1;

         if (messageCode != null) {
            try {
               Set<String> DEPRECATED_CODES = DeviceSession.DEPRECATED_CODES;
               // A code shorter than six characters makes substring throw, which the catch below
               // turns into session completion.
               String prefix = messageCode.substring(0, 6);
               kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefix, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
               if (!DEPRECATED_CODES.contains(prefix)) {
                  // Codes whose first character is "0" are skipped before the enum lookup.
                  String substring = messageCode.substring(0, 1);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                  if (!kotlin.jvm.internal.Intrinsics.areEqual(substring, "0")) {
                     // valueOf throws IllegalArgumentException for a code with no ServiceCode
                     // constant, so an unknown code ends the session.
                     ServiceCode faultCode = ServiceCode.valueOf(messageCode);
                     // Each case wraps this session and the raw bytes in a new service object that
                     // is discarded after the call.
                     switch (faultCode) {
                        case EAE510:
                           new EAE510Service(this, bArray).handleSamples();
                           break;
                        case EAE516:
                           new EAE516Service(this, bArray).handleGasState();
                           break;
                        case EAE517:
                           new EAE517Service(this, bArray).handleLevels();
                           break;
                        case EAE51A:
                           new EAE51AService(this, bArray).handleComplete();
                           break;
                        case EAE530:
                           new EAE530Service(this, bArray).applyResponse();
                           break;
                        case EAE531:
                           new EAE531Service(this, bArray).applyStatus();
                           break;
                        case EAE51F:
                           // This handler receives the session id instead of the message bytes.
                           new EAE51FService(this, sessionId).handleFirmwareEnd();
                           break;
                        case EBE415:
                           new EBE415Service(this, bArray).applyName();
                           break;
                        case EBE416:
                           new EBE416Service(this, bArray).applyCounters();
                           break;
                        case EBE41D:
                           new EBE41DService(this, bArray).flushLog();
                           break;
                        case EBE41E:
                           new EBE41EService(this, bArray).finishLog();
                           break;
                        case EBE428:
                           new EBE428Service(this, bArray).applyMode();
                           break;
                        case EBE429:
                           new EBE429Service(this, bArray).applyPair();
                           break;
                        case EBE42A:
                           new EBE42AService(this, bArray).resetAndApply();
                           break;
                        default:
                           break;
                     }
                  } else {
                     getLogger().v(sessionId + " Dropping handleValue (0) " + message);
                  }
               } else {
                  getLogger().v(sessionId + " Dropping handleValue (deprecated) " + message);
               }

            } catch (RuntimeException exception3) {
               // Any RuntimeException from the code check, the enum lookup or a handler ends the
               // session: status is set and the listener told once, and the complete flag is left
               // unchanged.
               getLogger().e(exception3, sessionId + " Error handling message " + message + " at index " + lastIndex);
               status = "completed";
               listener.onSessionComplete(this);
            }
         } else {
            // Reached only for messages under three bytes; they stay in rawValues and the log.
            getLogger().i(sessionId + " Failed to parse " + message);
         }
      } else getLogger().w(sessionId + " Dropping handleValue; session is already complete");

   }

   public boolean isComplete() {
      return this.complete;
   }

   @Override public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof DeviceSession) {
            DeviceSession session = (DeviceSession) other;
            // Two sessions with the same listener and id are equal even when their collected data
            // differ.
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.listener, session.listener) && this.sessionId == session.sessionId) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override public int hashCode() {
      SessionListener listener = this.listener;
      // Combines the same two fields equals compares, as listener hash * 31 + sessionId, so equal
      // sessions share a hash.
      return (listener != null ? listener.hashCode() : 0) * 31 + this.sessionId;
   }

   @Override public String toString() {
      return "DeviceSession(listener=" + this.listener + ", id=" + this.sessionId + ")";
   }

   static {
      // Runs once when the class loads, so the counter starts at 0 for the whole process.
      Companion = new MessageParser();
      nextId = new AtomicInteger(0);
      DEPRECATED_CODES = SetsKt.setOf(new String[] {"000000", "EAE512", "EAE518", "EAE519", "EAE51B", "EAE51E", "EAE525", "EAE526", "EAE527", "EAE540", "EBE410", "EBE412", "EBE417", "EBE418", "EBE41F", "EBE420", "EBE421", "EBE422", "EBE423", "EBE424", "EBE430", "EBE431"});
   }

   /**
    * True when every point's value is 0, and so when there are no points.
    */
   public boolean hasNoBlow() {
      ArrayList mbval = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.points, 10));

      Iterator<LogSample> iter = this.points.iterator();
      while (iter.hasNext()) {
         mbval.add(iter.next().getValue());
      }

      Collection filtered = new ArrayList<>();
      Iterator values = mbval.iterator();
      while (values.hasNext()) {
         Object value = values.next();
         if (((Integer) value).intValue() == 0) filtered.add(value);
      }

      return filtered.size() == this.points.size();
   }
}
