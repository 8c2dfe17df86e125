/*
 * Exposes bytes, a label and two flags, with update overloads for state, text, limit and style
 * changes.
 */
package nfc;

public interface SwitchPadding {
    byte[] getBytes();

    String getLabel();

    boolean isActive();

    boolean isReady();

    void update(StateChange stateChange);

    void update(TextChange textChange, boolean flag);

    void update(LimitChange limitChange);

    void update(StyleChange styleChange);
}
