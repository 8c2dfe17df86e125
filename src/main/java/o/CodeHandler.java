package o;

/** Handles the codes of an o.ProtocolCode; it declares no members. */
class CodeHandler {
}
