/*
 * Shows a dialog that cannot be cancelled, with agree and refuse buttons and a body text built
 * from a JSON notice. setContent parses the JSON into AuthInfo with Gson. It then turns each
 * event's text into a clickable link that passes the event's URL to the listener. Both buttons and
 * every link report through the one OnButtonClickListener set by setListener; with no listener,
 * the buttons only dismiss the dialog.
 */
package me.ele.youcai.restaurant.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import me.ele.youcai.restaurant.R;

public class PermissionInfoDialog extends Dialog {

	public TextView contentTv;
	public OnButtonClickListener listener;
	public TextView agreeTv;
	public TextView disagreeTv;

	public PermissionInfoDialog(@NonNull Context context) {
		super(context, R.style.LimitInfoDialog);
		// The back key and outside taps cannot close the dialog, so the user leaves it through the
		// two buttons.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		initWidget();
	}

	public PermissionInfoDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		initWidget();
	}

	private void initWidget() {
		setContentView(R.layout.layout_permission_info_dialog);

		agreeTv = (TextView) findViewById(R.id.tv_apply);
		disagreeTv = (TextView) findViewById(R.id.tv_refused);
		contentTv = (TextView) findViewById(R.id.tv_content);
		disagreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, so the callback sees it
				// already closed.
				dismiss();
				if (listener != null) {
					listener.onDisagree();
				}
			}
		});
		agreeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (listener != null) {
					listener.onSure();
				}
			}
		});
	}

	public void setContent(String json) {
		// Empty input and JSON that Gson cannot parse both return early, leaving the current body
		// text unchanged.
		if (TextUtils.isEmpty(json)) {
			return;
		}
		// LinkMovementMethod routes taps on the text to the ClickableSpan objects added below.
		contentTv.setMovementMethod(LinkMovementMethod.getInstance());
		contentTv.setClickable(true);
		AuthInfo authInfo = null;
		try {
			authInfo = new Gson().fromJson(json, AuthInfo.class);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (authInfo != null) {
			SpannableStringBuilder style = new SpannableStringBuilder(authInfo.getContent());
			// Notice text without events is shown with no links.
			List<AuthInfo.EventsBean> events = authInfo.getEvents() == null
					? Collections.<AuthInfo.EventsBean>emptyList() : authInfo.getEvents();
			for (final AuthInfo.EventsBean e : events) {
				int start;
				int end;
				// useRange picks between the explicit from and len offsets and a search for the
				// event's text. The search finds only the first match: in "Read the policy and the
				// policy", an event with the text "policy" links offsets 9 to 15.
				if (e.isUseRange()) {
					start = e.getFrom();
					end = e.getFrom() + e.getLen();
				} else {
					start = authInfo.getContent().indexOf(e.getContent());
					end = start + e.getContent().length();
				}
				// An event whose text is not in the content, or whose range runs past its end, has
				// nothing to link.
				if (start < 0 || end > style.length()) {
					continue;
				}
				style.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View widget) {
						if (listener != null) {
							// e is captured for each event separately, so each span reports its
							// own URL.
							listener.onContentClick(e.getLinkUrl());
						}
					}

					// Not calling super skips ClickableSpan's default link styling, so only the
					// colour is set.
					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						ds.setColor(getContext().getResources().getColor(R.color.color_tel_blue));// 链接颜色
					}
				}, start, end, 33);
			}
			contentTv.setText(style);
		}
	}

	public void setListener(OnButtonClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onDetachedFromWindow() {
		dismiss();
		super.onDetachedFromWindow();
	}

	public interface OnButtonClickListener {
		void onSure();

		void onDisagree();

		void onContentClick(String url);
	}

	/**
	 * Target type for the notice JSON; Gson can build it through the private no-argument
	 * constructor. events may be absent, which setContent treats as no links.
	 */
	public static class AuthInfo {

		public String content;
		public String title;
		public List<EventsBean> events;

		private AuthInfo() {
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public List<EventsBean> getEvents() {
			return events;
		}

		public void setEvents(List<EventsBean> events) {
			this.events = events;
		}

		/**
		 * One link in the notice. When useRange is true, from and len are offsets into the notice
		 * content; otherwise this content is the text to find. linkUrl is passed to onContentClick
		 * on a tap.
		 */
		public static class EventsBean {

			public String content;
			public int from;
			public String linkUrl;
			public int len;
			public boolean useRange;

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public int getFrom() {
				return from;
			}

			public void setFrom(int from) {
				this.from = from;
			}

			public String getLinkUrl() {
				return linkUrl;
			}

			public void setLinkUrl(String linkUrl) {
				this.linkUrl = linkUrl;
			}

			public int getLen() {
				return len;
			}

			public void setLen(int len) {
				this.len = len;
			}

			public boolean isUseRange() {
				return useRange;
			}

			public void setUseRange(boolean useRange) {
				this.useRange = useRange;
			}
		}
	}

}
