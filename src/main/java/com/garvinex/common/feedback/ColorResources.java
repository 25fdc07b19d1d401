/*
 * Integer color resource ids; ReplyAdapter, ReplySendClickListener and ReplyTextWatcher resolve
 * gray_4 and light_gray through getResources().getColor.
 */
package com.garvinex.common.feedback;

/**
 * 反馈界面用到的color资源id。
 */

public final class ColorResources {
	public static final int gray_4 = 2131230761;
	public static final int light_gray = 2131230766;
	public static final int light_white = 2131230767;
	public static final int umeng_fb_color_btn_normal = 2131230785;
	public static final int umeng_fb_color_btn_pressed = 2131230786;
}
