/*
 * Estimates a progress ratio for a breath reading and reports each reading to the session's
 * listener. An implementer supplies the session, the lower and upper limits and computeValue, and
 * the nested static helpers read and update that session. recordHeating appends the reading and
 * stores its computed value as the session rate. When fuel is set, it notifies the listener with
 * either a plain step or a step count, and on a final reading stores the threshold as maxAdc.
 * computeRatio later reads that maxAdc, and it never returns less than the stored rate except in
 * the missing-humidity case.
 */
package com.dalvano.android.lib.log;

import kotlin.jvm.internal.Intrinsics;

public interface BlowCalculator {
    public static final class BlowCalculations {
        /**
         * Picks one of three cases: a final reading, a known gas start on a complete session, or
         * humidity alone. Each case yields progress, a value ratio and a floor, combined at the
         * end.
         */
        public static double computeRatio(BlowCalculator blowCalculator, HeatingValue heatingValue) {
            Intrinsics.checkNotNullParameter(heatingValue, "heatingValue");
            double lowerLimit = blowCalculator.getLowerLimit();
            double upperLimit = blowCalculator.getUpperLimit();
            Integer humidity = blowCalculator.getSession().getHumidity();
            // With no humidity target no ratio can be formed, so 0 is returned and the rate floor
            // is skipped.
            if (humidity == null) {
                return 0.0d;
            }
            int humidityValue = humidity.intValue();
            Integer gasIndexStart = blowCalculator.getSession().getGasIndexStart();
            Double gasStart = gasIndexStart != null
                ? Double.valueOf((double) gasIndexStart.intValue()) : null;
            double floor = 0.0d;
            double valueRatio;
            double progress;
            if (heatingValue.isFinal()) {
                // The peak is clamped into the limits: with lower 100, upper 300 and peak 350 it
                // becomes 300, so a value of 150 gives 0.5.
                double clamped = Math.min(Math.max(lowerLimit, heatingValue.getPeak()), upperLimit);
                valueRatio = heatingValue.getValue() / clamped;
                progress = 1.0d;
            } else if (gasStart != null && blowCalculator.getSession().isComplete()) {
                Integer maxAdc = blowCalculator.getSession().getMaxAdc();
                // The total span is the gas start plus the lower limit; lowerShare weights the
                // humidity phase and gasStart/total weights the gas phase.
                double total = gasStart.doubleValue() + lowerLimit;
                double humidityProgress;
                // Once the base humidity reaches the target, the humidity phase counts as done,
                // which also avoids a zero or negative divisor.
                if (heatingValue.getBaseHumidity() >= humidityValue) {
                    humidityProgress = 1.0d;
                } else {
                    // With target 80, base 40 and humidity 60 this gives 20/40 = 0.5; humidity
                    // below base is clamped to 0.
                    humidityProgress = Math.max(heatingValue.getHumidity() - heatingValue.getBaseHumidity(), 0.0d)
                        / (humidityValue - heatingValue.getBaseHumidity());
                }
                double lowerShare = lowerLimit / total;
                progress = humidityProgress * lowerShare;
                // With gasStart 200, lower 100, total 300, maxAdc 500 and value 400: 1/3 + (1 -
                // 100/200) * 2/3 = 2/3.
                if (maxAdc != null && blowCalculator.getSession().isReady()) {
                    progress = lowerShare + (1.0d - (maxAdc.intValue() - heatingValue.getValue()) / gasStart.doubleValue())
                        * (gasStart.doubleValue() / total);
                }
                valueRatio = heatingValue.getValue() / total;
                double remaining = heatingValue.getPeak() - gasStart.doubleValue();
                Integer fuel = blowCalculator.getSession().getFuel();
                if (fuel != null) {
                    remaining -= fuel.intValue();
                }
                // A zero remainder would divide by zero, so battery is used instead, or the upper
                // limit when battery is null.
                if (remaining == 0.0d) {
                    Integer battery = blowCalculator.getSession().getBattery();
                    remaining = battery != null ? battery.intValue() : upperLimit;
                }
                floor = heatingValue.getValue() / remaining;
            } else {
                if (heatingValue.getBaseHumidity() >= humidityValue) {
                    progress = 1.0d;
                } else {
                    // Unlike the branch above there is no clamp at zero, but the final max with
                    // the zero floor lifts a negative result back to 0.
                    progress = (double) (heatingValue.getHumidity() - heatingValue.getBaseHumidity())
                        / (humidityValue - heatingValue.getBaseHumidity());
                }
                valueRatio = heatingValue.getValue() / lowerLimit;
                floor = 0.0d;
            }
            // For example, progress 0.7, value ratio 0.9, floor 0.2 and rate 0.5 give 0.7.
            return Math.max(Math.max(Math.min(Math.min(progress, valueRatio), 1.0d), floor),
                    blowCalculator.getSession().getRate());
        }

