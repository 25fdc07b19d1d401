// Stand-in for the Umeng feedback SDK's developer reply, written for this project. No developer
// answers here, so the stand-in never receives one.
package com.umeng.fb.model;

import java.util.Date;

public class DevReply extends Reply {
	DevReply(String content, Date datetime) {
		super(content, datetime, true);
	}
}
