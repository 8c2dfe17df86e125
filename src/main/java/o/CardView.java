/*
 * Wraps a Menu from the base wrap in a MenuWrapper, then applies one action chosen by mode:
 * expand, collapse, set index or set offset.
 */
package o;

public final class CardView extends ViewBase {
    
    /**
     * Mode 1 (expand) is the default, and argument is read only by modes 3 and 4.
     */
    private int mode = 1;
    private int argument = 0;

    public CardView() {
        this((byte) 0);
    }

    private CardView(byte ignored) {}

    @Override
    public final Class targetClass() {
        return MenuWrapper.class;
    }

    @Override
    public final ViewHolder wrap(ViewHolder holder) {
        Menu menu = (Menu) super.wrap(holder);
        if (menu == null) return null;
        // A null from the base wrap yields null, and menus that fail the flag check are returned
        // unwrapped.
        if (!shouldWrap(menu, MenuWrapper.FLAG)) return menu;

        MenuWrapper wrapper = new MenuWrapper(menu);
        try {
            // A mode outside 1 to 4 leaves the new wrapper unchanged.
            switch (mode) {
                case 1: wrapper.expand(); break;
                case 2: wrapper.collapse(); break;
                case 3: wrapper.setIndex(argument); break;
                case 4: wrapper.setOffset(argument); break;
            }
        } catch (MenuException e) {
            // Ignored; the wrapper is returned either way.
        }
        return wrapper;
    }
}
