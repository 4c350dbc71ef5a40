/*
 * A single app-wide, non-cancellable progress dialog that keeps a stack of messages. pushMessage
 * shows the dialog on the first push and displays the newest message; popMessage restores the
 * previous message and dismisses the dialog when depth returns to zero. depth counts pushes and
 * drives isActive. Dismissal through dismissNow or hideForActivity calls reset, which clears the
 * static instance, so the next getInstance builds a fresh dialog on the tracked current activity.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Stack;

import fr.pcsoft.wdjava.core.util.StringUtils;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public class WaitDialog extends Dialog {

	/**
	 * Set lazily by getInstance and cleared by reset.
	 */
	private static WaitDialog instance = null;

	private ProgressBar progressBar = null;

	private TextView messageView = null;

	Stack<String> messages = new Stack<String>();

	private int depth = 0;

	/**
	 * Set only when the dialog was created from an Activity; pushMessage refuses to show unless it
	 * is non-null and not finishing.
	 */
	private Activity activity = null;

	private WaitDialog(final Context p_Context) {
		super(p_Context);
		if (p_Context instanceof Activity) {
			activity = (Activity) p_Context;
		}
	}

	public final static boolean isActive() {
		return instance != null && instance.depth > 0;
	}

	public static void hideForActivity(final Activity p_Activity) {
		// Dismisses only when the dialog belongs to the given activity, so another activity
		// finishing leaves it shown.
		if (isActive() && instance.activity == p_Activity) {
			instance.dismissNow();
		}
	}

	private void dismissNow() {
		super.dismiss();
		this.reset();
	}

	public static WaitDialog getInstance() {
		if (instance == null) {
			instance = new WaitDialog(ActivityTracker.getCurrentActivity());
		}
		return instance;
	}

	/**
	 * Does nothing until a push has raised depth, because messageView exists only after the first
	 * show runs onCreate. An empty message hides the text so only the spinner shows.
	 */
	public final void setMessage(final String message, final boolean bForcePositionRefresh) {
		if (isActive()) {
			if (StringUtils.isEmpty(message)) {
				messageView.setVisibility(View.GONE);
				messageView.setText("");
			} else {
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
			}
			if (bForcePositionRefresh) {
				DialogPositioner.setOffset(-50);
			}
		}
	}

	public void reset() {
		activity = null;
		progressBar = null;
		messageView = null;
		if (messages != null) {
			messages.clear();
		}
		instance = null;
	}

	public void pushMessage(final String message, final boolean p_bSetDialogAlignmentOnTop) {
		// A missing or finishing activity can't host the dialog, so the singleton is dropped
		// instead of shown.
		if (activity == null || activity.isFinishing()) {
			reset();
		} else {
			if (depth == 0) {
				show();
			}
			depth++;
			messages.push(message);
			// Position refresh is forced only for nested pushes; on the first push, top alignment
			// is applied as a -20 offset instead.
			setMessage(message, p_bSetDialogAlignmentOnTop && depth > 1);
			if (p_bSetDialogAlignmentOnTop && depth == 1) {
				DialogPositioner.setOffset(-20);
			}
		}
	}

	/**
	 * A pop at depth 0 is ignored. For example, after pushing A and then B, one pop shows A again,
	 * and a second pop dismisses the dialog and resets it.
	 */
	public void popMessage() {
		if (depth > 0) {
			depth--;
			messages.pop();
			if (depth > 0) {
				setMessage(messages.isEmpty() ? "" : messages.peek(), true);
			} else {
				dismissNow();
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		final LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		progressBar = new ProgressBar(getContext());
		progressBar.setIndeterminate(true);

		LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(progressBar, p);

		messageView = new TextView(getContext());
		final float scale = Resources.getSystem().getDisplayMetrics().density;
		messageView.setPadding((int) Math.floor(10 * scale), 0, 0, 0);

		messageView.setGravity(Gravity.CENTER);
		// The text view fills the row's height, so its centered gravity lines the text up with the
		// spinner.
		p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.FILL_PARENT);

		layout.addView(messageView, p);
		final int dp = (int) Math.floor(15 * scale);
		layout.setPadding(dp, dp, dp, dp);

		setCancelable(false);
		setContentView(layout);
	}
}
