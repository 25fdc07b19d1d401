/*
 * Holds string resource ids as static final int constants, which are inlined into the code that
 * reads them. Each name maps to one fixed id.
 */
package com.garvinex.common.feedback;

/**
 * String resource ids used by the feedback screens.
 */

public final class UmengFeedbackString {
    public static final int umeng_fb_back = 0x7f0b006d;
    public static final int umeng_fb_contact_info = 0x7f0b006e;
    public static final int umeng_fb_contact_info_hint = 0x7f0b006f;
    public static final int umeng_fb_contact_title = 0x7f0b0070;
    public static final int umeng_fb_contact_update_at = 0x7f0b0071;
    public static final int umeng_fb_modify_contact_info = 0x7f0b0072;
    /**
     * The notification text comes in two formatter variants, one named for multiple messages and
     * one for a single message.
     */
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f0b0073;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f0b0074;
    public static final int umeng_fb_notification_ticker_text = 0x7f0b0075;
    public static final int umeng_fb_powered_by = 0x7f0b0076;
    public static final int umeng_fb_reply_content_default = 0x7f0b0077;
    public static final int umeng_fb_reply_content_hint = 0x7f0b0078;
    public static final int umeng_fb_reply_date_default = 0x7f0b0079;
    public static final int umeng_fb_send = 0x7f0b007a;
    public static final int umeng_fb_title = 0x7f0b007b;
}
