package internal;

/** Key type of a DESFire application's keys, from the key settings byte (bits 6-7). */
public enum KeyType {
    DEFAULT, TYPE_0, TYPE_1, TYPE_2, AES128
}
