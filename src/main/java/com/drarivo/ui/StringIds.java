/*
 * Names string resources with fixed compile-time int constants that are inlined into callers.
 */
package com.drarivo.ui;

public final class StringIds {
	public final static int action_settings = 2131427328;
	public final static int hello_world = 2131427384;
	public final static int app_name = 2131427331;
    public final static int web_view_back = 2131427457;
}
