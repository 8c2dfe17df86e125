/*
 * Holds twenty-two eight-byte constant arrays visible only within package o. The final modifier
 * fixes each reference, but code in the package can still overwrite the bytes themselves.
 */
package o;

final class NtagVersions {
    /**
     * Every array starts 0, 4, 4 and ends with 3, so only indices 3 to 6 differ, and no two arrays
     * hold the same bytes.
     */
    final static byte[] notify = {0, 4, 4, 1, 1, 0, 14, 3};
    final static byte[] onTransact = {0, 4, 4, 1, 1, 0, 11, 3};
    final static byte[] INotificationSideChannelStub = {0, 4, 4, 2, 1, 0, 15, 3};
    final static byte[] INotificationSideChannel = {0, 4, 4, 2, 1, 0, 17, 3};
    final static byte[] access100 = {0, 4, 4, 2, 1, 0, 19, 3};
    final static byte[] asBinder = {0, 4, 4, 1, 1, 0, 15, 3};
    final static byte[] getExtras = {0, 4, 4, 4, 1, 0, 19, 3};
    final static byte[] disconnect = {0, 4, 4, 1, 1, 0, 18, 3};
    final static byte[] INotificationSideChannelStubProxy = {0, 4, 4, 5, 2, 0, 19, 3};
    /**
     * This array, cancel and INotificationSideChannelDefault are the only entries with a nonzero
     * byte at index 5.
     */
    final static byte[] cancelAll = {0, 4, 4, 5, 2, 1, 19, 3};
    final static byte[] readTypedObject = {0, 4, 4, 5, 2, 0, 21, 3};
    final static byte[] cancel = {0, 4, 4, 5, 2, 2, 19, 3};
    final static byte[] INotificationSideChannelDefault = {0, 4, 4, 5, 2, 2, 21, 3};
    final static byte[] asInterface = {0, 4, 4, 1, 2, 0, 11, 3};
    final static byte[] access000 = {0, 4, 4, 2, 2, 0, 11, 3};
    final static byte[] RemoteActionCompatParcelizer = {0, 4, 4, 1, 3, 0, 11, 3};
    final static byte[] INotificationSideChannel_Parcel = {0, 4, 4, 2, 3, 0, 11, 3};
    final static byte[] getInterfaceDescriptor = {0, 4, 4, 2, 3, 0, 15, 3};
    final static byte[] writeTypedObject = {0, 4, 4, 2, 4, 0, 15, 3};
    final static byte[] write = {0, 4, 4, 8, 4, 0, 15, 3};
    final static byte[] IconCompatParcelizer = {0, 4, 4, 2, 5, 0, 16, 3};
    final static byte[] read = {0, 4, 4, 8, 5, 0, 16, 3};
}
