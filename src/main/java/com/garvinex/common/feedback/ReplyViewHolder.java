/*
 * Caches a row's date and content views so ReplyAdapter skips findViewById on recycled rows.
 */
package com.garvinex.common.feedback;

import android.widget.TextView;

class ReplyViewHolder {
	final ReplyAdapter adapter;
	ReplyViewHolder(ReplyAdapter adapter) {
		this.adapter = adapter;
	}
	TextView dateView;
	TextView contentView;
}
