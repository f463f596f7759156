/*
 * Process-wide static state shared by any code that reads it: two float history queues, step and
 * sample counters, level and sign state, a calibration flag and three tunable thresholds.
 */
package app.service;

import java.util.ArrayDeque;
import java.util.Deque;

public class RecordingState {
    public static Deque<Float> accelHistory = new ArrayDeque<>();
    public static Deque<Float> magnitudeHistory = new ArrayDeque<>();
    public static int levelState = 0;
    public static int signState = 0;
    public static int stepCount = 0;
    public static boolean isCalibrated = true; // Set to true by default
    public static double lowThreshold = 0.5;
    public static double highThreshold = 2.2;
    public static double slopeThreshold = -0.1;
    public static int sampleCount = 0;
}
