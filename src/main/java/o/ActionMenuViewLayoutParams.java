package o;

/** Base of o.setPopupTheme. */
public interface ActionMenuViewLayoutParams {
}
