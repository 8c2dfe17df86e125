/*
 * Turns raw file-settings bytes into typed settings objects and sends read-data commands,
 * splitting large reads into two commands. getFileSettings switches on the file type in byte 0,
 * unpacks the nibble-packed access rights and the size or limit fields, then logs them together
 * with text pieces that decodeString builds from the class's character table. decodeString needs
 * the static initializer to have run loadDecodeTable first, since that call fills decodeTable and
 * secretLong. Both read helpers ask MFPSecureMessagingManager whether the session is
 * authenticated, pick a per-command cap of 239 or 247 bytes, and send one or two
 * MFPReadDataCommand objects through MIFAREPrimeCommandController, joining the replies in order.
 */
package com.ralvelor.nfclib.desfire;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.security.cipher.IndexHolder;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;

import internal.CustomModules;
import internal.Logger;
import internal.ReflectionCache;

class DESFireLightHelper {
	/**
	 * Assigned in the static block after the table has loaded, and used as the tag for every debug
	 * log call in getFileSettings.
	 */
	private static final String TAG;

	private static int stateNext = 1;
	/**
	 * stateIndex is read but never assigned in this class, so it stays 0. As a result,
	 * decodeString's parity tests on stateIndex + 103 and stateIndex + 67 see the odd sums 103 and
	 * 67.
	 */
	private static int stateIndex = 0;
	/**
	 * flowCounter and flowState are rewritten modulo 128 by the static block and by both read
	 * helpers, so after their first update they lie in 0..127. Being static, they are shared by
	 * every instance and every thread, and each helper's branch choices depend on what the other
	 * helper last stored.
	 */
	private static int flowCounter;
	private static int flowState;
	/**
	 * Filled by loadDecodeTable. decodeString reads the span offset .. offset + length - 1 from it
	 * and checks that span against its length.
	 */
	private static char[] decodeTable;
	/**
	 * Set once in loadDecodeTable and passed as the third argument to the per-character decode
	 * step.
	 */
	private static long secretLong;

	/**
	 * Largest byte count requested in one read command while authenticated; readDataHelper and
	 * readDataWithCommModeAndAccessRightsHelper split longer or zero-length reads at this size.
	 */
	private final int MAX_READ_LENGTH_WITH_AUTH = 239;
	/**
	 * Per-command cap used when the session is not authenticated.
	 */
	private final int MAX_READ_LENGTH_WITHOUT_AUTH = 247;
	/**
	 * Supplies the logger for getFileSettings; the byte utility is reached statically through
	 * CustomModules.getUtility().
	 */
	private final CustomModules customModules;

