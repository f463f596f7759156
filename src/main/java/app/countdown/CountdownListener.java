/*
 * Empty marker type; CountdownTicker casts its instances to CountdownActivity.
 */
package app.countdown;

public interface CountdownListener {}
