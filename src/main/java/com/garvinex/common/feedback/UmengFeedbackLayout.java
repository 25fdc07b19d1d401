/*
 * Holds layout resource ids as static final int constants. Being compile-time constants, they are
 * inlined into any code that reads them.
 */
package com.garvinex.common.feedback;

/**
 * Layout resource ids used by the feedback screens.
 */

public final class UmengFeedbackLayout {
    public static final int umeng_fb_activity_contact = 0x7f03002b;
    public static final int umeng_fb_activity_conversation = 0x7f03002c;
    public static final int umeng_fb_list_header = 0x7f03002d;
    public static final int umeng_fb_list_item = 0x7f03002e;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f03002f;
}
