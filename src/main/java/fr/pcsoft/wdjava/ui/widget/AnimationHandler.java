/*
 * Drives a FadeIndicator through a fade-in, hold and fade-out cycle by re-posting message 1 to
 * itself every 10 ms. Each tick reads the indicator's state byte (1 fading in, 2 shown, 3 fading
 * out, 0 idle), eases the alpha, and invalidates the indicator's dirty rectangle grown by 5 px on
 * each side. State 0, or any other value, sets no timeout, so the loop stops until something sends
 * another message.
 */
package fr.pcsoft.wdjava.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class AnimationHandler extends Handler {

	final FadeIndicator fadeIndicator;

	AnimationHandler(FadeIndicator fadeIndicator) {
		super();
		this.fadeIndicator = fadeIndicator;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
		int timeout = 0;
		switch (fadeIndicator.getState()) {
			case 1: // fading in
				// Moves alpha 20% of the remaining distance toward 1, so 0.5 becomes 0.6 and then
				// 0.68; the snap past 0.9 ends an approach that would otherwise never reach 1.
				fadeIndicator.addToAlpha(0.2d * (1 - fadeIndicator.getAlpha()));
				if (fadeIndicator.getAlpha() > 0.9) {
					fadeIndicator.setAlpha(1.0f);
					fadeIndicator.setState((byte) 2);
				}
				timeout = 10;
				fadeIndicator.getTargetView().invalidate((int) fadeIndicator.getDirtyRect().left - 5, (int) fadeIndicator.getDirtyRect().top - 5, (int) fadeIndicator.getDirtyRect().right + 5, (int) fadeIndicator.getDirtyRect().bottom + 5);
				break;
			case 2: // fully shown: switch to fading out
				fadeIndicator.setState((byte) 3);
				timeout = 10;
				break;
			case 3: // fading out
				fadeIndicator.subtractFromAlpha(0.2d * fadeIndicator.getAlpha());
				if (fadeIndicator.getAlpha() < 0.1) {
					fadeIndicator.setAlpha(0.0f);
					fadeIndicator.setState((byte) 0);
				}
				timeout = 10;
				fadeIndicator.getTargetView().invalidate((int) fadeIndicator.getDirtyRect().left - 5, (int) fadeIndicator.getDirtyRect().top - 5, (int) fadeIndicator.getDirtyRect().right + 5, (int) fadeIndicator.getDirtyRect().bottom + 5);
				break;
		}
		if (timeout > 0) {
			// Removing pending message 1 first keeps a single tick queued even when an extra
			// message arrives during the cycle.
			removeMessages(1);
			sendEmptyMessageAtTime(1, timeout + SystemClock.uptimeMillis());
		}
	}
}
