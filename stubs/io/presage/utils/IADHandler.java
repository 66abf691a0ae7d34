/*
 * Stand-in for the Presage ad service's callback, which no registry here serves: the answers to
 * Presage.adToServe.
 */
package io.presage.utils;

public interface IADHandler {

	void onAdFound();

	void onAdNotFound();

	void onAdClosed();
}
