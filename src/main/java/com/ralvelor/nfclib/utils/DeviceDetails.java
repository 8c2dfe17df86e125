package com.ralvelor.nfclib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.UUID;

public class DeviceDetails {
	
	public DeviceDetails(Context ctxDevice){
		this.ctxDevice=ctxDevice;
	}
	
	public Context ctxDevice;
	private static int branchSeed = 1;
	private static int branchCounter;
	private static char[] charTable = new char[]{};

	public String getCountryLocation(Activity actContext) {
		int step = branchSeed + 47;
		branchCounter = step % 128;
		int parity = step % 2;
		TelephonyManager manager =
				(TelephonyManager) actContext.getSystemService(decodeString("", true, new int[]{}).intern());
		String country = manager.getNetworkCountryIso();
		int step2 = branchCounter + 57;
		branchSeed = step2 % 128;
		if ((step2 % 2 != 0 ? 0 : 1) != 0) {
			try {
				int unused = 63 / 0;
				return country;
			} catch (Throwable e) {
				throw e;
			}
		}
		return country;
	}

	public String getDate() {
		int step = branchSeed + 21;
		branchCounter = step % 128;
		int parity = step % 2;
		String date = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
		int step2 = branchCounter + 23;
		branchSeed = step2 % 128;
		if ((step2 % 2 == 0 ? 0 : 1) != 1) {
			try {
				((DeviceDetails) null).superHashCode();
				return date;
			} catch (Throwable e) {
				throw e;
			}
		}
		return date;
	}

	public String getAppDetails() {
		int step = branchSeed + 75;
		branchCounter = step % 128;
		int parity = step % 2;
		int zero = 0;
		int labelRes;
		if ((parity != 0 ? 1 : 0) != 1) {
			decodeString("\u0001\u0001\u0001\u0001", true, new int[]{}).intern();
			labelRes = ctxDevice.getApplicationInfo().labelRes;
			if ((labelRes != 0 ? 1 : zero) == 1) {
				return ctxDevice.getString(labelRes);
			}
		} else {
			decodeString("\u0001\u0001\u0001\u0001", true, new int[]{}).intern();
			labelRes = ctxDevice.getApplicationInfo().labelRes;
			if ((labelRes != 0 ? 3 : 39) != 39) {
				return ctxDevice.getString(labelRes);
			}
		}
		String packageName = ctxDevice.getApplicationInfo().packageName;
		int step2 = branchSeed + 45;
		branchCounter = step2 % 128;
		int parity2 = step2 % 2;
		return packageName;
	}

