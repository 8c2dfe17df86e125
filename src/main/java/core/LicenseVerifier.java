package core;

public interface LicenseVerifier {
  /**
   * Returns true if the license string verifies against the salt and the manufacturer id.
   */
  boolean verify(String str, byte[] salt, byte[] manufacturerUid);
}
