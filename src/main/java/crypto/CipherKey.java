package crypto;

/** A key made by {@link BlockCipherEngine#createKey}. */
interface CipherKey {
}
