/*
 * Told how an ad flow ended: completed normally or failed.
 */
package app.ads;

public interface AdCompletionListener {
	void onAdCompleted();

	void onAdFailed();
}
