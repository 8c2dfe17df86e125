package internal;

/** A key of the CMAC calculator. */
public interface CmacKey extends KeyData {
}
