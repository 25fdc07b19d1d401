/*
 * Feedback conversation screen that lists the replies of the default conversation and lets the
 * user send new ones. onCreate builds the views in order: the list, a hidden header, ReplyAdapter,
 * then syncConversation. It then attaches helper listeners that use the package-visible
 * conversation, adapter, replyInput and sendButton fields. ReplySendClickListener adds a reply and
 * calls syncConversation, after which ConversationSyncListener refreshes the adapter. Both the
 * back button and a back press end in closeActivity, which hides the keyboard and applies the
 * closing transition.
 */
package com.garvinex.common.feedback;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

public class ConversationActivity extends Activity {
	private FeedbackAgent feedbackAgent;
	/**
	 * Package-visible so ReplyAdapter and the listeners all read this same conversation object.
	 */
	Conversation conversation;
	private ListView replyListView;

	/**
	 * Measured height of the list header, reused as its negative top padding.
	 */
	private int headerHeight;
	private RelativeLayout headerView;
	ReplyAdapter adapter;
	EditText replyInput;
	Button sendButton;
	private TextView contactText;

	/**
	 * The header is measured before layout so its height can serve as negative top padding, which
	 * pulls it fully above the list's top edge; it is also set to GONE. For example, a 120 px
	 * header gets a top padding of -120.
	 */
	private void initHeaderView() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		headerView = (RelativeLayout) inflater.inflate(
        UmengFeedbackLayout.umeng_fb_list_header, this.replyListView, false);
		replyListView.addHeaderView(headerView);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(headerView.getPaddingLeft(), -1 * headerHeight,
				headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.setVisibility(View.GONE);
	}

	/**
	 * Measures a view that hasn't been laid out. Missing layout params default to fill-parent
	 * width and wrap-content height. A positive height is measured EXACTLY, while WRAP_CONTENT or
	 * FILL_PARENT (negative constants) is measured UNSPECIFIED, which gives the content's natural
	 * height.
	 */
	private void measureView(View view) {
		android.view.ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidth = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
		int height = layoutParams.height;
		int childHeight;
		if (height > 0) {
			childHeight = View.MeasureSpec.makeMeasureSpec(height,
					View.MeasureSpec.EXACTLY);
		} else {
			childHeight = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidth, childHeight);
	}

	/**
	 * 同步回显
	 */
	final void syncConversation() {
		// The listener refreshes the adapter when user replies are sent.
		Conversation.SyncListener syncListener = new ConversationSyncListener(this);
		this.conversation.sync(syncListener);
	}

	/**
	 * 销毁当前的Activity，并且进行相应的动画显示。
	 * 
	 */
	final void closeActivity() {

		// Hiding the keyboard is best effort: any failure is logged and finishing still goes
		// ahead.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getWindow().getDecorView()
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
		// The transition override comes after finish() and is applied only on SDKs above DONUT.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
			overridePendingTransition(AnimResources.umeng_fb_finish_activity_in,
					AnimResources.umeng_fb_finish_activity_out);
		}
	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes the activity. closeActivity then hides the keyboard
		// and applies the closing animation.
		super.onBackPressed();
		closeActivity();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(UmengFeedbackLayout.umeng_fb_activity_conversation);

		// Any exception during setup, such as a missing view, finishes the activity instead of
		// propagating.
		try {
			feedbackAgent = new FeedbackAgent(this);

			conversation = feedbackAgent.getDefaultConversation();

			replyListView = (ListView) findViewById(IdResources.umeng_fb_reply_list);
			replyListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

			// The header is added before setAdapter, the order older ListView versions require.
			initHeaderView();
			adapter = new ReplyAdapter(this, this);
			replyListView.setAdapter(adapter);

			// Sync starts only once the adapter exists, because the sync listener calls
			// notifyDataSetChanged on it.
			syncConversation();

			contactText = (TextView) this
					.findViewById(IdResources.umeng_fb_contact_text);
			contactText.setOnClickListener(new ReplyContactClickListener(this));

			findViewById(IdResources.umeng_fb_back).setOnClickListener(
					new ConversationBackClickListener(this));

			sendButton = (Button) findViewById(IdResources.umeng_fb_send);
			sendButton.setOnClickListener(new ReplySendClickListener(this));

			replyInput = (EditText) findViewById(IdResources.umeng_fb_reply_content);
			replyInput.addTextChangedListener(new ReplyTextWatcher(this));
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return, including coming back from ContactActivity, so the label switches
		// to the "modify" text once an update time has been recorded.
		if (feedbackAgent.getUserInfoLastUpdateAt() > 0) {
			contactText.setText(UmengFeedbackString.umeng_fb_modify_contact_info);
		} else {
			contactText.setText(UmengFeedbackString.umeng_fb_contact_info);
		}
	}
}
