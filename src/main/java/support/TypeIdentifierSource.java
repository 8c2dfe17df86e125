package support;

/** Gives the VC type identifier of a DESFire EV3 PICC configuration. */
public interface TypeIdentifierSource {
    byte getTypeIdentifier();
}
