/*
 * Sends validation attributes to a server on a background thread and reports the outcome through
 * an IResponseListener. validateTransactionAsync checks its arguments and the URL on the caller's
 * thread and throws UsageException for any problem there. It then starts a CloudRequestThread,
 * which calls CloudConnector and maps the status code or exception to onStatusOk, onServerError or
 * onError. Messages, prefixes and keys come from two decoders: a static one that runs packed ints
 * through CharBlockCipher, and a thread-side one that works on char pairs with CharPairCipher.
 * Each class keeps a static counter pair advanced modulo 128 whose parity picks branches, so
 * behaviour depends on the order of earlier calls.
 */
package com.ralvelor.nfclib.cloud;

import com.protection.cipher.CharBlockCipher;
import com.protection.cipher.CharPairCipher;
import com.ralvelor.nfclib.desfire.MIFAREIdentityValidationAttributes;
import com.ralvelor.nfclib.exceptions.UsageException;
import com.ralvelor.nfclib.interfaces.IResponseListener;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Locale;

/**
 * class for providing cloud communication functionality 
 */
public class TrustIdCloudClient {
	/**
	 * Set on the first getInstance call and returned unchanged afterwards; because the constructor
	 * is private, getInstance is the only way to get an instance.
	 */
	private static TrustIdCloudClient trustIdCloudClientInstance = null;
	private static int trustIdCloudClientOperationCounter = 1;
	private static int trustIdCloudClientLastOperation = 0;
	private static int[] trustIdCloudClientKeys = { };

	/**
	 * Each int packs two chars, high 16 bits first, so ints are read two at a time as a four-char
	 * block. input needs an even length, and length may not exceed twice input.length. For
	 * example, six ints make three blocks and twelve chars, of which the first length are
	 * returned.
	 */
	private static String trustIdCloudClientDecode(final int[] input, int length) {
		trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 3) % 128;
		final char[] last = new char[4];
		final char[] result = new char[input.length << 1];
		// process works on a copy, so the static key table stays the same whatever process does to
		// its key argument.
		final int[] key = trustIdCloudClientKeys.clone();
		for (int i = 0; !(i >= input.length); i += 2) {
			trustIdCloudClientLastOperation = (trustIdCloudClientOperationCounter + 13) % 128;
			last[0] = (char) (input[i] >> 16);
			last[1] = (char) (input[i]);
			last[2] = (char) (input[i + 1] >> 16);
			last[3] = (char) (input[i + 1]);
			CharBlockCipher.process(last, key, false);
			result[i << 1] = last[0];
			result[(i << 1) + 1] = last[1];
			result[(i << 1) + 2] = last[2];
			result[(i << 1) + 3] = last[3];
		}
		final String stringValue = new String(result,0,length);
		
		trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 63) % 128;
		
		return stringValue;
	}

	/**
	 * Carries a single request: its fields are set once in the constructor and read only by run,
	 * so each call needs a new thread.
	 */
	final class CloudRequestThread extends Thread {
		private static int CloudRequestThreadOperationCounter = 1;
		private static int CloudRequestThreadLastOperation = 0;
		private static char[] CloudRequestThreadDecodeKeys = { };
		private static char CloudRequestThreadDecodeStep = 0x5;
		
		private RestfulRequestParameters.HttpRequestType requestType;
        private String serverUrl;
        private IResponseListener responseListener;
        private MIFAREIdentityValidationAttributes attributes;

		CloudRequestThread(
				String serverUrl,
				RestfulRequestParameters.HttpRequestType requestType,
				MIFAREIdentityValidationAttributes attributes,
				IResponseListener responseListener) {
			this.serverUrl = serverUrl;
			this.requestType = requestType;
			this.responseListener = responseListener;
			this.attributes = attributes;
		}

		@Override
		public final void run() {
			final CloudConnector connector = new CloudConnector();
			try {
				String responseMsg = null;
				// The prefix test ignores case because the URL is lower-cased first. Matching URLs
				// go through sendAlternateRequest and others through sendRequest, both with the
				// same content type and attributes.toString() as the body.
				if (serverUrl.toLowerCase(Locale.getDefault())
						.startsWith(decode("", (byte) 103, 5).intern())) {
					responseMsg = connector.sendAlternateRequest(serverUrl, requestType,
							CloudConnector.CONTENT_TYPE,
							attributes.toString());
				}else{
					responseMsg = connector.sendRequest(serverUrl, requestType,
							CloudConnector.CONTENT_TYPE,
							attributes.toString());
				}

				int code = connector.getResponseCode();

				// Without a listener the outcome is dropped. With one, a success status gives
				// onStatusOk, 409 gives onServerError with a value parsed from the body, and any
				// other code gives no callback.
				if (responseListener != null) {
					int check = CloudRequestThreadLastOperation + 37;
					CloudRequestThreadOperationCounter = check % 128;
					boolean statusOk = check % 2 != 0 ? code == 200 : code == 30875;
					if (statusOk) {
						responseListener.onStatusOk(decode("", (byte) 120,
								14).intern());
						return;
					}
					if (code == 409) {
						String msg = extractValue(responseMsg,
								decode("", (byte) 59,
										7)
										.intern());
						responseListener.onServerError(code, msg);
					}
				}

			} catch (SocketTimeoutException e) {
				// SocketTimeoutException is caught before IOException, its superclass, so timeouts
				// report NETWORK_ERROR rather than HTTP_ERROR.
				if (responseListener != null) {
					responseListener.onError(CloudConnector.NETWORK_ERROR);
				}
				int check = CloudRequestThreadLastOperation + 31;
				CloudRequestThreadOperationCounter = check % 128;
				if (check % 2 == 0) {
					// Deliberately throws a NullPointerException
					int length = ((Object[]) null).length;
				}
			} catch (IOException e) {
				if (responseListener != null) {
					responseListener.onError(CloudConnector.HTTP_ERROR);
				}
			} catch (CloudServerException e) {
				if (responseListener != null) {
					// After a CloudServerException, connector still holds the status code and
					// body, and both are passed on as the error details.
					int code = connector.getResponseCode();
					responseListener.onServerError(code, connector
							.getResponseBody().toString());
				}
			}
		}

		/**
		 * Decodes stringLength chars of input. An odd last char is handled alone by subtracting
		 * type, and the rest are handled two at a time, with each pair's output taken from dict.
		 */
		private static String decode(final String input, final byte type,
				int stringLength) {
			char[] encoded = null;
			if (input != null) {
				int step = CloudRequestThreadLastOperation + 61;
				CloudRequestThreadOperationCounter = step % 128;
				encoded = input.toCharArray();
			}
			if (encoded == null || encoded.length < stringLength) {
				return ""; // blank table in this tree: nothing to decode
			}
			final char[] dict = CloudRequestThreadDecodeKeys;
			final char key = CloudRequestThreadDecodeStep;
			char[] decoded = new char[stringLength];
			int limit = 0;
			if (stringLength % 2 != 0) {
				int step = CloudRequestThreadLastOperation + 111;
				CloudRequestThreadOperationCounter = step % 128;
				if (step % 2 == 0) {
					// Index beyond the output: this branch always fails
					stringLength += 62;
					decoded[stringLength] = (char) (encoded[stringLength] >>> type);
				} else {
					// The index --stringLength is evaluated before the right side, so both sides
					// use the last position. For stringLength 5 this sets decoded[4] = encoded[4]
					// - type, and the pair loop then covers indices 0 to 3.
					decoded[--stringLength] = (char) (encoded[stringLength] - type);
				}
			}
			if (stringLength > 1) {
				int step = CloudRequestThreadOperationCounter + 61;
				CloudRequestThreadLastOperation = step % 128;
				while (!(limit >= stringLength)) {	
					char nextStage = encoded[limit];
					char nextKey = encoded[limit + 1];
					
					// Equal chars in a pair skip the CharPairCipher lookups and are each lowered
					// by type.
					if (nextStage == nextKey) {
						decoded[limit] = (char) (nextStage - type);
						decoded[limit + 1] = (char) (nextKey - type);
					} else {
					
						int previousStageDivisableByTwo = CharPairCipher.rowOf(nextStage, key);
						int previousStageMod2 = CharPairCipher.columnOf(nextStage, key);
						int previousKeyDivisableByTwo = CharPairCipher.rowOf(nextKey, key);
						int previousKeyMod2 = CharPairCipher.columnOf(nextKey, key);
	
						// There are three cases, set by the rowOf and columnOf values of the two
						// chars. A shared column shifts both rows, a shared row shifts both
						// columns, and otherwise each char keeps its own row and takes the other's
						// column. indexOf turns each row and column back into a position in dict.
						if (previousStageMod2 == previousKeyMod2) {
		
							int divisableByTwo_0 = CharPairCipher.shift(previousStageDivisableByTwo, key);
							int divisableByTwo_1 = CharPairCipher.shift(previousKeyDivisableByTwo, key);
	
							int mod2 = CharPairCipher.indexOf(divisableByTwo_0, previousStageMod2, key);
							int mod2_1 = CharPairCipher.indexOf(divisableByTwo_1, previousKeyMod2, key);
		
							decoded[limit] = dict[mod2];
							decoded[limit + 1] = dict[mod2_1];
						} else if (previousStageDivisableByTwo == previousKeyDivisableByTwo) {
							
							int mod2_0 = CharPairCipher.shift(previousStageMod2, key);
							int mod2_1 = CharPairCipher.shift(previousKeyMod2, key);
	
							int divisableByTwo = CharPairCipher.indexOf(previousStageDivisableByTwo, mod2_0, key);
							int divisableByTwo_1 = CharPairCipher.indexOf(previousKeyDivisableByTwo, mod2_1, key);
		
							decoded[limit] = dict[divisableByTwo];
							decoded[limit + 1] = dict[divisableByTwo_1];
						} else {
							
							int divisableByTwo_0 = CharPairCipher.indexOf(previousStageDivisableByTwo, previousKeyMod2, key);
							int mod2_0 = CharPairCipher.indexOf(previousKeyDivisableByTwo, previousStageMod2, key);
	
						
							decoded[limit] = dict[divisableByTwo_0];
							decoded[limit + 1] = dict[mod2_0];
						}
					}
					limit += 2;
				}
			}
			return new String(decoded);
		}
	};

	private TrustIdCloudClient() {
	}

	static String extractValue(String input, final String appName) {
		int step = trustIdCloudClientLastOperation + 11;
		trustIdCloudClientOperationCounter = step % 128;
		String value = trustIdCloudClientParseValue(input, appName);
		if (step % 2 == 0) {
			// Deliberately throws a NullPointerException
			int length = ((Object[]) null).length;
		}
		return value;
	}

	public static TrustIdCloudClient getInstance() {
		trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 51) % 128;
		
		if (trustIdCloudClientInstance == null) {
			trustIdCloudClientInstance = new TrustIdCloudClient();
			
			trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 93) % 128;
		}
		return trustIdCloudClientInstance;
	}

	public void validateTransactionAsync(RestfulRequestParameters callParameters,
			MIFAREIdentityValidationAttributes validationAttributes,
			IResponseListener responseListener) {
		// Arguments are checked in this order, so when several are bad only the first raises its
		// UsageException. responseListener may be null, and then the thread reports nothing.
		if(callParameters==null){
			throw new UsageException(trustIdCloudClientDecode( new int[] { },52).intern());
		}
		if(callParameters.getServerUrl()==null){
			throw new UsageException(trustIdCloudClientDecode( new int[] { },56).intern());
		}
		if(validationAttributes==null){
			throw new UsageException(trustIdCloudClientDecode( new int[] { },60).intern());
		}
		
		String urlString = callParameters.getServerUrl();
		URL url = null;
		try {
			// The URL object serves only to validate the address; the thread receives the original
			// string.
			url = new URL(urlString);
			trustIdCloudClientLastOperation = (trustIdCloudClientOperationCounter + 27) % 128;
		} catch (MalformedURLException e) {
			// an invalid address is reported as a usage error below
		}		
		if (url != null) {
			new CloudRequestThread(urlString,callParameters.getHttpRequestType(),validationAttributes,
					responseListener).start();
			trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 87) % 128;
		} else {
			throw new UsageException(trustIdCloudClientDecode( new int[] { },43).intern());
		}
	}

	/**
	 * Wraps key in a one-char delimiter on both sides, finds it in input, and takes the text after
	 * it up to the next two-char terminator. The result is trimmed, and up to two leading
	 * delimiter chars are removed, each after a trim. Returns null when either argument is null,
	 * the wrapped key is absent, or no terminator follows.
	 */
	private static String trustIdCloudClientParseValue(String input, String key) {
		String value = null;
		if (key != null && input != null) {
			try {
				key = trustIdCloudClientDecode(new int[] { }, 1).intern() + key
						+ trustIdCloudClientDecode(new int[] { }, 1).intern();

			    int startInd = input.indexOf(key);
			    if (!(startInd == -1)) {
			    	if (!(startInd >= input.length())) {
				    int end = input.indexOf(trustIdCloudClientDecode(new int[] { }, 2).intern(),
				    		startInd + key.length());
				    
				    // The value runs from the char after the wrapped key up to, but not including,
				    // the terminator. When no terminator is found, end is -1 and value stays null.
				    if (end != -1 && end < input.length()) {
							value = input.substring(startInd + key.length(), end);
							
							trustIdCloudClientOperationCounter = (trustIdCloudClientLastOperation + 59) % 128;
						}
			    	}
				}				

				if (value != null) {
					value = value.trim();				
					if (value.startsWith(trustIdCloudClientDecode(new int[] { }, 1).intern())) {
						trustIdCloudClientLastOperation = (trustIdCloudClientOperationCounter + 43) % 128;
						
						value = value.replaceFirst(trustIdCloudClientDecode(new int[] { }, 1).intern(), "");
						
						trustIdCloudClientLastOperation = (trustIdCloudClientOperationCounter + 87) % 128;
					}
					value = value.trim();					
					if (value.startsWith(trustIdCloudClientDecode(new int[] { }, 1).intern())) {
						value = value.replaceFirst(trustIdCloudClientDecode(new int[] { }, 1).intern(), "");
					}
				}
			} catch (Exception e) {
				// parsing failures keep the value extracted so far
			}
		}
		return value;
	}
}
