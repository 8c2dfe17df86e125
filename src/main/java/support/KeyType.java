package support;

/** Key type of a DESFire EV3C application's keys. */
public enum KeyType {
    DEFAULT, TYPE_0, TYPE_1, TYPE_2, AES128
}
