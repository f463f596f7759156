package app.main.sound;

/**
 * Sound level in decibels, written by SoundDetectorActivity and read by the SoundDetector
 * Speedometer when it draws; 85 draws the needle upright.
 */
public final class SpeedometerConstants {
    public static float decibels;
}
