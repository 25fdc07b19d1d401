// Stand-in for the Presage ad SDK's ad handler, written for this project (the SDK is not available here).
package io.presage.utils;

/**
 * Callback of {@link io.presage.Presage#adToServe}. The stand-in serves no ads, so it only ever
 * answers onAdNotFound.
 */
public interface IADHandler {
	void onAdNotFound();
}