        private static void notifyStep(BlowCalculator blowCalculator, HeatingValue heatingValue, double rate, double smoothed) {
            blowCalculator.getSession().getListener().onStep(heatingValue, smoothed, rate);
        }

        public static void recordHeating(BlowCalculator blowCalculator, HeatingValue heatingValue) {
            Intrinsics.checkNotNullParameter(heatingValue, "heatingValue");
            blowCalculator.getSession().getSteps().add(heatingValue);
            double computeValue = blowCalculator.computeValue(heatingValue);
            blowCalculator.getSession().setRate(computeValue);
            // Because the previous rate passed in is always 0, smoothed is 0.9 times the computed
            // value.
            double smoothed = blend(blowCalculator, computeValue, 0.0d);
            // When fuel is null the listener is not notified and maxAdc is not set.
            Integer fuel = blowCalculator.getSession().getFuel();
            if (fuel != null) {
                int fuelValue = fuel.intValue();
                // Counts as adjusted when the value reaches peak minus fuel and is not below
                // lowerLimit minus fuel.
                int threshold = heatingValue.getPeak() - fuelValue;
                boolean adjusted = heatingValue.getValue() >= threshold;
                if (heatingValue.getValue() < blowCalculator.getLowerLimit() - ((double) fuelValue)) {
                    adjusted = false;
                }
                if (!adjusted) {
                    notifyStep(blowCalculator, heatingValue, computeValue, smoothed);
                } else {
                    BlowCalculations.recordAdjusted(blowCalculator, heatingValue, computeValue, threshold, smoothed);
                }
                if (heatingValue.isFinal()) {
                    blowCalculator.getSession().setMaxAdc(threshold);
                }
            }
        }

        private static void recordAdjusted(BlowCalculator blowCalculator, HeatingValue heatingValue, double rate, int threshold, double smoothed) {
            int offset = heatingValue.getOffset();
            // The step size is 3.333, so an offset of 10 allows at most 3 steps.
            int maxSteps = (int) Math.round(offset / 3.333);
            int base = Math.max(blowCalculator.getLowerLimit() - offset, threshold);
            // With lower limit 100, offset 10, threshold 95 and value 102: base is 95, and (13.333
            // - 7) / 3.333 ≈ 1.9 rounds to 2 steps, kept within 0 and maxSteps.
            int steps = Math.max(Math.min(
                    (int) Math.round((offset + 3.333 - (heatingValue.getValue() - (double) base)) / 3.333), maxSteps), 0);
            blowCalculator.getSession().getListener().onStepDone(heatingValue, smoothed, rate, steps);
        }

        // Weighted blend of the new rate with the previous one
        private static double blend(BlowCalculator blowCalculator, double current, double previous) {
            return current * 0.9 + previous * 0.1;
        }

        public static int getFixedValue(BlowCalculator blowCalculator) {
            // Ignores the calculator and returns the constant 600.
            return 600;
        }
    }

    /**
     * The result becomes the session rate and the rate passed to the listener.
     */
    double computeValue(HeatingValue heatingValue);

    DeviceSession getSession();

    int getLowerLimit();

    int getUpperLimit();
}
