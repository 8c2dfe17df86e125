package support;

import internal.Verifier;

/** Originality signature check of an NTAG 424 DNA ({@link internal.Verifier} under its callers' name). */
public class OriginalityChecker extends Verifier {
}
