// Stand-in for the Presage ad SDK (io.presage.Presage), written for this project: it serves no ads
// and answers every request with "no ad".
package io.presage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.utils.IADHandler;

public class Presage {
	private static Presage instance;

	private Context context;

	public static synchronized Presage getInstance() {
		if (instance == null) {
			instance = new Presage();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** The SDK would fetch its ad campaigns here; the stand-in has none to fetch. */
	public void start() {
	}

	/**
	 * Asks for an ad of the given type. There is never one: the handler hears onAdNotFound on the
	 * main thread, as the SDK answers after its request.
	 */
	public void adToServe(String type, IADHandler handler) {
		new Handler(Looper.getMainLooper()).post(new NoAdRunnable(handler));
	}
}
