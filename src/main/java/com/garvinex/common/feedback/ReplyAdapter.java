/*
 * List adapter that renders the conversation's replies. It reads
 * activity.conversation.getReplyList() on every call instead of keeping a copy, so
 * notifyDataSetChanged alone picks up new replies. Rows reuse recycled views through
 * ReplyViewHolder. Developer replies sit on the left as gray text, and every other reply sits on
 * the right as white text.
 */
package com.garvinex.common.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.List;

class ReplyAdapter extends BaseAdapter {
	final ConversationActivity activity;
	Context context;

	LayoutInflater inflater;

	public ReplyAdapter(ConversationActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		List<Reply> replyList = activity.conversation.getReplyList();
		// A null reply list counts as empty, so no rows are shown.
		return replyList == null ? 0 : replyList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.conversation.getReplyList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when replies are inserted ahead of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReplyViewHolder holder;
		// Inflation and view lookup happen only for a fresh row; a recycled row gets its holder
		// back from the view tag.
		if (convertView == null) {
			convertView = inflater.inflate(
          UmengFeedbackLayout.umeng_fb_list_item,
					null);
			holder = new ReplyViewHolder(this);
			holder.dateView = (TextView) convertView
					.findViewById(IdResources.umeng_fb_reply_date);
			holder.contentView = (TextView) convertView
					.findViewById(IdResources.umeng_fb_reply_content);
			convertView.setTag(holder);
		} else {
			holder = (ReplyViewHolder) convertView.getTag();
		}

		Reply reply = activity.conversation.getReplyList().get(position);

		// Fresh params are built on each call because rules added to a reused object would
		// accumulate, which could leave a recycled row aligned both left and right.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// A DevReply gets left alignment, the left bubble and gray_4 text. Any other reply gets
		// right alignment, the right bubble and white text.
		if (reply instanceof DevReply) {
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			holder.contentView.setLayoutParams(params);

			holder.contentView.setBackgroundResource(DrawableResources.umeng_fb_reply_left_bg);
			holder.contentView.setTextColor(activity.getResources().getColor(ColorResources.gray_4));
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			holder.contentView.setLayoutParams(params);

			holder.contentView
					.setBackgroundResource(DrawableResources.umeng_fb_reply_right_bg);
			holder.contentView.setTextColor(activity.getResources().getColor(
					android.R.color.white));
		}

		// The timestamp is formatted in the default locale's date-time style on each bind.
		String date = SimpleDateFormat.getDateTimeInstance().format(
				reply.getDatetime());
		holder.dateView.setText(date);

		holder.contentView.setText(reply.getContent());

		return convertView;
	}
}
