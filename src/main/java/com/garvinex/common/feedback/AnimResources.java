/*
 * Integer resource ids of the enter and exit animations that are passed to
 * overridePendingTransition when feedback screens open or close.
 */
package com.garvinex.common.feedback;

/**
 * 反馈界面用到的anim资源id。
 */

public final class AnimResources {
	public static final int umeng_fb_finish_activity_in = 2130968610;
  public final static int umeng_fb_finish_activity_out = 2130968611;
  public final static int umeng_fb_start_activity_in = 2130968612;
  public final static int umeng_fb_start_activity_out = 2130968613;
}
