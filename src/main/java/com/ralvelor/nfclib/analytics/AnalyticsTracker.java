/*
 * A singleton that logs analytics events to Firebase from delimited strings. sendEvent splits the
 * string into category, action and label. It then fetches the FirebaseAnalytics instance for the
 * stored context and logs the category as the event name, with action and label in a bundle.
 * setApplicationContext must be called before sendEvent so that initFirebase has a context. The
 * delimiter and bundle keys come from decryptString, which mixes its arguments with the static
 * keys from initStatics. Exceptions from tokenizing and logging are printed and swallowed.
 */
package com.ralvelor.nfclib.analytics;

import android.content.Context;
import android.os.Bundle;

import com.strings.cipher.CryptoUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.StringTokenizer;

public class AnalyticsTracker {
	private static long keyLong;
	private static int keyInt;
	private static char keyChar;
	private static AnalyticsTracker instance;
	private FirebaseAnalytics firebaseAnalytics;
	
	private Context context = null;
	
	static {
		initStatics();
	}
	
 	private AnalyticsTracker(){
		decryptString("", "", '\0', 0, "").intern();
		decryptString("", "", '\u95c7', 0, "").intern();
		decryptString("", "", '\u1930', 1858854395, "").intern();
 	}

	/**
	 * Creates the single instance lazily; because the method is synchronized, concurrent first
	 * calls still produce only one instance.
	 */
	public synchronized static AnalyticsTracker getInstance(){
		if (instance == null) {
			instance = new AnalyticsTracker();
		}
		return instance;
	}

	/**
	 * Synchronized on the singleton so that two threads sending events don't assign
	 * firebaseAnalytics at the same moment.
	 */
	private synchronized void initFirebase(Context context) {
		// Obtain the FirebaseAnalytics instance.
		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	public void setApplicationContext(Context context) {
		this.context = context;
	}

	/**
	 * Splits the event into category, action and label tokens and logs it
	 * to Firebase; events with fewer than three tokens are ignored.
	 * @param event_ the event string
	 */
	public void sendEvent(String event_) {
		if (event_==null){
			return;
		}
		String category = null, action = null, label = null;
		try {
			StringTokenizer strToker = new StringTokenizer(event_, decryptString("", "", '\u66e4', 0, "").intern());
			if (strToker.countTokens() <= 2) {
				return;
			}
			// Tokens past the third are never read.
			if (strToker.hasMoreElements()) {
				category = (String) strToker.nextElement();
			}
			if (strToker.hasMoreElements()) {
				action = (String) strToker.nextElement();
			}
			if (strToker.hasMoreElements()) {
				label = (String) strToker.nextElement();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		if (category == null || action == null) {
			return;
		}
		try {
			// The FirebaseAnalytics instance is fetched again for every event, using whatever
			// context was set last.
			initFirebase(context);
			Bundle bundle = new Bundle();
			bundle.putString(decryptString("", "", '\u95c7', 0, "").intern(), action);
			bundle.putString(decryptString("", "", '\u1930', 1858854395, "").intern(), label);
			// Track a Custom Event
			firebaseAnalytics.logEvent(category, bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Works on copies of shiftStr and lastStr, so the caller's arrays stay untouched. Before the
	 * loop, the first shift character is XORed with mixinChar and mixinInt is added to the third
	 * character of lastStr. For each index, CryptoUtil.mixStep advances the state, and the output
	 * character is the input XOR shiftcpy[(i + 3) % 4] XOR the three static keys; index 0 uses
	 * slot 3 and index 1 uses slot 0. A non-empty mixinStr needs a shiftStr of at least four
	 * characters and a lastStr of at least three.
	 */
	private static String decryptString(String mixinStr, String shiftStr, char mixinChar, int mixinInt, String lastStr)
	{
		char[] lastArr = lastStr != null ? lastStr.toCharArray() : null;
		char[] shiftArr = shiftStr != null ? shiftStr.toCharArray() : null;
		char[] mixinArr = mixinStr != null ? mixinStr.toCharArray() : null;
		if (mixinArr == null || mixinArr.length == 0) {
			// blank table in this tree: nothing to decode
			return "";
		}
		char[] shiftcpy = shiftArr.clone();
		char[] lastcpy = lastArr.clone();
		shiftcpy[0] = (char) (mixinChar ^ shiftcpy[0]);
		lastcpy[2] += (char) mixinInt;
		int clen = mixinArr.length;
		char[] decoded = new char[clen];
		for (int i = 0; i < clen; i++)
		{
			// advance the key stream state for this character
			CryptoUtil.mixStep(shiftcpy, lastcpy, i);
			decoded[i] = (char) (int) (mixinArr[i] ^ shiftcpy[(i + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
		}

		return new String(decoded);
	}

	/**
	 * Runs from the static initializer, so the keys are set before any decryptString call,
	 * including those in the constructor.
	 */
	static void initStatics() {
		keyLong = 0L;
		keyInt = 0;
		keyChar = '\u75e5';
	}
		
}
