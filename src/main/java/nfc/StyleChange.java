package nfc;

/** A change handed to {@link SwitchPadding#update}; its callers read no member of it. */
public class StyleChange {
}
