/*
 * Integer drawable resource ids for the feedback screens. Of these, the code here uses the
 * finish-icon pair in ContactActivity, the left and right reply backgrounds in ReplyAdapter, and
 * the two send-button backgrounds that mark the reply field as filled or blank.
 */
package com.garvinex.common.feedback;

/**
 * 反馈界面用到的drawable资源id。
 */

public final class DrawableResources {
	/**
	 * Send-button background while the reply field holds non-blank text.
	 */
	public static final int umeng_fb_blue_btn_selector = 2130837750;
	public static final int umeng_fb_button1_white_normal = 2130837751;
	public static final int umeng_fb_button1_white_pressed = 2130837752;
	public static final int umeng_fb_button2_blue_normal = 2130837753;
	public static final int umeng_fb_button2_blue_pressed = 2130837754;
	/**
	 * Send-button background while the reply field is blank, and right after a send.
	 */
	public static final int umeng_fb_button2_white_normal = 2130837755;
	/**
	 * Bubble behind developer replies, which ReplyAdapter aligns to the left.
	 */
	public static final int umeng_fb_reply_left_bg = 2130837756;
	/**
	 * Bubble behind all other replies, which ReplyAdapter aligns to the right.
	 */
	public static final int umeng_fb_reply_right_bg = 2130837757;
	public static final int umeng_fb_title_back_selector = 2130837758;
	/**
	 * Save-button image in ContactActivity when a contact is already stored.
	 */
	public static final int umeng_fb_title_finish_selector = 2130837759;
	public static final int umeng_fb_titlebar_back_normal = 2130837760;
	public static final int umeng_fb_titlebar_back_pressed = 2130837761;
	public static final int umeng_fb_titlebar_bg = 2130837762;
	public static final int umeng_fb_titlebar_close_normal = 2130837763;
	public static final int umeng_fb_titlebar_close_pressed = 2130837764;
	public static final int umeng_fb_titlebar_close_selector = 2130837765;
	/**
	 * Save-button image in ContactActivity while the stored contact is empty.
	 */
	public static final int umeng_fb_titlebar_finish_disabled = 2130837766;
	public static final int umeng_fb_titlebar_finish_normal = 2130837767;
	public static final int umeng_fb_titlebar_finish_pressed = 2130837768;
	public static final int umeng_fb_toolbar_bg = 2130837769;
	public static final int umeng_fb_toolbar_input_bg = 2130837770;
	public static final int umeng_fb_white_btn_selector = 2130837771;
}
