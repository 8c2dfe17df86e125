/*
 * Shows a drop-down list of id/label items in a PopupWindow anchored under a view, and reports the
 * id of the clicked item to a listener. The public methods and the framework callbacks pack their
 * arguments into an Object[] and call dispatch, which picks an implementation from the sum of its
 * first two keys. show creates the window and list, measures them and attaches a global-layout
 * listener to the anchor's tree, so later layout passes re-measure and reposition the popup. A
 * click or an outside touch dismisses the window, and hide then clears popupWindow and detaches
 * that listener. The shared state between these steps is the item list, the popupWindow reference,
 * and the size and offset fields written by measurePopup.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvelor.taginfo.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One instance serves as three listeners: the popup's dismiss listener, the list's item-click
 * listener and the anchor tree's global-layout listener. Each callback lands in a static
 * implementation through dispatch.
 */
public final class ListPopupHelper
  implements ViewTreeObserver.OnGlobalLayoutListener, PopupWindow.OnDismissListener, AdapterView.OnItemClickListener
{
  // Rolling counters that drive the parity checks in every implementation method.
  private static int callIndex = 1;
  private static int callSeed = 0;
  /**
   * The popup drops down below this view, and show and hide add and remove the layout listener on
   * this view's ViewTreeObserver.
   */
  private final View anchorView;
  /**
   * anchorX and anchorY are written by measurePopup as the negated left and top background
   * padding. showAsDropDown and update use them as offsets.
   */
  private int anchorX;
  private int anchorY;
  private final Context context;
  /**
   * Adapter rows follow insertion order. Ids are not checked for uniqueness, so findItem returns
   * only the first item with a given id.
   */
  private final ArrayList<Item> items = new ArrayList<>();
  /**
   * Created in createPopup and measured in measurePopup, so it is null until the first show.
   */
  private ListView listView;
  /**
   * Non-null only between show and hide. show, hide, handleGlobalLayout and handleItemClick test
   * it to decide whether the popup is open.
   */
  private PopupWindow popupWindow;
  /**
   * popupHeight and popupWidth are written only by measurePopup and are read when the window is
   * shown or updated.
   */
  private int popupHeight;
  private int popupWidth;
  /**
   * May be null. In that case a click only dismisses the popup.
   */
  private ListPopupHelper.SelectionListener selectionListener;

  // Routes a call to its implementation; the selector is derived from the two keys.
  public static Object dispatch(Object[] args, int i, int i1, int i2) {
    int i3 = ~i1;
    int i4 = ~(i1 | (~i2 | i));
    Object result;
    // Example: layout passes -971693418 and 971693419, which sum to 1 and select measurePopup.
    // onDismiss passes 823749096 and -823749087, which sum to 9 and select hide.
    switch (i * 471 + i1 * 471 + (i | i1) * -470 + (~(~i | i3) | ~(i3 | i2) | i4) * -470
        + (~(i | i3 | i2) | i4) * 470) {
      default:
        result = getContext(args);
        break;
      case 11:
        result = handleGlobalLayout(args);
        break;
      case 10:
        result = createPopup(args);
        break;
      case 9:
        result = hide(args);
        break;
      case 8:
        result = findItem(args);
        break;
      case 7:
        result = setSelectionListenerImpl(args);
        break;
      case 6:
        result = handleItemClick(args);
        break;
      case 5:
        result = show(args);
        break;
      case 4:
        result = removeItemImpl(args);
        break;
      case 3:
        result = addItemImpl(args);
        break;
      case 2:
        result = getItems(args);
        break;
      case 1:
        result = measurePopup(args);
        break;
    }

    return result;
  }

  /**
   * Runs on each layout pass of the anchor's tree while the listener is attached. It keeps the
   * open popup sized and placed to match the current layout.
   */
  private static Object handleGlobalLayout(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int seed = callSeed;
    int i1 = (seed | 0x49) << 1;
    int i2 = -(seed ^ 0x49);
    int i3 = (i1 & i2) + (i1 | i2);
    callIndex = i3 % 128;

    // The labelled block exits early with null when no popup is open, so layout passes that arrive
    // after hide do nothing.
    label64: {
      if (i3 % 2 == 0) {
        PopupWindow popup = helper.popupWindow;
        int i4 = 94 / 0;
        if (popup != null) {
          break label64;
        }
      } else if (helper.popupWindow != null) {
        break label64;
      }

      seed += 45;
      callIndex = seed % 128;
      if (seed % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return null;
    }

    // Re-measures first (the key sum is 1, so this calls measurePopup), so the offsets and sizes
    // read below reflect the current available height.
    dispatch(new Object[]{helper}, -971693418, 971693419, System.identityHashCode(helper));
    PopupWindow popup = helper.popupWindow;
    View anchor = helper.anchorView;
    int seed1 = callSeed;
    int i4 = (seed1 & ~0x33 | ~seed1 & 0x33) + ((seed1 & 0x33) << 1);
    callIndex = i4 % 128;
    int x;
    int y;
    int width;
    if (i4 % 2 == 0) {
      x = helper.anchorX;
      y = helper.anchorY;
      width = helper.popupWidth;
      int i7 = 88 / 0;
    } else {
      x = helper.anchorX;
      y = helper.anchorY;
      width = helper.popupWidth;
    }
    int i7 = (seed1 ^ 0xa) + ((seed1 & 0xa) << 1) - 1;
    callIndex = i7 % 128;
    if (i7 % 2 == 0) {
      popup.update(anchor, x, y, width, helper.popupHeight);
      throw null;
    }
    // Moves and resizes the already-showing window in place, using the same anchor and offsets
    // that show used.
    popup.update(anchor, x, y, width, helper.popupHeight);
    int index = callIndex;
    int i8 = ((index | 0x53) << 1) - (index ^ 0x53);
    callSeed = i8 % 128;
    int i9 = i8 % 2;
    return null;
  }

  /**
   * Invoked through onDismiss. It does not dismiss the window itself; it only resets state after
   * the window has gone away.
   */
  private static Object hide(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int seed = callSeed;
    int i1 = -2 - ~(((seed | 0x30) << 1) - (seed ^ 0x30));
    callIndex = i1 % 128;
    int i2 = i1 % 2;
    // A second dismiss, or a dismiss with no popup, returns here and changes nothing.
    if (helper.popupWindow == null) {
      int i3 = (seed & 0x2a) + (seed | 0x2a) - 1;
      callIndex = i3 % 128;
      if (i3 % 2 == 0) {
        throw null;
      }
      return null;
    }
    // Clearing the reference first means a layout pass that arrives during teardown hits the early
    // return in handleGlobalLayout.
    helper.popupWindow = null;
    ViewTreeObserver observer = helper.anchorView.getViewTreeObserver();
    if (observer != null) {
      int index = callIndex;
      int i3 = index & 0x5f;
      int i4 = -(-(index | 0x5f));
      int i5 = (i3 & i4) + (i4 | i3);
      callSeed = i5 % 128;
      int i6 = i5 % 2;
      // Calling remove on an observer that is no longer alive throws IllegalStateException, so the
      // listener is detached only from a live observer.
      if (observer.isAlive()) {
        int index1 = callIndex;
        int i7 = index1 & 0x4f;
        int i8 = -(-(index1 ^ 0x4f | i7));
        int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
        callSeed = i9 % 128;
        int i10 = i9 % 2;
        observer.removeGlobalOnLayoutListener(helper);
        if (i10 != 0) {
          ((Object) null).hashCode();
          throw null;
        }
      }
    }
    int i3 = callSeed + 6;
    int i4 = ~i3 + (i3 << 1);
    callIndex = i4 % 128;
    int i5 = i4 % 2;
    return null;
  }

  /**
   * Runs when a row is tapped. It closes the popup and then forwards the tapped item's id.
   */
  private static Object handleItemClick(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    AdapterView<?> parent = (AdapterView<?>) args[1];
    View view = (View) args[2];
    ((Number) args[3]).intValue();
    long id = ((Number) args[4]).longValue();
    int i = 2 % 2;
    int seed = callSeed;
    int i1 = (seed & 0x38) + (seed | 0x38);
    int i2 = ~i1 + (i1 << 1);
    int i3 = i2 % 128;
    callIndex = i3;
    if (i2 % 2 == 0) {
      PopupWindow popup = helper.popupWindow;
      throw null;
    }
    PopupWindow popup = helper.popupWindow;
    // A click that arrives when no popup is open is ignored.
    if (popup == null) {
      int i4 = (i3 ^ 0x76) + ((i3 & 0x76) << 1) - 1;
      callSeed = i4 % 128;
      if (i4 % 2 != 0) {
        int i5 = 37 / 0;
      }
      return null;
    }
    // Dismissing raises the window's onDismiss, which routes to hide and resets the popup state.
    popup.dismiss();
    SelectionListener listener = helper.selectionListener;
    if (listener != null) {
      int index = callIndex;
      int i4 = (index ^ 0x79) + ((index & 0x79) << 1);
      callSeed = i4 % 128;
      int i5 = i4 % 2;
      // Narrows the long id back to int. For example, an item added with id 42 reaches the
      // listener as 42. The boolean that onSelect returns is ignored.
      listener.onSelect((int) id);
      int seed1 = callSeed;
      int i6 = -2 - ~((seed1 ^ 0xe) + ((seed1 & 0xe) << 1));
      callIndex = i6 % 128;
      int i7 = i6 % 2;
    }
    int i4 = -2 - ~(callSeed + 24);
    callIndex = i4 % 128;
    int i5 = i4 % 2;
    return null;
  }

  /**
   * Only stores references. No window or list exists until show is called.
   */
  public ListPopupHelper(Context context, View anchorView) {
    this.context = context;
    this.anchorView = anchorView;
  }

  /**
   * Replaces any earlier listener. Passing null turns selection reports off.
   */
  private static Object setSelectionListenerImpl(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    ListPopupHelper.SelectionListener listener = (ListPopupHelper.SelectionListener) args[1];
    int i = 2 % 2;
    int index = callIndex;
    int i1 = index & 0x2f;
    int i2 = ~i1 & (index | 0x2f);
    int i3 = -(-(i1 << 1));
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    callSeed = i4 % 128;
    int i5 = i4 % 2;
    helper.selectionListener = listener;
    int i6 = (index ^ 0x49) - ~((index & 0x49) << 1) - 1;
    callSeed = i6 % 128;
    int i7 = i6 % 2;
    return null;
  }

  /**
   * Appends a new Item to the end of the list, so it becomes the last row the adapter reports.
   */
  private static Object addItemImpl(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int id = ((Number) args[1]).intValue();
    String label = (String) args[2];
    int i = 2 % 2;
    // The list never holds null, because each entry is a freshly built Item.
    helper.items.add(new Item(id, label));
    int index = callIndex;
    int i1 = (index ^ 0x68) + ((index & 0x68) << 1) - 1;
    callSeed = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = 34 / 0;
    }
    int i2 = (index ^ 0x62) + ((index & 0x62) << 1) - 1;
    callSeed = i2 % 128;
    if (i2 % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return null;
  }

  /**
   * Removes the first item whose id is R.id.toggle_selection. The lookup key sum is 8, so this
   * calls findItem.
   */
  private static Object removeItemImpl(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int i1 = callSeed + 69;
    callIndex = i1 % 128;
    if (i1 % 2 == 0) {
      helper.items.remove((Item) dispatch(new Object[]{helper,
          Integer.valueOf(R.id.toggle_selection)}, -422194005, 422194013, R.id.toggle_selection));
      ((Object) null).hashCode();
      throw null;
    }
    // When no such item exists, findItem yields null. remove(null) then removes nothing, because
    // the list contains no nulls.
    helper.items.remove((Item) dispatch(new Object[]{helper,
        Integer.valueOf(R.id.toggle_selection)}, -422194005, 422194013, R.id.toggle_selection));
    return null;
  }

  /**
   * Opens the popup once. Calls made while it is already open return early.
   */
  private static Object show(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int seed = callSeed;
    int i1 = (seed & ~0x19 | ~seed & 0x19) + ((seed & 0x19) << 1);
    callIndex = i1 % 128;
    int i2 = i1 % 2;
    if (helper.popupWindow != null) {
      int i3 = (seed ^ 0x37) + ((seed & 0x37) << 1);
      callIndex = i3 % 128;
      int i4 = i3 % 2;
      return null;
    }
    // The layout listener is attached before the window exists. This is harmless because
    // handleGlobalLayout ignores passes while popupWindow is null.
    helper.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(helper);
    // The key sum is 10, which selects createPopup. That call builds the window and sets listView,
    // but leaves popupWindow for this method to assign.
    PopupWindow window = (PopupWindow) dispatch(new Object[]{helper}, -1648808095, 1648808105,
        System.identityHashCode(helper));
    int index = callIndex;
    int i3 = ((index ^ 3 | index & 3) << 1) - ~-(~index & 3 | index & ~3) - 1;
    callSeed = i3 % 128;
    int i4 = i3 % 2;
    // Must be assigned before measuring, because measurePopup reads the background and the maximum
    // available height from popupWindow.
    helper.popupWindow = window;
    // The key sum is 1, which selects measurePopup. That call fills popupWidth, popupHeight,
    // anchorX and anchorY, which are used on the next lines.
    dispatch(new Object[]{helper}, -971693418, 971693419, System.identityHashCode(helper));
    PopupWindow popup = helper.popupWindow;
    int width = helper.popupWidth;
    int index1 = callIndex;
    int i6 = index1 & ~0x7b | ~index1 & 0x7b;
    int i7 = (index1 & 0x7b) << 1;
    int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
    callSeed = i8 % 128;
    int i9 = i8 % 2;
    popup.setWidth(width);
    helper.popupWindow.setHeight(helper.popupHeight);
    int seed1 = callSeed;
    int i10 = seed1 & 0x5f;
    int i11 = i10 + (seed1 ^ 0x5f | i10);
    callIndex = i11 % 128;
    int i12 = i11 % 2;
    PopupWindow popup1 = helper.popupWindow;
    if (i12 != 0) {
      // The offsets cancel the background padding, so the list content lines up with the anchor's
      // bottom-left corner.
      popup1.showAsDropDown(helper.anchorView, helper.anchorX, helper.anchorY);
      int i13 = callIndex + 3;
      callSeed = i13 % 128;
      int i14 = i13 % 2;
      return null;
    }
    View anchor = helper.anchorView;
    int x = helper.anchorX;
    int y = helper.anchorY;
    ((Object) null).hashCode();
    throw null;
  }

  // Sizes the popup from the list's measured content and the room next to the anchor.
  private static Object measurePopup(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    // The padding of the window's background drawable feeds both the size bound and the offsets
    // below.
    Rect rect = new Rect();
    helper.popupWindow.getBackground().getPadding(rect);
    // Gives the height available below (or above) the anchor on screen. It is combined with the
    // negated top and bottom padding to form the bound i74.
    int maxAvailableHeight = helper.popupWindow.getMaxAvailableHeight(helper.anchorView);
    int i1 = -rect.top;
    int identityHashCode = System.identityHashCode(helper);
    int i2 = i1 * 450;
    int seed = callSeed;
    int i3 = seed ^ 0x23;
    int i4 = ((seed & 0x23 | i3) << 1) - i3;
    callIndex = i4 % 128;
    int i5 = i4 % 2;
    int i6 = -(-(-448 * maxAvailableHeight));
    int i7 = i2 ^ i6;
    int i8 = (i2 & i6 | i7) << 1;
    int i9 = -i7;
    int i10 = ~i1;
    int i11 = ~maxAvailableHeight;
    int i12 = i10 & i11 | maxAvailableHeight & i1;
    int i13 = i10 & maxAvailableHeight;
    int i14 = ~(i12 & i13 | i12 ^ i13);
    int i15 = ~maxAvailableHeight;
    int i16 = i15 & i1 | i15 ^ i1;
    int i17 = ~(i16 & identityHashCode | i16 ^ identityHashCode);
    int i18 = i14 ^ i17;
    int i19 = i14 & i17;
    int i20 = (i8 ^ i9) + ((i8 & i9) << 1) - ~-(-((i19 & i18 | i18 ^ i19) * 449)) - 1;
    int i21 = ~i13 & (i10 | maxAvailableHeight);
    int i22 = ~(i21 & i13 | i21 ^ i13) * -1347;
    int i23 = i10 & i11 | maxAvailableHeight & i1;
    int i24 = i10 & maxAvailableHeight;
    int i25 = i24 & i23 | i23 ^ i24;
    int i26 = (identityHashCode | ~identityHashCode) & ~identityHashCode;
    int i27 = (seed ^ 0x49) + ((seed & 0x49) << 1);
    callIndex = i27 % 128;
    int i28 = i27 % 2;
    int i29 = maxAvailableHeight & i26 | ~i26 & i11;
    int i30 = i26 & i11;
    int i31 = i29 & i30 | i29 ^ i30;
    int i32 = (i20 ^ i22) + ((i20 & i22) << 1)
        - ~(449 * (~(i31 & i1 | (~i1 & i31 | ~i31 & i1)) | (i25 | ~i25) & ~i25)) - 1;
    int i33 = -rect.bottom;
    int identityHashCode1 = System.identityHashCode(helper);
    int i34 = i33 * -129;
    int i35 = i32 * 131;
    int i36 = i34 & i35;
    int i37 = (i34 | i35) & ~i36;
    int i38 = -(-(i36 << 1));
    int i39 = ((i37 | i38) << 1) - (i37 ^ i38);
    int i40 = ~i32;
    int i41 = ~identityHashCode1;
    int i42 = ~identityHashCode1 & (i41 | identityHashCode1);
    int i43 = i40 & i42 | i40 ^ i42;
    int i44 = i43 & i33;
    int i45 = (i43 | i33) & ~i44;
    int i46 = ~i33;
    int i47 = -(-(~(i45 & i44 | i45 ^ i44) * 130));
    int i48 = i39 ^ i47;
    int i49 = ((i47 & i39 | i48) << 1) - i48;
    int seed1 = callSeed;
    int i50 = seed1 & 0x77;
    int i51 = (seed1 ^ 0x77 | i50) << 1;
    int i52 = -((seed1 | 0x77) & ~i50);
    int i53 = ((i51 | i52) << 1) - (i52 ^ i51);
    callIndex = i53 % 128;
    int i54 = i53 % 2;
    int i55 = ~i32;
    int i56 = i55 & i33;
    int i57 = ~i56 & (i55 | i33);
    int i58 = -260 * ~(i56 & i57 | i57 ^ i56);
    int i59 = i49 | i58;
    int i60 = (i59 << 1) - ~-(~(i49 & i58) & i59) - 1;
    int i61 = i46 ^ i32;
    int i62 = i46 & i32;
    int i63 = i61 & i62 | i61 ^ i62;
    int i64 = (i63 | ~i63) & ~i63;
    int i65 = i33 & i55 | i55 ^ i33;
    int i66 = i65 & identityHashCode1 | (i65 & i41 | ~i65 & identityHashCode1);
    int i67 = (i66 | ~i66) & ~i66;
    int i68 = i64 ^ i67;
    int i69 = i67 & i64;
    int i70 = -(-((i69 & i68 | i68 ^ i69) * 130));
    int i71 = i60 & i70;
    int i72 = (i70 | i60) & ~i71;
    int i73 = -(-(i71 << 1));
    int i74 = ((i72 | i73) << 1) - (i72 ^ i73);
    // Width is measured unconstrained, while height is bounded by i74 in AT_MOST mode, so a long
    // list reports at most i74 pixels.
    helper.listView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
        View.MeasureSpec.makeMeasureSpec(i74, Integer.MIN_VALUE));
    int index = callIndex;
    int i75 = index & ~0x6b | ~index & 0x6b;
    int i76 = -(-((index & 0x6b) << 1));
    int i77 = (i75 ^ i76) + ((i76 & i75) << 1);
    callSeed = i77 % 128;
    int i78 = i77 % 2;
    int measuredWidth = helper.listView.getMeasuredWidth();
    int top = rect.top;
    int identityHashCode2 = System.identityHashCode(helper);
    int i79 = top * 141;
    int i80 = -(-(measuredWidth * -279));
    int i81 = (~i80 & i79 | ~i79 & i80) - ~-(-((i79 & i80) << 1)) - 1;
    int i82 = measuredWidth & identityHashCode2;
    int i83 = ~identityHashCode2;
    int i84 = -(-((i82 | ~i82 & (measuredWidth | identityHashCode2)) * 140));
    int i85 = (i81 ^ i84) - ~((i84 & i81) << 1) - 1;
    int i86 = ~top;
    int i87 = ~measuredWidth;
    int i88 = ~(i86 & i87 | measuredWidth & top | i86 & measuredWidth);
    int seed2 = callSeed;
    int i89 = (seed2 ^ 0x19) + ((seed2 & 0x19) << 1);
    callIndex = i89 % 128;
    int i90 = i89 % 2;
    int i91 = ~(i83 ^ measuredWidth | i83 & measuredWidth);
    int i92 = i88 ^ i91;
    int i93 = i88 & i91;
    int i94 = -280 * (i93 & i92 | i92 ^ i93);
    int i95 = ((i85 | i94) << 1) - (i85 ^ i94);
    int i96 = ~measuredWidth & (i87 | measuredWidth);
    int i97 = i96 & top | (i96 & i86 | ~i96 & top);
    int i98 = ~identityHashCode2 & (i83 | identityHashCode2);
    int i99 = i98 & top;
    int i100 = (i98 | top) & ~i99;
    int i101 = (i97 | ~i97) & ~i97 | ~(i100 & i99 | i100 ^ i99);
    int i102 = (top | i86) & ~top;
    int i103 = i102 & measuredWidth;
    int i104 = (measuredWidth | i102) & ~i103;
    int i105 = i104 & i103 | i104 ^ i103;
    int i106 = i105 & identityHashCode2;
    int i107 = (i105 | identityHashCode2) & ~i106 | i106;
    int i108 = (i107 | ~i107) & ~i107;
    int i109 = i95 + (i108 & i101 | i101 ^ i108) * 140;
    int bottom = rect.bottom;
    int identityHashCode3 = System.identityHashCode(helper);
    int seed3 = callSeed;
    int i110 = -2 - ~(((seed3 | 0x5e) << 1) - (seed3 ^ 0x5e));
    int i111 = i110 % 128;
    callIndex = i111;
    int i112 = i110 % 2;
    int i113 = bottom * 829;
    int i114 = i109 * 829;
    int i115 = (i113 & i114) + (i113 | i114);
    int i116 = ~bottom;
    int i117 = ~i109;
    int i118 = i116 & i109 | i117 & bottom;
    int i119 = i116 & i117;
    int i120 = ~(i118 & i119 | i118 ^ i119);
    int i121 = ~identityHashCode3;
    int i122 = i116 & i121 | bottom & identityHashCode3;
    int i123 = i121 & bottom;
    int i124 = i122 & i123 | i122 ^ i123;
    int i125 = i117 & i124 | ~i124 & i109;
    int i126 = i124 & i109;
    int i127 = ~(i126 & i125 | i125 ^ i126);
    int i128 = i120 & i127;
    int i129 = (i127 | i120) & ~i128;
    int i130 = (i129 & i128 | i129 ^ i128) * -828;
    int i131 = bottom & i109;
    int i132 = (bottom | i109) & ~i131;
    int i133 = i132 | i131;
    int i134 = ~identityHashCode3;
    int i135 = i133 & i134;
    int i136 = (i134 | i133) & ~i135;
    int i137 = (i115 & i130) + (i130 | i115) - ~((i136 & i135 | i136 ^ i135) * -828) - 1;
    int i138 = i111 & 0x4b;
    int i139 = i111 | 0x4b;
    int i140 = ((i138 | i139) << 1) - (i138 ^ i139);
    callSeed = i140 % 128;
    int i141 = i140 % 2;
    int i142 = 828 * ~(i132 & i131 | i132 ^ i131);
    int i143 = ~i142 & i137 | ~i137 & i142;
    int i144 = (i142 & i137) << 1;
    // The width is derived from the list's measured width together with padding values from rect
    // and the helper's identity hash.
    helper.popupWidth = (i143 & i144) + (i143 | i144);
    int i145 = helper.listView.getMeasuredHeight() + rect.left;
    int right = rect.right;
    int i146 = i145 & right;
    int i147 = i145 ^ right | i146;
    // The masked expression equals i145 + right, so the height is the measured list height plus
    // left and right padding, capped at i74. Example: measured height 300, padding 4 and 4, and
    // i74 of 250 give a popupHeight of 250.
    helper.popupHeight = Math.min(i74, (i146 & i147) + (i147 | i146));
    // The offsets are the negated padding, so a padded background is shifted up and left by its
    // padding.
    helper.anchorX = -rect.left;
    helper.anchorY = -rect.top;
    int index1 = callIndex;
    int i148 = index1 & 0x1f;
    int i149 = -(-(index1 ^ 0x1f | i148));
    int i150 = (i148 ^ i149) + ((i149 & i148) << 1);
    callSeed = i150 % 128;
    if (i150 % 2 != 0) {
      int i151 = 93 / 0;
    }
    return null;
  }

  /**
   * Builds a new window each time it is called, with an opaque black background, a new
   * drop-down-styled ListView and an adapter bound to this helper.
   */
  private static Object createPopup(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    PopupWindow window = new PopupWindow(helper.context);
    // Routes every dismissal, whether from a click, an outside touch or a back press, into hide.
    window.setOnDismissListener(helper);
    window.setBackgroundDrawable(new ColorDrawable(-16777216));
    ListView view = new ListView(helper.context, null, android.R.attr.dropDownListViewStyle);
    helper.listView = view;
    // The byte-argument constructor creates the adapter on this helper, so the rows read this
    // helper's item list.
    ItemAdapter adapter = helper.new ItemAdapter((byte) 0);
    int seed = callSeed;
    int i1 = seed ^ 0x4b;
    int i2 = (seed & 0x4b | i1) << 1;
    int i3 = -i1;
    int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
    callIndex = i4 % 128;
    if (i4 % 2 == 0) {
      view.setAdapter(adapter);
      helper.listView.setOnItemClickListener(helper);
      ((Object) null).hashCode();
      throw null;
    }
    view.setAdapter(adapter);
    helper.listView.setOnItemClickListener(helper);
    // Focusable together with outside-touchable (with a background set) lets a touch outside the
    // popup or the back key dismiss it.
    window.setContentView(helper.listView);
    window.setFocusable(true);
    int seed1 = callSeed;
    int i5 = seed1 & ~0x47 | ~seed1 & 0x47;
    int i6 = (seed1 & 0x47) << 1;
    int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
    callIndex = i7 % 128;
    int i8 = i7 % 2;
    window.setOutsideTouchable(true);
    int seed2 = callSeed;
    int i9 = (seed2 & ~0x5f | ~seed2 & 0x5f) - ~-(-((seed2 & 0x5f) << 1)) - 1;
    callIndex = i9 % 128;
    if (i9 % 2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    // The window is returned but not stored. show assigns it to popupWindow.
    return window;
  }

  /**
   * Searches the items linearly in insertion order and compares by id only.
   */
  private static Object findItem(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int id = ((Number) args[1]).intValue();
    int i = 2 % 2;
    int seed = callSeed;
    int i1 = (seed ^ 0x7a) + ((seed & 0x7a) << 1) - 1;
    callIndex = i1 % 128;
    Iterator<Item> iterator;
    if (i1 % 2 == 0) {
      iterator = helper.items.iterator();
      int i2 = 56 / 0;
    } else {
      iterator = helper.items.iterator();
    }
    int index = callIndex;
    int i2 = (index & 0x22) + (index | 0x22);
    int i3 = ~i2 + (i2 << 1);
    callSeed = i3 % 128;
    int i4 = i3 % 2;
    while (iterator.hasNext()) {
      int index1 = callIndex;
      int i5 = index1 & ~0x69 | ~index1 & 0x69;
      int i6 = -(-((index1 & 0x69) << 1));
      int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
      callSeed = i7 % 128;
      if (i7 % 2 != 0) {
        int itemId = iterator.next().id;
        throw null;
      }
      Item item = iterator.next();
      int itemId = item.id;
      int seed1 = callSeed;
      int i8 = seed1 | 0x11;
      int i9 = i8 << 1;
      int i10 = -(i8 & ~(seed1 & 0x11));
      int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
      callIndex = i11 % 128;
      int i12 = i11 % 2;
      // Returns at the first match, so a duplicate id added later is never found.
      if (itemId == id) {
        int i13 = (seed1 & 0x4c) + (seed1 | 0x4c) - 1;
        int i14 = i13 % 128;
        callIndex = i14;
        int i15 = i13 % 2;
        int i16 = i14 & ~0x53 | ~i14 & 0x53;
        int i17 = (i14 & 0x53) << 1;
        int i18 = (i16 & i17) + (i16 | i17);
        callSeed = i18 % 128;
        int i19 = i18 % 2;
        return item;
      }
    }
    int seed1 = callSeed;
    int i5 = seed1 & 0x59;
    int i6 = ((seed1 | 0x59) & ~i5) + (i5 << 1);
    callIndex = i6 % 128;
    if (i6 % 2 == 0) {
      int i7 = 53 / 0;
    }
    // A null result means no item has the id. Callers such as getItem pass that null on.
    return null;
  }

  /**
   * Returns the live item list, not a copy. The adapter reads sizes and rows through it, so adds
   * and removes show up in its next reads.
   */
  private static Object getItems(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int index = callIndex;
    int i1 = (index & 6) + (index | 6) - 1;
    int i2 = i1 % 128;
    callSeed = i2;
    int i3 = i1 % 2;
    ArrayList<Item> list = helper.items;
    if (i3 != 0) {
      throw null;
    }
    int i4 = ((i2 | 0x43) << 1) - (i2 ^ 0x43);
    callIndex = i4 % 128;
    if (i4 % 2 == 0) {
      int i5 = 9 / 0;
    }
    return list;
  }

  // Returns the context after a time-derived consistency check.
  private static Object getContext(Object[] args) {
    ListPopupHelper helper = (ListPopupHelper) args[0];
    int i = 2 % 2;
    int i1 = callSeed + 65;
    callIndex = i1 % 128;
    int i2 = i1 % 2;
    // The returned context is the one given to the constructor. The adapter uses it to inflate row
    // views.
    Context context = helper.context;
    if (i2 == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int i3 = (int) System.currentTimeMillis();
    int i4 = 0xc417ad44 & i3 | 0xc417ad44 ^ i3;
    int i5 = ~i4;
    int i6 = 0x792fd60b & i5;
    int i7 = ((0x792fd60b | i5) & ~i6 | i6) * -658;
    int i8 = 0x2afe904d & i7;
    int i9 = -(-(i7 ^ 0x2afe904d | i8));
    int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
    int i11 = i10 & 0xe9a2e046;
    int i12 = -(-(0xe9a2e046 ^ i10 | i11));
    int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
    int i14 = (i4 | ~i4) & i5;
    int i15 = ~i14 & 0x3928520b | 0xc6d7adf4 & i14;
    int i16 = i14 & 0x3928520b;
    int i17 = -(-((i16 & i15 | i15 ^ i16) * 658));
    int i18 = i13 & i17;
    int i19 = i18 + (i17 ^ i13 | i18);
    int i20 = (int) System.currentTimeMillis();
    int i21 = ~i20;
    int i22 = ~i20;
    int i23 = (i22 | i20) & i21;
    int i24 = ~i23 & 0xa5ded28f | i23 & 0x5a212d70;
    int i25 = i23 & 0xa5ded28f;
    int i26 = ~(i25 & i24 | i24 ^ i25);
    int i27 = 0xda47e67d & i20;
    int i28 = ~(i27 | ~i27 & (0xda47e67d | i20));
    int i29 = i26 & i28;
    int i30 = (i26 | i28) & ~i29;
    int i31 = (i30 & i29 | i30 ^ i29) * 1900;
    int i32 = 0xf8c00e6 & i31;
    int i33 = (i31 | 0xf8c00e6) & ~i32;
    int i34 = -(-(i32 << 1));
    int i35 = (i33 & i34) + (i33 | i34);
    int i36 = i20 ^ 0xda47e67d;
    int i37 = i22 & 0x25b81982;
    int i38 = ~(i36 & i37 | i36 ^ i37);
    int i39 = 0x5a212d70 & i20;
    int i40 = ~i39 & (0x5a212d70 | i20);
    int i41 = i39 & i40 | i40 ^ i39;
    int i42 = (i41 | ~i41) & ~i41;
    int i43 = i38 ^ i42;
    int i44 = i38 & i42;
    int i45 = (i44 & i43 | i43 ^ i44) * -950;
    int i46 = i35 & i45;
    int i47 = i45 ^ i35 | i46;
    int i48 = (i46 ^ i47) + ((i47 & i46) << 1);
    int i49 = i21 & 0xa5ded28f | 0x5a212d70 & i20;
    int i50 = i21 & 0x5a212d70;
    int i51 = i50 & i49 | i49 ^ i50;
    int i52 = ~i51;
    int i53 = i20 & 0x25b81982 | (i37 | 0xda47e67d & i20);
    int i54 = ~i53;
    int i55 = i53 & i52 | i51 & i54;
    int i56 = i52 & i54;
    int i57 = -(-((i55 & i56 | i55 ^ i56) * 950));
    int i58 = (i48 | i57) << 1;
    int i59 = -(i57 & ~i48 | ~i57 & i48);
    if (i19 > (i58 ^ i59) + ((i59 & i58) << 1)) {
      ((Object) null).hashCode();
      throw null;
    }
    return context;
  }

  /**
   * Re-measures the popup. The key sum is 1, which selects measurePopup.
   */
  private void layout() {
    dispatch(new Object[]{this}, -971693418, 971693419, System.identityHashCode(this));
  }

  public final void addItem(int id, String label) {
    // The key sum is 3, which selects addItemImpl. The id passed as the third key has no effect on
    // the selection.
    dispatch(new Object[]{this, Integer.valueOf(id), label}, -1458435578, 1458435581, id);
  }

  public final void removeToggleSelection() {
    // The key sum is 4, which selects removeItemImpl.
    dispatch(new Object[]{this}, -816740206, 816740210, System.identityHashCode(this));
  }

  public final Item getItem(int id) {
    // The key sum is 8, which selects findItem. The result is null when no item has this id.
    return (Item) dispatch(new Object[]{this, Integer.valueOf(id)}, -422194005, 422194013, id);
  }

  private PopupWindow createPopupWindow() {
    // The key sum is 10, which selects createPopup.
    return (PopupWindow) dispatch(new Object[]{this}, -1648808095, 1648808105, System.identityHashCode(this));
  }

  public final void show() {
    // The key sum is 5, which selects show.
    dispatch(new Object[]{this}, -472569348, 472569353, System.identityHashCode(this));
  }

  @Override
  public final void onDismiss() {
    // The key sum is 9, which selects hide. PopupWindow calls this after the window closes.
    dispatch(new Object[]{this}, 823749096, -823749087, System.identityHashCode(this));
  }

  @Override
  public final void onGlobalLayout() {
    // The key sum is 11, which selects handleGlobalLayout.
    dispatch(new Object[]{this}, -1884343481, 1884343492, System.identityHashCode(this));
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The key sum is 6, which selects handleItemClick. The position is used only as the ignored
    // third key.
    dispatch(new Object[]{this, parent, view, Integer.valueOf(position), Long.valueOf(id)}, 1042720987, -1042720981,
        position);
  }

  public final void setSelectionListener(ListPopupHelper.SelectionListener listener) {
    // The key sum is 7, which selects setSelectionListenerImpl.
    dispatch(new Object[]{this, listener}, -30711231, 30711238, System.identityHashCode(this));
  }

  static ArrayList access$3600(ListPopupHelper helper) {
    // Static accessor for the adapter. The key sum is 2, which selects getItems, and the
    // time-based third key cannot change that choice.
    return (ArrayList) dispatch(new Object[]{helper}, -1970754993, 1970754995, (int) System.currentTimeMillis());
  }

  static Context access$3700(ListPopupHelper helper) {
    // The key sum is 0, which falls to the default case, getContext.
    return (Context) dispatch(new Object[]{helper}, -184149973, 184149973, (int) System.currentTimeMillis());
  }

  /**
   * One row of the popup. The id is fixed at construction, while the label can be changed with
   * setLabel.
   */
  public static final class Item {
    private static int callIndex = 1;
    private static int callSeed = 0;
    public final int id;
    public String label;

    /**
     * Ignores all three keys and always sets the label.
     */
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
      return setLabelImpl(args);
    }

    public Item(int id, String label) {
      this.id = id;
      this.label = label;
    }

    private static Object setLabelImpl(Object[] args) {
      Item item = (Item) args[0];
      String label = (String) args[1];
      int i = 2 % 2;
      int seed = callSeed;
      int i1 = seed ^ 0x73;
      int i2 = -(-((seed & 0x73) << 1));
      int i3 = (i1 & i2) + (i2 | i1);
      callIndex = i3 % 128;
      int i4 = i3 % 2;
      // A label changed while the popup is open appears in the list when getView next binds that
      // row.
      item.label = label;
      if (i4 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return null;
    }

    public final void setLabel(String label) {
      dispatch(new Object[]{this, label}, -445189714, 445189714, System.identityHashCode(this));
    }
  }

  /**
   * Adapts the owner's item list to the ListView. Each override forwards to a static
   * implementation through this class's own dispatch.
   */
  final class ItemAdapter extends BaseAdapter {
    private static int callIndex = 1;
    private static int callSeed = 0;
    private ListPopupHelper owner;

    /**
     * As in the outer class, the bitwise terms reduce so that the selector equals i + i1 and i2
     * has no effect. For example, getView's keys sum to 1 and getCount's keys sum to 0, which
     * selects the default case.
     */
    public static Object dispatch(Object[] args, int i, int i1, int i2) {
      int i3 = ~i1;
      int i4 = i3 | ~i2;
      int i5 = i1 | i;
      int i6 = ~(i2 | i5);
      int i7 = i * 253 + i1 * 253 + (~(~i | i3) | ~i4 | i6) * -252 + i5 * -252 + (~(i | i4) | i6) * 252;
      Object result;
      switch (i7) {
        case 1:
          result = getViewImpl(args);
          break;
        case 3:
          result = getItemIdImpl(args);
          break;
        case 2:
          result = getItemImpl(args);
          break;
        default:
          result = getCountImpl(args);
          break;
      }
      return result;
    }

    private ItemAdapter() {
      // Captures the enclosing helper so the static implementations can reach its items and
      // context through args[0].
      this.owner = ListPopupHelper.this;
    }

    /**
     * Reports the current size of the owner's list, fetched through getItems, so the count follows
     * adds and removes.
     */
    private static Object getCountImpl(Object[] args) {
      ItemAdapter adapter = (ItemAdapter) args[0];
      int i = 2 % 2;
      int i1 = callSeed;
      int i2 = i1 | 0x49;
      int i3 = (i2 << 1) - ~-(~(i1 & 0x49) & i2) - 1;
      callIndex = i3 % 128;
      int i4 = i3 % 2;
      int size = ((ArrayList) ListPopupHelper.dispatch(new Object[]{adapter.owner}, -1970754993, 1970754995,
          (int) System.currentTimeMillis())).size();
      int i5 = callIndex;
      int i6 = i5 & 0x2b;
      int i7 = i5 ^ 0x2b | i6;
      int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
      callSeed = i8 % 128;
      if (i8 % 2 != 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return size;
    }

    /**
     * Returns the Item at the position. A position outside the list makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    private static Object getItemImpl(Object[] args) {
      ItemAdapter adapter = (ItemAdapter) args[0];
      int position = ((Number) args[1]).intValue();
      int i = 2 % 2;
      int i1 = callIndex;
      int i2 = (i1 ^ 0x1e) + ((i1 & 0x1e) << 1) - 1;
      callSeed = i2 % 128;
      int i3 = i2 % 2;
      Object item = ((ArrayList) ListPopupHelper.dispatch(new Object[]{adapter.owner}, -1970754993, 1970754995,
          (int) System.currentTimeMillis())).get(position);
      int i4 = callSeed;
      int i5 = i4 & 0x13;
      int i6 = i4 ^ 0x13 | i5;
      int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
      callIndex = i7 % 128;
      if (i7 % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
      }
      return item;
    }

    /**
     * Row ids are the items' own ids, not their positions. handleItemClick depends on this when it
     * forwards the id argument.
     */
    private static Object getItemIdImpl(Object[] args) {
      ItemAdapter adapter = (ItemAdapter) args[0];
      int position = ((Number) args[1]).intValue();
      int i = 2 % 2;
      int i1 = callIndex;
      int i2 = (i1 ^ 0x1f) + ((i1 & 0x1f) << 1);
      callSeed = i2 % 128;
      int i3 = i2 % 2;
      int id = ((Item) ((ArrayList) ListPopupHelper.dispatch(new Object[]{adapter.owner}, -1970754993,
          1970754995, (int) System.currentTimeMillis())).get(position)).id;
      int i4 = callIndex;
      int i5 = (i4 & 0x17) + (i4 | 0x17);
      int i6 = i5 % 128;
      callSeed = i6;
      int i7 = i5 % 2;
      int i8 = i6 & 0x5d;
      int i9 = (i6 ^ 0x5d | i8) << 1;
      int i10 = -((i6 | 0x5d) & ~i8);
      int i11 = (i9 & i10) + (i9 | i10);
      callIndex = i11 % 128;
      int i12 = i11 % 2;
      return (long) id;
    }

    /**
     * Binds one row by reusing convertView when given, or inflating a new row otherwise, and then
     * setting its text to the item's label.
     */
    private static Object getViewImpl(Object[] args) {
      ItemAdapter adapter = (ItemAdapter) args[0];
      int position = ((Number) args[1]).intValue();
      View view = (View) args[2];
      ViewGroup parent = (ViewGroup) args[3];
      int i = 2 % 2;
      int i1 = callIndex;
      int i2 = i1 + 55;
      callSeed = i2 % 128;
      int i3 = i2 % 2;
      if (view == null) {
        int i4 = -2 - ~(((i1 | 0x4c) << 1) - (i1 ^ 0x4c));
        callSeed = i4 % 128;
        if (i4 % 2 != 0) {
          LayoutInflater.from((Context) ListPopupHelper.dispatch(new Object[]{adapter.owner}, -184149973,
              184149973, (int) System.currentTimeMillis())).inflate(R.layout.popup_list_item, null);
          ((Object) null).hashCode();
          throw null;
        }
        // Inflates with a null parent, so the layout's root parameters are not applied from the
        // list.
        view = LayoutInflater.from((Context) ListPopupHelper.dispatch(new Object[]{adapter.owner},
            -184149973, 184149973, (int) System.currentTimeMillis()))
            .inflate(R.layout.popup_list_item, null);
        int i5 = callSeed + 95;
        callIndex = i5 % 128;
        if (i5 % 2 == 0) {
          int i6 = 66 / 0;
        }
      }
      // The row layout must contain a TextView with id android.R.id.text1, or the cast and the
      // setText call fail.
      TextView textView = (TextView) view.findViewById(android.R.id.text1);
      ListPopupHelper owner = adapter.owner;
      int i4 = callIndex;
      int i5 = i4 & 0x79;
      int i6 = (i4 | 0x79) & ~i5;
      int i7 = -(-(i5 << 1));
      int i8 = (i6 & i7) + (i6 | i7);
      callSeed = i8 % 128;
      int i9 = i8 % 2;
      Object[] ownerArgs = new Object[1];
      String label;
      if (i9 != 0) {
        ownerArgs[0] = owner;
        label = ((Item) ((ArrayList) ListPopupHelper.dispatch(ownerArgs, -1970754993, 1970754995,
            (int) System.currentTimeMillis())).get(position)).label;
        int i10 = 24 / 0;
      } else {
        ownerArgs[0] = owner;
        label = ((Item) ((ArrayList) ListPopupHelper.dispatch(ownerArgs, -1970754993, 1970754995,
            (int) System.currentTimeMillis())).get(position)).label;
      }
      int i10 = callSeed + 107;
      callIndex = i10 % 128;
      int i11 = i10 % 2;
      textView.setText(label);
      int i12 = callSeed;
      int i13 = (i12 & 9) + (i12 | 9);
      callIndex = i13 % 128;
      int i14 = i13 % 2;
      return view;
    }

    @Override
    public final long getItemId(int position) {
      return ((Long) dispatch(new Object[]{this, Integer.valueOf(position)}, -2034538062, 2034538065, position))
          .longValue();
    }

    @Override
    public final int getCount() {
      return ((Integer) dispatch(new Object[]{this}, -1049912453, 1049912453, System.identityHashCode(this)))
          .intValue();
    }

    @Override
    public final Object getItem(int position) {
      return dispatch(new Object[]{this, Integer.valueOf(position)}, -559178569, 559178571, position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      return (View) dispatch(new Object[]{this, Integer.valueOf(position), convertView, parent}, -1935206969,
          1935206970, position);
    }

    /**
     * Package-visible constructor used by createPopup. The byte value is ignored, and it delegates
     * to the private constructor.
     */
    ItemAdapter(byte b) {
      this();
    }
  }

  /**
   * Receives the id of the tapped item after the popup has been dismissed.
   */
  public interface SelectionListener
  {
    boolean onSelect(int id);
  }
}
