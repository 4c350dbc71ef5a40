/*
 * Delivers one proximity alert from LocationTracker. Each receiver takes a unique ID and builds
 * its action string from it, and uses that action for both its PendingIntent and its IntentFilter,
 * so only this receiver gets the alert's broadcasts. On each broadcast it passes a boolean extra
 * and its ID to the callback, and removes itself when the callback explicitly returns false.
 */
package fr.pcsoft.wdjava.geo.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVoid;

class ProximityReceiver extends BroadcastReceiver {
	private final static String EXTRA_KEY = decode(toChars(""));
	private final static String ACTION_PREFIX = decode(toChars(""));
    final LocationTracker tracker;
	PendingIntent pendingIntent = null;
	private WDCallback callback = null;
	private int receiverId = 0;

    public ProximityReceiver(LocationTracker locationTracker, Context context, WDCallback callback) {
        this.tracker = locationTracker;
        this.receiverId=LocationTracker.receiverCounter++;
        // Request code 0 is shared by all receivers, but the different action strings keep their
        // PendingIntents separate, and FLAG_UPDATE_CURRENT reuses any matching one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(buildAction()), PendingIntent.FLAG_UPDATE_CURRENT);
        this.callback=callback;
    }

	public int getReceiverId() {
		return this.receiverId;
	}

	private final String buildAction() {
		return ACTION_PREFIX+this.receiverId;
	}

	IntentFilter buildFilter() {
		return new IntentFilter(buildAction());
	}

	// Decodes an obfuscated string (XOR with a 5-character key)
	private static String decode(char[] chars) {
		int length = chars.length;
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 83;
				break;
			case 2:
				key = 94;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 100;
				break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x64;
		}
		return chars;
	}

	/**
	 * Removes the alert only when both the intent and a manager exist, then always unregisters the
	 * broadcast receiver and drops it from the tracker's list.
	 */
	void unregister(Context context, LocationManager lm) {
    	if( pendingIntent!=null && lm!=null ) {
    		lm.removeProximityAlert(pendingIntent);
    	}
		context.unregisterReceiver(this);
        if (tracker.receivers != null) {
            tracker.receivers.remove(this);
        }
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if( callback!=null ) {
			
			// Bundle.getBoolean returns false when the extra is missing.
			boolean flag = intent.getExtras().getBoolean(EXTRA_KEY);
			int nParams = callback.getParameterCount();
			WDObjet[] objets = new WDObjet[nParams];
			if( nParams>=1 ) {
				objets[0] = WDCallback.fromBoolean(flag);
			}
			if( nParams>=2 ) {
				objets[1] = WDCallback.fromInt(this.receiverId);
			}
			WDObjet r = callback.execute(objets);
			// A null or void result keeps the alert; only a result that is false removes it.
			if( r!=null && !(r instanceof WDVoid) && !r.getBoolean() ){
	    		// Reads the tracker's manager field directly, so after reset() it is null and only
	    		// the broadcast receiver is unregistered.
	    		unregister(context, tracker.locationManager);
			}
		}
	}

}