	static {
		// The table must be loaded here, before any instance exists, because getFileSettings calls
		// decodeString on every non-default path.
		flowState = 1;
		loadDecodeTable();
		TAG = "DESFireLightHelper";
		// flowCounter still has its default of 0 here, so next is 67 and flowState becomes 67.
		// Because 67 is odd, the exception is not thrown.
		int next = flowCounter + 67;
		flowState = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException();
		}
	}

    DESFireLightHelper(CustomModules customModules) {
        this.customModules = customModules;
    }

    /**
     * Expects byte 0 to hold the file type, byte 1 the communication mode or option bits, and
     * bytes 2 and 3 two nibble-packed access-right bytes; the meaning of later bytes depends on
     * the type. A type outside the four cases returns null. Reading a missing byte by index throws
     * ArrayIndexOutOfBoundsException, and Arrays.copyOfRange pads with zero bytes when a range
     * runs past the end but throws when its start is beyond the end.
     */
    public MFPDESFireFile.FileSettings getFileSettings(byte fileType_fileCommMode_accessRights[]) {
        switch (MFPDESFireFile.FileType.get(fileType_fileCommMode_accessRights[0])) {
            case DATA_FILE: {
                // Byte 1 is mapped to the communication mode by MFPCardHelper; the same byte is
                // mapped again for the log line.
                MFPCard.CommunicationMode mode = MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]);
                byte accessRights = fileType_fileCommMode_accessRights[3];
                byte changeReadWriteRight = fileType_fileCommMode_accessRights[2];
                // The masks remove sign extension. For example, byte 0xE3 is -29; -29 >> 4 is -2,
                // and -2 & 0x0F gives 0x0E, while -29 & 0x0F gives 0x03. Without the high-nibble
                // mask the value would stay negative.
                MFPDESFireFile.DataFileSettings fileSettings = new MFPDESFireFile.DataFileSettings(mode, (byte) ((accessRights >> 4) & 0x0F), (byte) (accessRights & 0x0F),
                        (byte) ((changeReadWriteRight >> 4) & 0x0F), (byte) (changeReadWriteRight & 0x0F));
				// Bytes 4..6 form a three-byte size; their byte order is whatever bytesToInt uses.
				fileSettings.setFileSize(CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 4, 7)));

				// Each decodeString call writes its text into element 0 of a one-element array,
				// which serves as an out parameter. When the requested span lies beyond
				// decodeTable, the element receives an empty string, so after a normal return the
				// casts in the log call never see null.
				Object[] fileSizeText = new Object[1];
				decodeString((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 53, MotionEvent.axisFromString("") + 1,
						(char) (ViewConfiguration.getDoubleTapTimeout() >> 16), fileSizeText);
				Object[] changeAccessText = new Object[1];
				decodeString(34 - TextUtils.getOffsetBefore("", 0), 53 - TextUtils.getOffsetAfter("", 0),
						(char) (51506 - (android.os.Process.getThreadPriority(0) + 20 >> 6)), changeAccessText);
				Object[] readAccessText = new Object[1];
				decodeString(30 - TextUtils.lastIndexOf("", '0', 0), 87 - (ViewConfiguration.getWindowTouchSlop() >> 8),
						(char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 61415), readAccessText);
				Object[] readWriteAccessText = new Object[1];
				decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 35, ExpandableListView.getPackedPositionType(0L) + 118,
						(char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)), readWriteAccessText);
				Object[] writeAccessText = new Object[1];
				decodeString(33 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 152 - MotionEvent.axisFromString(""),
						(char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), writeAccessText);
				Object[] commModeText = new Object[1];
				decodeString(39 - Gravity.getAbsoluteGravity(0, 0), 186 - Gravity.getAbsoluteGravity(0, 0),
						(char) View.MeasureSpec.getMode(0), commModeText);

				// The six decoded pieces alternate with the parsed fields. The communication mode
				// at the end is recomputed from byte 1 rather than read back from the settings
				// object.
				customModules.logger.log(Logger.Level.DEBUG, TAG
						, ((String) fileSizeText[0]).intern() + fileSettings.fileSize + ((String) changeAccessText[0]).intern() + fileSettings.changeAccess
						+ ((String) readAccessText[0]).intern() + fileSettings.readAccess
						+ ((String) readWriteAccessText[0]).intern() + fileSettings.readWriteAccess
						+ ((String) writeAccessText[0]).intern() + fileSettings.writeAccess
						+ ((String) commModeText[0]).intern() + MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]));
                return fileSettings;
            }

            case VALUE_FILE: {
                MFPCard.CommunicationMode mode = MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]);
                byte accessRights = fileType_fileCommMode_accessRights[3];
                byte changeReadWriteRight = fileType_fileCommMode_accessRights[2];
                // Three four-byte fields follow the rights bytes: bytes 4..7, 8..11 and 12..15,
                // each converted by bytesToInt.
                int lowerLimit = CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 4, 8));
                int upperLimit = CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 8, 12));
                int limitedCreditValue = CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 12, 16));
                // Bytes 4..16 are read, so this path needs at least 17 bytes or byte 16 throws.
                // Bit 0 of this byte feeds the first boolean argument and bit 1 the second: 0x03
                // sets both, 0x02 sets only the second, and 0x00 sets neither.
                byte byteForLimitedCredit = fileType_fileCommMode_accessRights[16];
                MFPDESFireFile.ValueFileSettings valueFileSettings = new MFPDESFireFile.ValueFileSettings(mode, (byte) ((accessRights >> 4) & 0x0F),
                        (byte) (accessRights & 0x0F), (byte) ((changeReadWriteRight >> 4) & 0x0F), (byte) (changeReadWriteRight & 0x0F), lowerLimit,
                        upperLimit, limitedCreditValue, (byteForLimitedCredit & 0x01) == 0x01, (byteForLimitedCredit & 0x02) == 0x02);

				// Nine pieces are built the same way as in the data-file case, one for each field
				// logged below.
				Object[] lowerLimitText = new Object[1];
				decodeString(57 - TextUtils.indexOf("", '0', 0, 0), 225 - View.combineMeasuredStates(0, 0),
						(char) (ViewConfiguration.getPressedStateDuration() >> 16), lowerLimitText);
				Object[] upperLimitText = new Object[1];
				decodeString(View.resolveSize(0, 0) + 31, Long.compare(SystemClock.uptimeMillis(), 0L) + 282,
						(char) ExpandableListView.getPackedPositionGroup(0L), upperLimitText);
				float scrollFriction = ViewConfiguration.getScrollFriction();
				float pointLength = PointF.length(0.0F, 0.0F);
				Object[] changeAccessText = new Object[1];
				decodeString(36 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
						(pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 314,
						(char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 54446), changeAccessText);
				Object[] readAccessText = new Object[1];
				decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 32, 349 - (android.os.Process.myTid() >> 22),
						(char) (-1 - MotionEvent.axisFromString("")), readAccessText);
				Object[] readWriteAccessText = new Object[1];
				decodeString(TextUtils.indexOf("", '0', 0) + 37, 381 - ExpandableListView.getPackedPositionType(0L),
						(char) (-1 - android.os.Process.getGidForName("")), readWriteAccessText);
				Object[] writeAccessText = new Object[1];
				decodeString(35 - Long.compare(SystemClock.uptimeMillis(), 0L), TextUtils.lastIndexOf("", '0', 0, 0) + 418,
						(char) (31598 - TextUtils.getOffsetAfter("", 0)), writeAccessText);
				float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				Object[] limitedCreditValueText = new Object[1];
				decodeString((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 34, TextUtils.lastIndexOf("", '0', 0, 0) + 452,
						(char) (TextUtils.indexOf("", '0') + 1), limitedCreditValueText);
				Object[] limitedCreditEnabledText = new Object[1];
				decodeString(93 - AndroidCharacter.getMirror('0'), Long.compare(SystemClock.elapsedRealtime(), 0L) + 484,
						(char) Long.compare(ExpandableListView.getPackedPositionForGroup(0), 0L), limitedCreditEnabledText);
				Object[] getValueEnabledText = new Object[1];
				decodeString(TextUtils.lastIndexOf("", '0', 0, 0) + 38, 530 - ExpandableListView.getPackedPositionGroup(0L),
						(char) (android.os.Process.getGidForName("") + 1), getValueEnabledText);
				Object[] commModeText = new Object[1];
				decodeString(Long.compare(SystemClock.currentThreadTimeMillis(), -1L) + 39, -16776649 - Color.rgb(0, 0, 0),
						(char) (5729 - (ViewConfiguration.getFadingEdgeLength() >> 16)), commModeText);

				// The log covers both limits, all four rights, the limited-credit value, both flag
				// booleans and the communication mode.
				customModules.logger.log(Logger.Level.DEBUG, TAG
						, ((String) lowerLimitText[0]).intern() + valueFileSettings.lowerLimit + ((String) upperLimitText[0]).intern() + valueFileSettings.upperLimit + ((String) changeAccessText[0]).intern() + valueFileSettings.changeAccess
						+ ((String) readAccessText[0]).intern() + valueFileSettings.readAccess + ((String) readWriteAccessText[0]).intern() + valueFileSettings.readWriteAccess
						+ ((String) writeAccessText[0]).intern() + valueFileSettings.writeAccess + ((String) limitedCreditValueText[0]).intern() + valueFileSettings.limitedCreditValue
						+ ((String) limitedCreditEnabledText[0]).intern() + valueFileSettings.limitedCreditValueEnabled + ((String) getValueEnabledText[0]).intern() + valueFileSettings.getValueEnabled
						+ ((String) commModeText[0]).intern() + MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]));
                return valueFileSettings;
            }

            case RECORD_FILE: {
                MFPCard.CommunicationMode mode = MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]);
                byte accessRights = fileType_fileCommMode_accessRights[3];
                byte changeReadWriteRight = fileType_fileCommMode_accessRights[2];
                MFPDESFireFile.RecordFileSettings recordFileSettings = new MFPDESFireFile.RecordFileSettings(mode, (byte) ((accessRights >> 4) & 0x0F),
                        (byte) (accessRights & 0x0F), (byte) ((changeReadWriteRight >> 4) & 0x0F), (byte) (changeReadWriteRight & 0x0F));
				// Three three-byte counts follow the rights: record size in bytes 4..6, maximum
				// record count in 7..9 and current record count in 10..12.
				recordFileSettings.setRecordSize(CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 4, 7)));
				recordFileSettings.setMaxNumberOfRecords(CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 7, 10)));
				recordFileSettings.setCurrentNumberOfRecords(CustomModules.getUtility().bytesToInt(Arrays.copyOfRange(fileType_fileCommMode_accessRights, 10, 13)));

				// Seven pieces are built; unlike the other cases, the communication mode is not
				// included in this log line.
				Object[] maxRecordsText = new Object[1];
				decodeString(63 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Long.compare(SystemClock.uptimeMillis(), 0L) + 606,
						(char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 13597), maxRecordsText);
				float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				Object[] recordSizeText = new Object[1];
				decodeString(32 - (KeyEvent.getMaxKeyCode() >> 16), 670 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
						(char) (10886 - View.MeasureSpec.makeMeasureSpec(0, 0)), recordSizeText);
				Object[] currentRecordsText = new Object[1];
				decodeString(43 - (ViewConfiguration.getFadingEdgeLength() >> 16), 702 - (ViewConfiguration.getWindowTouchSlop() >> 8),
						(char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 35966), currentRecordsText);
				Object[] changeAccessText = new Object[1];
				decodeString(Color.red(0) + 35, (ViewConfiguration.getJumpTapTimeout() >> 16) + 745,
						(char) (1 - Long.compare(SystemClock.elapsedRealtime(), 0L)), changeAccessText);
				float minVolume = AudioTrack.getMinVolume();
				Object[] readAccessText = new Object[1];
				decodeString((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 33, (ViewConfiguration.getTouchSlop() >> 8) + 780,
						(char) Color.green(0), readAccessText);
				Object[] readWriteAccessText = new Object[1];
				decodeString(37 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 813,
						(char) (-1 - TextUtils.indexOf("", '0', 0)), readWriteAccessText);
				Object[] writeAccessText = new Object[1];
				decodeString(34 - TextUtils.lastIndexOf("", '0'), (byte) KeyEvent.getModifierMetaStateMask() + 851,
						(char) Color.red(0), writeAccessText);

				customModules.logger.log(Logger.Level.DEBUG, TAG
						, ((String) maxRecordsText[0]).intern() + recordFileSettings.maxNumberOfRecords + ((String) recordSizeText[0]).intern() + recordFileSettings.recordSize
						+ ((String) currentRecordsText[0]).intern() + recordFileSettings.currentNumberOfRecords + ((String) changeAccessText[0]).intern() + recordFileSettings.changeAccess
						+ ((String) readAccessText[0]).intern() + recordFileSettings.readAccess + ((String) readWriteAccessText[0]).intern() + recordFileSettings.readWriteAccess
						+ ((String) writeAccessText[0]).intern() + recordFileSettings.writeAccess);
                return recordFileSettings;
            }

            case TRANSACTION_MAC_FILE: {
                MFPCard.CommunicationMode mode = MFPCardHelper.getCommunicationModeForFile(fileType_fileCommMode_accessRights[1]);
                // Byte 1 is read twice, once for the communication mode and once for option bits 5
                // and 4. For example, 0x30 enables both options, 0x20 enables only the limit
                // configuration, and 0x10 enables only the exclusion.
                byte optionByte = fileType_fileCommMode_accessRights[1];
                boolean isTMCLimitConfigEnabled = ((optionByte & 0x20) >> 5) == 1;
                boolean isExcludeUnAuthenticatedOpEnabled = ((optionByte & 0x10) >> 4) == 1;
                byte accessRights = fileType_fileCommMode_accessRights[3];
                byte changeReadWriteRight = fileType_fileCommMode_accessRights[2];
                // Everything from byte 6 to the end becomes the limit bytes. An array of exactly 6
                // bytes gives an empty limit, and a shorter array makes copyOfRange throw.
                byte[] tmLimit = Arrays.copyOfRange(fileType_fileCommMode_accessRights, 6, fileType_fileCommMode_accessRights.length);
                MFPDESFireFile.TransactionMACFileSettings transactionMACFileSettings = new MFPDESFireFile.TransactionMACFileSettings(mode, isTMCLimitConfigEnabled,
                        isExcludeUnAuthenticatedOpEnabled, (byte) ((accessRights >> 4) & 0x0F), (byte) (accessRights & 0x0F),
                        (byte) ((changeReadWriteRight >> 4) & 0x0F), (byte) (changeReadWriteRight & 0x0F), tmLimit);
                // Byte 4 equal to 0x02 maps to AES, and any other value maps to Unknown; byte 5 is
                // stored as the key version.
                transactionMACFileSettings.setKeyType(fileType_fileCommMode_accessRights[4] == 0x02 ? MFPCard.KeyType.AES : MFPCard.KeyType.Unknown);
                transactionMACFileSettings.setTmKeyVersion(fileType_fileCommMode_accessRights[5]);

				Object[] changeAccessText = new Object[1];
				decodeString(77 - ExpandableListView.getPackedPositionChild(0L), 884 - TextUtils.indexOf("", '0', 0, 0),
						(char) (Color.blue(0) + 6306), changeAccessText);
				Object[] readAccessText = new Object[1];
				decodeString(41 - View.getDefaultSize(0, 0), Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 962,
						(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), readAccessText);
				Object[] readWriteAccessText = new Object[1];
				decodeString(AndroidCharacter.getMirror('0') - 3, 1003 - android.os.Process.getGidForName(""),
						(char) (android.os.Process.myPid() >> 22), readWriteAccessText);
				float scrollFriction = ViewConfiguration.getScrollFriction();
				Object[] writeAccessText = new Object[1];
				decodeString((KeyEvent.getMaxKeyCode() >> 16) + 43, (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 1048,
						(char) (-1 - TextUtils.indexOf("", '0', 0, 0)), writeAccessText);
				Object[] keyTypeText = new Object[1];
				decodeString(37 - (ViewConfiguration.getTouchSlop() >> 8), 1092 - KeyEvent.keyCodeFromString(""),
						(char) TextUtils.getCapsMode("", 0, 0), keyTypeText);
				Object[] keyVersionText = new Object[1];
				decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 43, Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) + 1128,
						(char) (android.os.Process.getGidForName("") + 1), keyVersionText);
				Object[] tmcLimitConfigText = new Object[1];
				decodeString(52 - (android.os.Process.getThreadPriority(0) + 20 >> 6), 1171 - TextUtils.lastIndexOf("", '0', 0),
						(char) View.MeasureSpec.getMode(0), tmcLimitConfigText);
				Object[] excludeUnauthenticatedText = new Object[1];
				decodeString(63 - TextUtils.lastIndexOf("", '0', 0), Color.rgb(0, 0, 0) + 16778440,
						(char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), excludeUnauthenticatedText);
				Object[] tmcLimitText = new Object[1];
				decodeString(39 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getTapTimeout() >> 16) + 1288,
						(char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), tmcLimitText);

				// The limit is logged through bytesToString instead of being concatenated as an
				// array reference.
				customModules.logger.log(Logger.Level.DEBUG, TAG,
						((String) changeAccessText[0]).intern() + transactionMACFileSettings.changeAccess
								+ ((String) readAccessText[0]).intern() + transactionMACFileSettings.readAccess
								+ ((String) readWriteAccessText[0]).intern() + transactionMACFileSettings.readWriteAccess
								+ ((String) writeAccessText[0]).intern() + transactionMACFileSettings.writeAccess
								+ ((String) keyTypeText[0]).intern() + transactionMACFileSettings.keyType
								+ ((String) keyVersionText[0]).intern() + transactionMACFileSettings.mTmKeyVersion
								+ ((String) tmcLimitConfigText[0]).intern() + transactionMACFileSettings.isTMCLimitConfigEnabled
								+ ((String) excludeUnauthenticatedText[0]).intern() + transactionMACFileSettings.isExcludeUnAuthenticatedOpEnabled
								+ ((String) tmcLimitText[0]).intern() + CustomModules.getUtility().bytesToString(transactionMACFileSettings.getTMCLimit()));
                return transactionMACFileSettings;
            }

            default:
                // File types outside the four cases give null, so callers must check the result
                // before use.
                return null;

        }
    }

    /**
     * Decodes {@code length} characters of the decode table starting at {@code offset} and stores the string in result[0].
     */
    private static void decodeString(int length, int offset, char key, Object[] result) {
        try {
            // A span that does not fit inside decodeTable gives an empty string instead of an
            // index error.
            if (offset + length > decodeTable.length) {
                // The string table is blank in this tree: nothing to read.
                result[0] = "";
                return;
            }
            // holder.index is the loop counter for both phases and is handed to the reflected step
            // method; each phase starts it at 0.
            IndexHolder holder = new IndexHolder();
            // The first phase fills one long per output character; the second phase narrows them
            // to chars.
            long[] decoded = new long[length];
            holder.index = 0;
            stateNext = (stateIndex + 119) % 128;
            Throwable failure;
            while (true) {
                // The first phase ends once every position is decoded; control then moves into the
                // conversion loop below.
                if (holder.index >= length) {
                    char[] chars = new char[length];
                    holder.index = 0;
                    while (true) {
                        if (holder.index >= length) {
                            String text = new String(chars);
                            int next = stateIndex + 67;
                            stateNext = next % 128;
                            // With stateIndex at 0, next is 67, which is odd, so the text is
                            // stored and the method returns.
                            if (next % 2 == 0) {
                                throw null;
                            }
                            result[0] = text;
                            return;
                        }
                        // The cast keeps only the low 16 bits of each decoded long.
                        chars[holder.index] = (char) (int) decoded[holder.index];
                        try {
                            Object[] args = {holder, holder};
                            // Methods are cached in ReflectionCache.methods under fixed int keys.
                            // On the first use the class comes from ReflectionCache.loadClass and
                            // the method from getMethod, and later calls reuse the cached Method.
                            // All calls are static, with a null receiver.
                            Object method = ReflectionCache.methods.get(-647404888);
                            if (method == null) {
                                method = ((Class) ReflectionCache.loadClass((char) TextUtils.getOffsetBefore("", 0),
                                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8,
                                        -1 - (byte) KeyEvent.getModifierMetaStateMask()))
                                        .getMethod("", Object.class, Object.class);
                                ReflectionCache.methods.put(-647404888, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Any failure in a reflected call is kept and both loops are left; the
                            // throw at the end reports it.
                            failure = e;
                            break;
                        }
                    }
                    // Reached only after a failure in the conversion loop, because success returns
                    // from inside that loop.
                    break;
                }
                // With stateIndex at 0, next is 103, which is odd, so the else branch runs and
                // reads the table forward from offset.
                int next = stateIndex + 103;
                stateNext = next % 128;
                if (next % 2 == 0) {
                    int position = holder.index;
                    char encoded = decodeTable[offset - holder.index];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        // First step: the table character, widened to int, is mapped to a long by
                        // the cached method.
                        Object method = ReflectionCache.methods.get(1970509822);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (Long.compare(ViewConfiguration.getZoomControlsTimeout(), 0L) - 1),
                                    TextUtils.indexOf("", '0') + 9,
                                    -1 - TextUtils.lastIndexOf("", '0', 0, 0))).getMethod("", int.class);
                            ReflectionCache.methods.put(1970509822, method);
                        }
                        // The result is unboxed from Long; any other return type throws
                        // ClassCastException, which the catch records as the failure.
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long index = holder.index;
                    long seed = secretLong;
                    long plainValue;
                    try {
                        // The step receives the character value, its position, secretLong and the
                        // per-string key, so each decoded value depends on both its place in the
                        // string and the key argument.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = index;
                        args[0] = charValue;
                        Object method = ReflectionCache.methods.get(1079641898);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) Gravity.getAbsoluteGravity(0, 0),
                                    7 - MotionEvent.axisFromString(""),
                                    1 - Long.compare(SystemClock.currentThreadTimeMillis(), -1L)))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methods.put(1079641898, method);
                        }
                        plainValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    // position was captured before any reflected call, so the value lands in its
                    // own slot even if a call changed holder.index.
                    decoded[position] = plainValue;
                    // No other line in the loop changes holder.index, and the loop ends only when
                    // holder.index reaches length, so this call is what moves decoding to the next
                    // character.
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectionCache.methods.get(-647404888);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTapTimeout() >> 16),
                                    ExpandableListView.getPackedPositionGroup(0L) + 8,
                                    ViewConfiguration.getScrollBarFadeDuration() >> 16))
                                    .getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        // Moves on to the next character; a failure instead falls through to the
                        // break below.
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                } else {
                    int position = holder.index;
                    // Forward read: output position i comes from decodeTable[offset + i].
                    char encoded = decodeTable[offset + holder.index];
                    long charValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = ReflectionCache.methods.get(1970509822);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop() >> 8),
                                    Long.compare(ExpandableListView.getPackedPositionForChild(0, 0), 0L) + 9,
                                    Color.rgb(0, 0, 0) + 16777216)).getMethod("", int.class);
                            ReflectionCache.methods.put(1970509822, method);
                        }
                        // Same conversion as the other branch; the same cache key means whichever
                        // branch runs first fills the cache for both.
                        charValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    long index = holder.index;
                    long seed = secretLong;
                    long plainValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seed;
                        args[1] = index;
                        args[0] = charValue;
                        Object method = ReflectionCache.methods.get(1079641898);
                        if (method == null) {
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 9,
                                    ViewConfiguration.getPressedStateDuration() >> 16))
                                    .getMethod("", long.class, long.class, long.class, int.class);
                            ReflectionCache.methods.put(1079641898, method);
                        }
                        plainValue = ((Long) ((Method) method).invoke(null, args)).longValue();
                    } catch (Throwable e) {
                        failure = e;
                        break;
                    }
                    decoded[position] = plainValue;
                    try {
                        Object[] args = {holder, holder};
                        Object method = ReflectionCache.methods.get(-647404888);
                        if (method == null) {
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = ((Class) ReflectionCache.loadClass(
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    9 - Long.compare(android.os.Process.getElapsedCpuTime(), 0L),
                                    -1 - TextUtils.indexOf("", '0'))).getMethod("", Object.class, Object.class);
                            ReflectionCache.methods.put(-647404888, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        failure = e;
                    }
                }
                // Reached only when a reflected call in the first phase has failed.
                break;
            }
            // Method.invoke wraps an exception thrown by the target in InvocationTargetException,
            // so the cause is thrown when there is one; otherwise the caught throwable itself is
            // thrown.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Passes any throwable, checked or not, to the caller without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * Longer reads are split into two read commands.
     */
    public byte[] readDataHelper(int fileNo, int length, int offset, MFPDESFireFile.FileSettings fileSettings) {
        // Authentication is read once, and that value fixes the per-command cap for the whole
        // call.
        final boolean isAuthenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
        byte[] readData = null;
        // A zero length is also split. While authenticated that means 239 bytes and then 16 more.
        // For length 300, the first command reads 239 bytes at offset and the second reads 61
        // bytes at offset + 239.
        if (isAuthenticated && (length > MAX_READ_LENGTH_WITH_AUTH || length == 0)) {
            int iterationLength = MAX_READ_LENGTH_WITH_AUTH;
            // Exactly two commands are sent, whatever the length.
            for (int i = 0; i < 2; i++) {
                byte[] data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, iterationLength, fileSettings));
				readData = CustomModules.getUtility().concat(new byte[][]{readData, data});
				if (length != 0) {
				    iterationLength = length - MAX_READ_LENGTH_WITH_AUTH;
                } else {
				    iterationLength = 16;
                }
                // The offset moves by the cap, not by the number of bytes actually returned.
                offset += MAX_READ_LENGTH_WITH_AUTH;
            }
        } else {
            // An authenticated call with a short non-zero length also arrives here, skips this
            // block and sends the single read below.
            if (!isAuthenticated) {
                flowState = (flowCounter + 89) % 128;
                // Without authentication the cap is 247, and a zero length reads 247 bytes and
                // then 8 more.
                if (length > MAX_READ_LENGTH_WITHOUT_AUTH || length == 0) {
                    int iterationLength = MAX_READ_LENGTH_WITHOUT_AUTH;
                    for (int i = 0; i < 2; i++) {
                        byte[] data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, iterationLength, fileSettings));
                        readData = CustomModules.getUtility().concat(new byte[][]{readData, data});
                        if (length != 0) {
                            int next = flowCounter + 49;
                            flowState = next % 128;
                            // When flowCounter + 49 is odd, the second read takes the rest of the
                            // requested length; for length 300 that is 53 bytes at offset + 247.
                            iterationLength = next % 2 == 0 ? length * 29709 : length - MAX_READ_LENGTH_WITHOUT_AUTH;
                        } else {
                            iterationLength = 8;
                        }
                        offset += MAX_READ_LENGTH_WITHOUT_AUTH;
                    }
                    return readData;
                }
            }
			// Single command for a non-zero length within the cap: up to 239 bytes when
			// authenticated, up to 247 when not.
			readData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo,
					offset, length, fileSettings));
		}
		return readData;
	}

	/**
	 * Splits reads like readDataHelper, but passes the communication mode, free-access key mask
	 * and rights straight to each MFPReadDataCommand instead of a FileSettings object.
	 */
	public byte[] readDataWithCommModeAndAccessRightsHelper(int fileNo, int length, int offset,
															MFPCard.CommunicationMode communicationMode, byte freeAccessKeyMask, byte readAccess
			, int readWriteAccess) {
		flowCounter = (flowState + 41) % 128;
		boolean isAuthenticated = MFPSecureMessagingManager.getIns().isAuthenticated();
		byte[] readData = null;
		int iterationLength;
		if (isAuthenticated) {
			flowCounter = (flowState + 29) % 128;
			// While authenticated the split is the same: for length 300, 239 bytes and then 61
			// bytes at offset + 239; for length 0, 239 bytes and then 16.
			if (length > MAX_READ_LENGTH_WITH_AUTH || length == 0) {
				iterationLength = MAX_READ_LENGTH_WITH_AUTH;
				for (int i = 0; i < 2; i++) {
					byte[] data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, iterationLength, communicationMode, freeAccessKeyMask,
							readAccess, readWriteAccess));
					readData = CustomModules.getUtility().concat(new byte[][]{readData, data});
					if (length != 0) {
					    iterationLength = length - MAX_READ_LENGTH_WITH_AUTH;
	                } else {
					    iterationLength = 16;
	                }
					offset += MAX_READ_LENGTH_WITH_AUTH;
				}
				return readData;
			}
		} else {
			// flowCounter is updated here only for lengths within the unauthenticated cap.
			if (length <= MAX_READ_LENGTH_WITHOUT_AUTH) {
				flowCounter = (flowState + 1) % 128;
			}
			if (length > MAX_READ_LENGTH_WITHOUT_AUTH || length == 0) {
				iterationLength = MAX_READ_LENGTH_WITHOUT_AUTH;
				for (int i = 0; i < 2; i++) {
					byte[] data = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, iterationLength, communicationMode, freeAccessKeyMask,
							readAccess, readWriteAccess));
					readData = CustomModules.getUtility().concat(new byte[][]{readData, data});
					if (length != 0) {
					    int next = flowState + 117;
					    flowCounter = next % 128;
					    // When flowState + 117 is even, the second read takes length - 247; for
					    // length 300 that is 53 bytes at offset + 247.
					    iterationLength = next % 2 != 0 ? length >> 3568 : length - MAX_READ_LENGTH_WITHOUT_AUTH;
	                } else {
					    iterationLength = 8;
	                }
	                offset += MAX_READ_LENGTH_WITHOUT_AUTH;
				}
				return readData;
			}
		}
		// Single command for a non-zero length within the cap that applies.
		readData = (byte[]) MIFAREPrimeCommandController.INS.executeCommand(new MFPReadDataCommand((byte) fileNo, offset, length, communicationMode, freeAccessKeyMask,
				readAccess, readWriteAccess));
		return readData;
	}

	/**
	 * Loads the character table used by decodeString.
	 */
	static void loadDecodeTable() {
		try {
			// Holds at most 1327 characters; the copy below trims it to the number actually read.
			char[] tempDecodeTable = new char[1327];
			// getBytes with ISO-8859-1 gives one byte per source character, and ByteBuffer's
			// default big-endian order pairs those bytes into chars. An odd byte count leaves the
			// last byte unused, and the checked encoding exception is passed on through rethrow.
			CharBuffer table = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
			// The table is blank in this tree: keep what there is.
			int read = Math.min(tempDecodeTable.length, table.remaining());
			// Taking the smaller count keeps CharBuffer.get from throwing BufferUnderflowException
			// when fewer characters are available than the array holds.
			table.get(tempDecodeTable, 0, read);
			// After the trim, decodeTable.length equals the number of characters read, which is
			// the limit decodeString checks each span against.
			decodeTable = Arrays.copyOf(tempDecodeTable, read);
			// Assigned after the table and passed to every per-character decode step.
			secretLong = 9026538312046385273L;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * T is inferred as RuntimeException at each call site, so the compiler asks for no throws
	 * clause. The cast is unchecked and erased, so the original throwable propagates unchanged.
	 * The declared return type lets callers write throw rethrow(x), although the method never
	 * returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