	public String getApplicationName() {
		android.content.pm.PackageManager pMan = ctxDevice.getPackageManager();
		ApplicationInfo aInfo = null;
		try {
			aInfo = pMan.getApplicationInfo(ctxDevice.getPackageName(), 0);
		} catch (Exception e) {
		}
		String appName;
		resolved: {
			failed: {
				CharSequence charSequence;
				Exception e;
				labelRead: {
					if (aInfo != null) {
						int step = branchCounter + 19;
						branchSeed = step % 128;
						int parity = step % 2;
						try {
							if ((parity == 0 ? 0 : 1) != 0) {
								charSequence = pMan.getApplicationLabel(aInfo);
								break labelRead;
							}
							charSequence = pMan.getApplicationLabel(aInfo);
						} catch (Exception ex) {
							e = ex;
							break failed;
						}
						try {
							try {
								int unused = 12 / 0;
							} catch (Exception ex) {
								e = ex;
								break failed;
							}
						} catch (Throwable ex) {
							throw ex;
						}
					} else {
						try {
							charSequence = decodeString("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true,
									new int[]{}).intern();
						} catch (Exception ex) {
							e = ex;
							break failed;
						}
					}
				}
				try {
					appName = (String) charSequence;
					break resolved;
				} catch (Exception ex) {
					e = ex;
				}
			}
			appName = decodeString("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true, new int[]{}).intern();
		}
		int step = branchSeed + 41;
		branchCounter = step % 128;
		if ((step % 2 != 0 ? 51 : 73) != 73) {
			try {
				int length = ((Object[]) null).length;
				return appName;
			} catch (Throwable ex) {
				throw ex;
			}
		}
		return appName;
	}

	public String getPackageName() {
		int step = branchCounter + 47;
		branchSeed = step % 128;
		int even = step % 2 == 0 ? 1 : 0;
		String packageName;
		Exception e;
		try {
			if (even == 0) {
				return ctxDevice.getApplicationInfo().packageName;
			}
			packageName = ctxDevice.getApplicationInfo().packageName;
		} catch (Exception ex) {
			e = ex;
			return decodeString("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true, new int[]{}).intern();
		}
		try {
			try {
				((DeviceDetails) null).superHashCode();
				return packageName;
			} catch (Exception ex) {
				e = ex;
			}
		} catch (Throwable ex) {
			throw ex;
		}
		return decodeString("\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001\u0001", true, new int[]{}).intern();
	}

	public String getDeviceUniqueId() {
		int step = branchCounter + 39;
		branchSeed = step % 128;
		int parity = step % 2;
		String uniqueId = null;
		int fallbackMarker = 3;
		found: {
			failed: {
				SharedPreferences prefs;
				Exception e;
				try {
					prefs = ctxDevice.getSharedPreferences(decodeString("", true, new int[]{}).intern(), 0);
					uniqueId = prefs.getString(decodeString("", false, new int[]{}).intern(), null);
					if (uniqueId != null) {
						break found;
					}
				} catch (Exception ex) {
					e = ex;
					break failed;
				}
				int step2 = branchCounter + 115;
				branchSeed = step2 % 128;
				int parity2 = step2 % 2;
				try {
					SharedPreferences.Editor editor;
					if ((parity2 == 0 ? 14 : 94) != 94) {
						uniqueId = UUID.randomUUID().toString();
						editor = prefs.edit().putString(decodeString("", false, new int[]{}).intern(), uniqueId);
					} else {
						uniqueId = UUID.randomUUID().toString();
						editor = prefs.edit().putString(decodeString("", false, new int[]{}).intern(), uniqueId);
					}
					editor.commit();
				} catch (Exception ex) {
					e = ex;
				}
			}
		}
		if ((uniqueId != null ? 32 : fallbackMarker) != 32) {
			int step2 = branchSeed + 29;
			branchCounter = step2 % 128;
			int parity2 = step2 % 2;
			uniqueId = decodeString("", false, new int[]{}).intern();
		}
		int step3 = branchSeed + 9;
		branchCounter = step3 % 128;
		int parity3 = step3 % 2;
		return uniqueId;
	}

	public String getDeviceName() {
		String product;
		String model;
		int step2;
		int step = branchSeed + 39;
		branchCounter = step % 128;
		if (step % 2 != 0) {
			product = Build.MANUFACTURER;
			model = Build.MODEL;
			boolean startsWith = model.startsWith(product);
			int marker;
			try {
				int length = ((Object[]) null).length;
				marker = startsWith ? 74 : 50;
			} catch (Throwable e) {
				throw e;
			}
			if (marker == 74) {
				step2 = branchCounter + 53;
				branchSeed = step2 % 128;
				int parity = step2 % 2;
				return capitalize(model);
			}
		} else {
			product = Build.MANUFACTURER;
			model = Build.MODEL;
			if ((model.startsWith(product) ? 0 : 1) == 0) {
				step2 = branchCounter + 53;
				branchSeed = step2 % 128;
				int parity = step2 % 2;
				return capitalize(model);
			}
		}
		return capitalize(product) + decodeString("", true, new int[]{}).intern() + model;
	}

	private static String capitalize(String s) {
		if (s != null) {
			int step = branchSeed + 59;
			branchCounter = step % 128;
			if ((step % 2 != 0 ? 0 : 1) != 1) {
				int length = s.length();
				try {
					int unused = ((Object[]) null).length;
				} catch (Throwable e) {
					throw e;
				}
				if (length == 0) {
					return "";
				}
			} else if ((s.length() == 0 ? 1 : 0) == 1) {
				return "";
			}
			char charAt = s.charAt(0);
			if (Character.isUpperCase(charAt)) {
				return s;
			}
			String stringBuilder = Character.toUpperCase(charAt) +
					s.substring(1);
			int step2 = branchCounter + 109;
			branchSeed = step2 % 128;
			if (step2 % 2 == 0) {
				try {
					((DeviceDetails) null).superHashCode();
					return stringBuilder;
				} catch (Throwable e) {
					throw e;
				}
			}
			return stringBuilder;
		}
		return "";
	}

	public String getSdkVersion() {
		int step = branchCounter + 109;
		branchSeed = step % 128;
		int parity = step % 2;
		String sdkVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
		int step2 = branchCounter + 5;
		branchSeed = step2 % 128;
		if ((step2 % 2 == 0 ? 0 : 1) != 0) {
			return sdkVersion;
		}
		try {
			((DeviceDetails) null).superHashCode();
			return sdkVersion;
		} catch (Throwable e) {
			throw e;
		}
	}

	// Rebuilds a string from a slice of the shared character table: optional
	// per-character flag decoding, rotation, reversal and a fixed subtraction.
	private static String decodeString(String str, boolean reverse, int[] params) {
		try {
			int index = 0;
			byte[] flags = (byte[]) ((str != null ? 0 : 1) != 1 ? str.getBytes("") : str);
			int offset = params[0];
			int length = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] table = charTable;
			char[] chars = new char[length];
			System.arraycopy(table, offset, chars, 0, length);
			if (flags != null) {
				int step = branchCounter + 7;
				branchSeed = step % 128;
				char[] decoded;
				int pos;
				char previous;
				if (step % 2 == 0) {
					decoded = new char[length];
					pos = 1;
					previous = '\u0001';
				} else {
					decoded = new char[length];
					pos = 0;
					previous = '\0';
				}
				for (; (pos < length ? 1 : 0) == 1; pos++) {
					int step2 = branchCounter + 77;
					branchSeed = step2 % 128;
					if ((step2 % 2 == 0 ? 1 : 0) != 0 ? (flags[pos] == 0 ? 0 : 1) != 1 : (flags[pos] == 1 ? 0 : 1) != 1) {
						int step3 = branchSeed + 119;
						branchCounter = step3 % 128;
						if (step3 % 2 != 0) {
							decoded[pos] = (char) ((chars[pos] << 0) - 1 - previous);
						} else {
							decoded[pos] = (char) ((chars[pos] << 1) + 1 - previous);
						}
					} else {
						decoded[pos] = (char) ((chars[pos] << 1) - previous);
					}
					previous = decoded[pos];
				}
				chars = decoded;
			}
			if ((rotation > 0 ? 0 : 1) != 1) {
				char[] rotated = new char[length];
				System.arraycopy(chars, 0, rotated, 0, length);
				int split = length - rotation;
				System.arraycopy(rotated, 0, chars, split, rotation);
				System.arraycopy(rotated, rotation, chars, 0, split);
			}
			if (reverse) {
				int step = branchSeed + 23;
				branchCounter = step % 128;
				int parity = step % 2;
				char[] reversed = new char[length];
				for (int i = 0; (i < length ? 1 : 0) == 1; i++) {
					reversed[i] = chars[length - i - 1];
				}
				chars = reversed;
			}
			if (shift > 0) {
				int step = branchSeed + 47;
				branchCounter = step % 128;
				if (step % 2 != 0) {
					index = 1;
				}
				while (index < length) {
					int step2 = branchCounter + 49;
					branchSeed = step2 % 128;
					int parity2 = step2 % 2;
					chars[index] -= params[2];
					index++;
					int step3 = branchCounter + 95;
					branchSeed = step3 % 128;
					int parity3 = step3 % 2;
				}
			}
			return new String(chars);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}
}
