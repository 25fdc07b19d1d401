package com.garvinex.common.feedback;

/**
 * 反馈界面用到的view id。
 */

public final class IdResources {
	/**
	 * Raw view ids that must equal the app's generated R values (pinned in res/values).
	 */
	public static final int umeng_fb_back = 2131558656;
	public static final int umeng_fb_contact_info = 2131558657;
	public static final int umeng_fb_contact_text = 2131558658;
	public static final int umeng_fb_contact_update_at = 2131558659;
	public static final int umeng_fb_reply_content = 2131558660;
	public static final int umeng_fb_reply_date = 2131558661;
	public static final int umeng_fb_reply_list = 2131558662;
	public static final int umeng_fb_save = 2131558663;
	public static final int umeng_fb_send = 2131558664;
}
