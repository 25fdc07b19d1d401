// Part of the Presage ad SDK stand-in, written for this project.
package io.presage;

import io.presage.utils.IADHandler;

class NoAdRunnable implements Runnable {
	final IADHandler handler;

	NoAdRunnable(IADHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.onAdNotFound();
	}
}
