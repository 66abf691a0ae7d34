/*
 * Stand-in for the Presage ad service, which no registry here serves and which is not rebuilt.
 * It holds only what MainActivity calls, and it never finds an ad.
 */
package io.presage;

import android.content.Context;

import io.presage.utils.IADHandler;

public class Presage {

	private static final Presage instance = new Presage();

	public static Presage getInstance() {
		return instance;
	}

	public void setContext(Context context) {
	}

	public void start() {
	}

	/** Asks for an ad of the given kind; this stand-in has none to serve. */
	public void adToServe(String type, IADHandler handler) {
		handler.onAdNotFound();
	}
}
