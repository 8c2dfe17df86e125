/*
 * Reads stored readings from a device over the packet link inherited from DeviceLink and keeps the
 * last result in fields, so a DeviceRecord can be passed between Android components as a
 * Parcelable. Each read method builds a 15-byte request, and appendChecksum sends it with a
 * trailing sum byte. The method then collects one or more response frames with readFrame, checks
 * them with verifyChecksum, and decodes packed-decimal (BCD) or big-endian fields into
 * DeviceReading objects. Every successful read overwrites key, date and entries, which getKey and
 * getReadings then return. writeToParcel and the Parcel constructor must handle the fields in the
 * same order.
 */
package o;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class DeviceRecord extends DeviceLink implements ReadingSource,
    Parcelable {

  protected static final byte[] HEADER = new byte[] { 0, 16, 1, 0, 1, 35 };
  /**
   * Rebuilds records through the Parcel constructor, so anything added to writeToParcel must be
   * read back there in the same position.
   */
  public static final Parcelable.Creator<DeviceRecord> CREATOR =
      new Parcelable.Creator<DeviceRecord>() {
        @Override public final DeviceRecord createFromParcel(Parcel parcel) {
          return new DeviceRecord(parcel);
        }

        @Override public final DeviceRecord[] newArray(int i) {
          return new DeviceRecord[i];
        }
      };
  /**
   * The int fields start at -1 and keep that value until a read or a Parcel sets them, so -1 means
   * "not read". key, extra, date and entries stay null until then.
   */
  public String name = "";
  public int primary = -1;
  public int secondary = -1;
  private int count = -1;
  private int code = -1;
  private int status = -1;
  private int sequence = -1;
  private byte[] key;
  private byte[] extra;
  private Calendar date;
  private DeviceReading[] entries;

  /**
   * Reads the fields in exactly the order writeToParcel wrote them after the superclass state;
   * reordering either side corrupts every later field. The date is preceded by a 1/0 presence
   * flag, and its month is the zero-based Calendar month, passed straight back to set.
   */
  protected DeviceRecord(Parcel parcel) {
    super(parcel);
    entries = parcel.createTypedArray(DeviceReading.CREATOR);
    key = parcel.createByteArray();
    name = parcel.readString();
    primary = parcel.readInt();
    secondary = parcel.readInt();
    count = parcel.readInt();
    code = parcel.readInt();
    status = parcel.readInt();
    sequence = parcel.readInt();
    extra = parcel.createByteArray();
    if (parcel.readInt() != 0) {
      int dateYear = parcel.readInt();
      int dateMonth = parcel.readInt();
      int dateDay = parcel.readInt();
      int dateHours = parcel.readInt();
      int dateMinutes = parcel.readInt();
      int dateSeconds = parcel.readInt();
      date = Calendar.getInstance();
      // Without clear(), the milliseconds of the current time would survive, because set only
      // assigns year through second.
      date.clear();
      date.set(dateYear, dateMonth, dateDay, dateHours, dateMinutes, dateSeconds);
    } else {
      date = null;
    }
  }

  /**
   * Builds from an existing link and leaves every reading field at its default until a read method
   * runs.
   */
  protected DeviceRecord(DeviceLink icomm) {
    super(icomm);
  }

  /**
   * Returns the internal array from the last read, or from the Parcel, or null if neither has
   * happened. Callers share it and can see later reads replace it.
   */
  @Override public final Reading[] getReadings() {
    return entries;
  }

  public final byte[] getKey() {
    return key;
  }

  /**
   * Performs a single-frame read that yields 15 daily readings, ordered from the device's date
   * backwards. Unlike the other readers, it declares its checked exceptions instead of tunnelling
   * them through sneakyThrow.
   */
  public final Reading[] readEntries()
      throws CommunicationException, InvalidResponseException, DeviceNotConnectedException,
      DeviceTimeoutException, DeviceBusyException, TransferInterruptedException,
      DeviceDisconnectedException {
    byte[] request = new byte[15];
    request[0] = -96;
    request[3] = 0x1;
    request[4] = 0x30;
    request[5] = 0x0;
    request[6] = 0x60;
    request[7] = 0x0;
    request[8] = 0x70;
    request[9] = 0x1;
    // Bytes 10 to 14 carry the phone's current minute, hour, day, month and two-digit year in BCD,
    // filling the request up to the slot that appendChecksum leaves for the sum.
    writeNowBcd(request, 0xa);
    appendChecksum(request);
    byte[] response = readFrame();
    if (response[15] != 0) {
      throw new InvalidResponseException();
    }
    if (!verifyChecksum(response)) {
      throw new InvalidResponseException();
    }
    // The device sends the five key bytes in reverse order, so index 4 of the response becomes
    // key[0].
    key = new byte[5];
    key[0] = response[4];
    key[1] = response[3];
    key[2] = response[2];
    key[3] = response[1];
    key[4] = response[0];
    // Each byte holds two BCD digits, and the second byte is the higher pair. For bytes 0x34 and
    // 0x12, the value is (34 + 12*100)*100 = 123400. secondary uses the same pairing but is scaled
    // by 10.
    primary =
        (((response[0x5] & 0xf0) / 0x10) * 10 + (response[0x5] & 0xf)
            + (((response[0x6] & 0xf0) / 0x10) * 10 + (response[0x6] & 0xf)) * 100) * 100;
    secondary =
        (((response[0x7] & 0xf0) / 0x10) * 10 + (response[0x7] & 0xf)
            + (((response[0x8] & 0xf0) / 0x10) * 10 + (response[0x8] & 0xf)) * 100) * 10;
    status = response[0xb5] & 0xff;
    // Little-endian 16-bit value: bytes 0x34 then 0x12 give 0x1234 = 4660.
    sequence = (response[0xb6] & 0xff) | (response[0xb7] & 0xff) << 8;
    Calendar baseDate = parseDate(response, 0x9);
    date = (Calendar) baseDate.clone();
    // There are 15 records of 11 bytes from offset 0x10. The last one ends at 0x10 + 14*11 + 10 =
    // 0xb4, just before the status byte at 0xb5.
    entries = new DeviceReading[15];
    for (int dayIndex = 0; dayIndex < entries.length; dayIndex++) {
      int entryOffset = 0x10 + dayIndex * 0xb;
      int feedCount =
          ((response[entryOffset] & 0xf0) / 0x10) * 10 + (response[entryOffset] & 0xf)
              + (((response[entryOffset + 0x1] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x1] & 0xf)) * 100
              + (((response[entryOffset + 0x2] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x2] & 0xf)) * 10000;
      int morningFeedCount =
          ((response[entryOffset + 0x3] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0x3] & 0xf)
              + (((response[entryOffset + 0x4] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x4] & 0xf)) * 100
              + (((response[entryOffset + 0x5] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x5] & 0xf)) * 10000;
      int eveningFeedCount =
          (((response[entryOffset + 0x6] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0x6] & 0xf)
              + (((response[entryOffset + 0x7] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x7] & 0xf)) * 100
              + (((response[entryOffset + 0x8] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x8] & 0xf)) * 10000) * 100;
      int feedVolume =
          (((response[entryOffset + 0x9] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0x9] & 0xf)
              + (((response[entryOffset + 0xa] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0xa] & 0xf)) * 100) * 100;
      // Each entry gets its own clone before baseDate is moved back a day. Index 0 therefore
      // carries the device date, and index 14 carries the date 14 days earlier.
      entries[dayIndex] =
          new DeviceReading((Calendar) baseDate.clone(), feedCount, morningFeedCount,
              eveningFeedCount, feedVolume, -1, -1, -1);
      baseDate.add(Calendar.DATE, -1);
    }
    return entries;
  }

  /**
   * Fetches three 192-byte frames into one 576-byte buffer and decodes 15 fixed 32-byte entries
   * starting at offset 32.
   */
  public final DeviceReading[] readAllEntries() {
    try {
      byte[] request = new byte[15];
      request[0] = 0;
      request[2] = -1;
      request[3] = -1;
      request[4] = 0x17;
      request[5] = 0x70;
      request[6] = 0;
      request[7] = -86;
      writeNowBcd(request, 8);
      byte[] response = new byte[576];
      // The same request is re-sent before each frame. A frame whose first byte is 0x80 aborts the
      // whole read.
      for (int responseIndex = 0; responseIndex < 3; responseIndex++) {
        appendChecksum(request);
        byte[] responseChunk = readFrame();
        HexDump.dump(responseChunk);
        if (responseChunk[0] == -128) {
          throw new InvalidResponseException();
        }
        System.arraycopy(responseChunk, 0, response, responseIndex * 192, 192);
      }
      // The byte at 0x230 must hold 0x7f, and the final sum is then checked over the whole
      // 576-byte buffer rather than each frame.
      if (response[0x230] != 0x7f) {
        throw new InvalidResponseException();
      }
      if (!verifyChecksum(response)) {
        throw new InvalidResponseException();
      }
      // Ten ASCII hex characters become the five key bytes. If the text has an odd length or a
      // non-hex character, key becomes null.
      key = hexToBytes(readAscii(response, 0, 10));
      HexDump.dump(key);
      name = readAscii(response, 16, 16);
      date = (Calendar) parseDateTime(response, 33).clone();
      entries = new DeviceReading[15];
      for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
        int entryOffset = 32 + entryIndex * 32;
        entries[entryIndex] = parseEntry(response, entryOffset);
      }
      return entries;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Accepts 1 to 8 days and sends days - 1 in byte 2. It decodes 24 entries per day using the same
   * layout as readAllEntries.
   */
  public final DeviceReading[] readEntriesFor(int days) {
    try {
      if (days <= 0 || days > 8) {
        throw new IllegalArgumentException();
      }
      byte[] request = new byte[15];
      request[0] = 4;
      request[2] = (byte) (days - 1);
      request[3] = -1;
      request[4] = 0x17;
      request[5] = 0x70;
      request[6] = 0;
      request[7] = -86;
      writeNowBcd(request, 8);
      int entryCount = days * 24;
      // For days = 1, there are 24 entries and (24 + 6) / 6 = 5 frames, giving a 960-byte buffer.
      // The last entry ends at byte 32 + 23*32 + 26 = 794, which is inside the buffer.
      int responseCount = (entryCount + 6) / 6;
      byte[] response = new byte[responseCount * 192];
      for (int responseIndex = 0; responseIndex < responseCount; responseIndex++) {
        appendChecksum(request);
        byte[] responseChunk = readFrame();
        HexDump.dump(responseChunk);
        if (responseChunk[0] == -128) {
          throw new InvalidResponseException();
        }
        System.arraycopy(responseChunk, 0, response, responseIndex * 192, 192);
      }
      // The end marker sits at offset 0xb0 of the last frame. For 5 frames, this is 4*192 + 176 =
      // 944.
      if (response[(responseCount - 1) * 192 + 0xb0] != 0x7f) {
        throw new InvalidResponseException();
      }
      if (!verifyChecksum(response)) {
        throw new InvalidResponseException();
      }
      key = hexToBytes(readAscii(response, 0, 10));
      HexDump.dump(key);
      name = readAscii(response, 16, 16);
      date = (Calendar) parseDateTime(response, 33).clone();
      entries = new DeviceReading[entryCount];
      for (int entryIndex = 0; entryIndex < entries.length; entryIndex++) {
        int entryOffset = 32 + entryIndex * 32;
        entries[entryIndex] = parseEntry(response, entryOffset);
      }
      return entries;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Accepts 10 to 91 days and sends days - 1 as BCD, so 91 becomes 0x90. It skips empty day slots
   * and returns only populated entries, so the array can be shorter than days.
   */
  public final DeviceReading[] readEntriesBy(int days, boolean includeStatus) {
    try {
      if (days < 10 || days > 91) {
        throw new IllegalArgumentException();
      }
      byte[] request = new byte[15];
      request[0] = -80;
      request[1] = toBcd(days - 1);
      if (includeStatus) {
        request[2] = 0x1;
      } else {
        request[2] = 0x0;
      }
      HexDump.dump(request);
      // For days = 10, (10 + 14) / 12 = 2 frames (384 bytes) are read. For days = 91, 8 frames
      // (1536 bytes) cover the last 16-byte slot, which ends at 0x20 + 90*16 + 15 = 1487.
      int responseCount = (days + 14) / 12;
      byte[] response = new byte[responseCount * 192];
      for (int responseIndex = 0; responseIndex < responseCount; responseIndex++) {
        appendChecksum(request);
        byte[] responseChunk = readFrame();
        HexDump.dump(responseChunk);
        // This reader rejects a frame only when its bytes 0 and 2 are both 0xFF. Unlike the other
        // multi-frame readers, it checks no end marker.
        if (responseChunk[0] == -1 && responseChunk[2] == -1) {
          throw new InvalidResponseException();
        }
        System.arraycopy(responseChunk, 0, response, responseIndex * 192, 192);
      }
      if (!verifyChecksum(response)) {
        throw new InvalidResponseException();
      }
      key = new byte[5];
      key[0] = response[4];
      key[1] = response[3];
      key[2] = response[2];
      key[3] = response[1];
      key[4] = response[0];
      HexDump.dump(key);
      extra = new byte[11];
      System.arraycopy(response, 5, extra, 0, 11);
      HexDump.dump(extra);
      count = response[0x10] & 0xff;
      code =
          ((response[0x11] & 0xf0) / 0x10) * 10 + (response[0x11] & 0xf)
              + (((response[0x12] & 0xf0) / 0x10) * 10 + (response[0x12] & 0xf)) * 100;
      primary =
          (((response[0x13] & 0xf0) / 0x10) * 10 + (response[0x13] & 0xf)
              + (((response[0x14] & 0xf0) / 0x10) * 10 + (response[0x14] & 0xf)) * 100) * 100;
      secondary =
          (((response[0x15] & 0xf0) / 0x10) * 10 + (response[0x15] & 0xf)
              + (((response[0x16] & 0xf0) / 0x10) * 10 + (response[0x16] & 0xf)) * 100) * 10;
      status = response[0x1d] & 0xff;
      sequence = (response[0x1e] & 0xff) | (response[0x1f] & 0xff) << 8;
      Calendar baseDate = parseDate(response, 0x17);
      date = (Calendar) baseDate.clone();
      // The first pass counts slots whose first byte is not 0xFF so that the array can be sized
      // exactly. The second pass must apply the same test, or entryIndex would overrun or leave
      // null gaps.
      int populatedEntryCount = 0;
      for (int dayIndex = 0; dayIndex < days; dayIndex++) {
        int entryOffset = 0x20 + dayIndex * 0x10;
        if (response[entryOffset] != -1) {
          populatedEntryCount++;
        }
      }
      entries = new DeviceReading[populatedEntryCount];
      for (int entryIndex = 0, dayIndex = 0; dayIndex < days; dayIndex++) {
        int entryOffset = 0x20 + dayIndex * 0x10;
        if (response[entryOffset] != -1) {
          // The first two BCD bytes give how many days before the device date the slot belongs to.
          // That number is subtracted from a clone, so baseDate itself never moves.
          int daysAgo =
              ((response[entryOffset] & 0xf0) / 0x10) * 10 + (response[entryOffset] & 0xf)
                  + (((response[entryOffset + 0x1] & 0xf0) / 0x10) * 10
                      + (response[entryOffset + 0x1] & 0xf)) * 100;
          int morningFeedCount =
              ((response[entryOffset + 0x2] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0x2] & 0xf)
                  + (((response[entryOffset + 0x3] & 0xf0) / 0x10) * 10
                      + (response[entryOffset + 0x3] & 0xf)) * 100
                  + (((response[entryOffset + 0x4] & 0xf0) / 0x10) * 10
                      + (response[entryOffset + 0x4] & 0xf)) * 10000;
          int eveningFeedCount =
              ((response[entryOffset + 0x5] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0x5] & 0xf)
                  + (((response[entryOffset + 0x6] & 0xf0) / 0x10) * 10
                      + (response[entryOffset + 0x6] & 0xf)) * 100
                  + (((response[entryOffset + 0x7] & 0xf0) / 0x10) * 10
                      + (response[entryOffset + 0x7] & 0xf)) * 10000;
          int morningFeedVolume =
              (((response[entryOffset + 0x8] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0x8] & 0xf) + (((response[entryOffset + 0x9] & 0xf0)
                  / 0x10) * 10 + (response[entryOffset + 0x9] & 0xf)) * 100
                  + (((response[entryOffset + 0xa] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0xa] & 0xf)) * 10000) * 100;
          int eveningFeedVolume =
              (((response[entryOffset + 0xb] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0xb] & 0xf) + (((response[entryOffset + 0xc] & 0xf0)
                  / 0x10) * 10 + (response[entryOffset + 0xc] & 0xf)) * 100
                  + (((response[entryOffset + 0xd] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0xd] & 0xf)) * 10000) * 100;
          int dispenseVolume =
              ((response[entryOffset + 0xe] & 0xf0) / 0x10) * 10 + (response[entryOffset + 0xe]
                  & 0xf) + (((response[entryOffset + 0xf] & 0xf0) / 0x10) * 10
                  + (response[entryOffset + 0xf] & 0xf)) * 100;
          dispenseVolume *= 100;
          Calendar entryDate = (Calendar) baseDate.clone();
          entryDate.add(Calendar.DATE, -(daysAgo));
          // With includeStatus, eveningFeedCount moves from the third constructor argument to the
          // sixth, and the third becomes -1. Otherwise the sixth is -1.
          if (includeStatus) {
            entries[entryIndex++] =
                new DeviceReading(entryDate, morningFeedCount, -1, eveningFeedVolume,
                                  dispenseVolume, eveningFeedCount, morningFeedVolume, -1);
          } else {
            entries[entryIndex++] =
                new DeviceReading(entryDate, morningFeedCount, eveningFeedCount,
                                  eveningFeedVolume, dispenseVolume, -1, morningFeedVolume, -1);
          }
        }
      }
      return entries;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Decodes one 32-byte record. A 7-byte date/time starts at offset+1, and the remaining values
   * are unsigned big-endian 3-byte or 2-byte numbers. For example, bytes 0x00 0x01 0x02 give 258.
   * The third and fourth arguments and the 3-byte value at 0x13 are multiplied by 100.
   */
  private static DeviceReading parseEntry(byte[] data, int offset) {
    Calendar entryDate = parseDateTime(data, offset + 1);
    return new DeviceReading(entryDate,
                             ((data[offset + 0x8] & 0xff) << 16) | ((data[offset + 0x9]
                                 & 0xff) << 8) | (data[offset + 0xa] & 0xff),
                             ((data[offset + 0xb] & 0xff) << 16) | ((data[offset + 0xc]
                                 & 0xff) << 8) | (data[offset + 0xd] & 0xff),
                             (((data[offset + 0x16] & 0xff) << 16) | (
                                 (data[offset + 0x17] & 0xff) << 8) | (data[offset + 0x18]
                                 & 0xff)) * 100,
                             (((data[offset + 0xe] & 0xff) << 8) | (data[offset + 0xf]
                                 & 0xff)) * 100,
                             ((data[offset + 0x10] & 0xff) << 16) | ((data[offset + 0x11]
                                 & 0xff) << 8) | (data[offset + 0x12] & 0xff),
                             (((data[offset + 0x13] & 0xff) << 16) | (
                                 (data[offset + 0x14] & 0xff) << 8) | (data[offset + 0x15]
                                 & 0xff)) * 100,
                             ((data[offset + 0x19] & 0xff) << 8) | (data[offset + 0x1a]
                                 & 0xff));
  }

  /**
   * Stops at maxLen or at the first byte outside 0x20 to 0x7f, whichever comes first. A zero byte
   * therefore ends the string, and a first byte that fails the test yields "".
   */
  private static String readAscii(byte[] data, int offset, int maxLen) {
    int length;
    for (length = 0; length < maxLen
        && (data[offset + length] & 0xff) >= 0x20
        && (data[offset + length] & 0xff) <= 0x7f; length++);
    return new String(data, offset, length);
  }

  /**
   * Converts pairs of hex digits to bytes: "0A1B" gives {0x0A, 0x1B}. It returns null for an odd
   * length or any pair that parseInt rejects, and the empty string gives an empty array.
   */
  private static byte[] hexToBytes(String hex) {
    if (hex.length() % 2 != 0) {
      return null;
    }
    try {
      byte[] bytes = new byte[hex.length() / 2];
      for (int index = 0; index < bytes.length; index++) {
        int pairOffset = index * 2;
        bytes[index] = (byte) Integer.parseInt(hex.substring(pairOffset, pairOffset + 2), 16);
      }
      return bytes;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  // Sends the first 15 bytes followed by their one-byte sum.
  private void appendChecksum(byte[] data)
      throws CommunicationException, DeviceNotConnectedException,
      DeviceTimeoutException, DeviceBusyException, TransferInterruptedException,
      DeviceDisconnectedException {
    // The sum adds bytes as unsigned and wraps modulo 256 when stored in a byte. Bytes past index
    // 14 of data are ignored.
    byte[] paddedData = new byte[16];
    System.arraycopy(data, 0, paddedData, 0, 15);
    byte checksum = 0;
    for (int paddingIndex = 0; paddingIndex < 15; paddingIndex++) {
      checksum += data[paddingIndex] & 0xff;
    }
    paddedData[15] = checksum;
    writePacket(paddedData);
  }

  private byte[] readFrame()
      throws CommunicationException, DeviceNotConnectedException,
      DeviceTimeoutException, DeviceBusyException, TransferInterruptedException,
      DeviceDisconnectedException {
    return readPacket(12);
  }

  /**
   * Adds every byte except the last with byte wraparound and compares the result to the last byte.
   * For multi-frame reads, this covers the entire assembled buffer.
   */
  private static boolean verifyChecksum(byte[] data) {
    byte sum = 0;
    for (int index = 0; index < data.length - 1; index++) {
      sum += data[index];
    }
    return sum == data[data.length - 1];
  }

  /**
   * Works for 0 to 99 only: 59 becomes 0x59. Larger values spill into the high nibble incorrectly.
   */
  private static byte toBcd(int value) {
    return (byte) ((value / 10) << 4 | (value % 10));
  }

  /**
   * Writes five bytes in the same minute, hour, day, month, year order that parseDate reads back.
   * The month is converted from Calendar's zero-based form to 1-based, and the year keeps only its
   * last two digits.
   */
  private static void writeNowBcd(byte[] data, int offset) {
    Calendar now = Calendar.getInstance();
    data[offset] = toBcd(now.get(Calendar.MINUTE));
    data[offset + 1] = toBcd(now.get(Calendar.HOUR_OF_DAY));
    data[offset + 2] = toBcd(now.get(Calendar.DATE));
    data[offset + 3] = toBcd(now.get(Calendar.MONTH) + 1);
    data[offset + 4] = toBcd(now.get(Calendar.YEAR) % 100);
  }

  /**
   * Reads five BCD bytes, from minute at offset up to a two-digit year at offset+4, and adds 2000
   * to the year. Seconds stay zero because of clear().
   */
  private static Calendar parseDate(byte[] data, int offset) {
    Calendar date = Calendar.getInstance();
    date.clear();
    date.set(((data[offset + 4] & 0xf0) / 0x10) * 10 + (data[offset + 4] & 0xf) + 2000,
             (((data[offset + 3] & 0xf0) / 0x10) * 10 + (data[offset + 3] & 0xf)) - 1,
             ((data[offset + 2] & 0xf0) / 0x10) * 10 + (data[offset + 2] & 0xf),
             ((data[offset + 1] & 0xf0) / 0x10) * 10 + (data[offset + 1] & 0xf),
             ((data[offset] & 0xf0) / 0x10) * 10 + (data[offset] & 0xf));
    return date;
  }

  /**
   * Reads plain binary bytes, not BCD. The year is the first byte times 100 plus the second, and
   * the month byte is 1-based, so 1 is stored as Calendar month 0.
   */
  private static Calendar parseDateTime(byte[] data, int offset) {
    Calendar date = Calendar.getInstance();
    date.clear();
    date.set(((data[offset] & 0xff) * 100 + (data[offset + 1] & 0xff)),
             (data[offset + 2] & 0xff) - 1,
             data[offset + 3] & 0xff,
             data[offset + 4] & 0xff,
             data[offset + 5] & 0xff,
             data[offset + 6] & 0xff);
    return date;
  }

  /**
   * The layout must mirror the Parcel constructor: superclass data, entries, key, name, six ints,
   * extra, then a flag and six date parts. Milliseconds and time zone are not written.
   */
  @Override public void writeToParcel(Parcel out, int i) {
    super.writeToParcel(out, i);
    out.writeTypedArray(entries, i);
    out.writeByteArray(key);
    out.writeString(name);
    out.writeInt(primary);
    out.writeInt(secondary);
    out.writeInt(count);
    out.writeInt(code);
    out.writeInt(status);
    out.writeInt(sequence);
    out.writeByteArray(extra);
    if (date != null) {
      out.writeInt(1);
      out.writeInt(date.get(Calendar.YEAR));
      out.writeInt(date.get(Calendar.MONTH));
      out.writeInt(date.get(Calendar.DATE));
      out.writeInt(date.get(Calendar.HOUR_OF_DAY));
      out.writeInt(date.get(Calendar.MINUTE));
      out.writeInt(date.get(Calendar.SECOND));
    } else {
      out.writeInt(0);
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
