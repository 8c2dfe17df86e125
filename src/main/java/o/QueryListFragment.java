/*
 * Hosts a collapsible SearchView in the options menu for list fragments and tracks two query
 * strings: queryText, the text currently applied, and submittedQuery, the last committed one.
 * Every operation goes through dispatch, which picks a static *Impl method from its int keys and
 * receives the instance and arguments packed in an Object array. The public and access$ methods
 * are thin wrappers that only choose the key. searchItem stays null until createSearchMenu runs,
 * so most item operations do nothing before then. The lifecycle callbacks restore the query from
 * the saved Bundle or PrefsHelper, save it back, and hand submittedQuery to PrefsHelper on pause,
 * while subclasses supply onQueryTextChange to apply the text.
 */
package o;

import androidx.fragment.app.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.ralvelor.taginfo.R;

/**
 * Base fragment that puts a search action view into the options menu and keeps
 * the query across state changes.
 */
public abstract class QueryListFragment
  extends Fragment
  implements SearchView.OnQueryTextListener
{
  /**
   * stateA and stateB are static, shared by all instances, and rewritten modulo 128 in nearly
   * every method. Their parity only chooses between branches; they hold no query state.
   */
  private static int stateA = 1;
  private static int stateB = 0;
  /**
   * Result of PrefsHelper.dispatch with key sum 16, set in onAttach. The query strings themselves
   * are read and written through static PrefsHelper.dispatch calls.
   */
  private PrefsHelper queryHelper;
  /**
   * Menu item that holds the SearchView. It is null until createSearchMenu finds or adds
   * R.id.search_item, and every item operation except setQueryText checks it for null first.
   */
  private MenuItem searchItem = null;
  /**
   * Text last applied through onQueryTextChange. It can differ from submittedQuery, and
   * toggleSearchItem copies submittedQuery back into it on collapse. It becomes null when a
   * restored Bundle has no QUERY key.
   */
  private String queryText = "";
  /**
   * Last committed query. onCreateView derives it from queryText and onPause hands it to
   * PrefsHelper.
   */
  protected String submittedQuery = "";
  /**
   * Written through access$3700 (case 7). onSaveInstanceState stores it and uses it to choose
   * which query to save.
   */
  private boolean searchFocused = false;
  /**
   * Read from the saved Bundle in onCreateView. When true, createSearchMenu opens the search item
   * again so a focused search survives recreation; setQueryText clears it.
   */
  private boolean focusOnStart = false;
  
  /* Selects the implementation from the sum of the first two key arguments. */
  public static Object dispatch(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3)
  {
    int i = ~paramInt2;
    int j = paramInt1 | paramInt3;
    Object localObject;
    // Worked example: showSearchItem passes -626831665 and 626831666, whose sum 1 selects
    // showSearchItemImpl. expandSearchItem's keys sum to 0, which no case lists, so it lands on
    // the default branch.
    switch (paramInt1 * -1335 + paramInt2 * -667 + (~j | i) * -668 + (paramInt1 | ~(paramInt3 | i)) * 1336 + (j | i) * 668)
    {
    case 1:
      localObject = showSearchItemImpl(paramArrayOfObject);
      break;
    case 2:
      localObject = createSearchMenuImpl(paramArrayOfObject);
      break;
    case 3:
      localObject = getSearchItemImpl(paramArrayOfObject);
      break;
    case 4:
      localObject = resetSearchItemImpl(paramArrayOfObject);
      break;
    case 5:
      localObject = toggleSearchItemImpl(paramArrayOfObject);
      break;
    case 6:
      localObject = clearQueryImpl(paramArrayOfObject);
      break;
    case 7:
      localObject = setSearchFocusedImpl(paramArrayOfObject);
      break;
    case 8:
      localObject = getQueryTextImpl(paramArrayOfObject);
      break;
    case 9:
      localObject = isSearchFocusedImpl(paramArrayOfObject);
      break;
    case 10:
      localObject = hideSearchItemImpl(paramArrayOfObject);
      break;
    case 11:
      localObject = isSearchItemExpandedImpl(paramArrayOfObject);
      break;
    case 12:
      localObject = getSubmittedQueryImpl(paramArrayOfObject);
      break;
    case 13:
      localObject = setQueryStateImpl(paramArrayOfObject);
      break;
    case 14:
      localObject = submitQueryImpl(paramArrayOfObject);
      break;
    default:
      localObject = expandSearchItemImpl(paramArrayOfObject);
      break;
    }
    return localObject;
  }
  
  @Override
  public void onAttach(Context paramContext)
  {
    int i = 2 % 2;
    int j = stateB;
    int k = (j & 0x13) + (j | 0x13);
    stateA = k % 128;
    if (k % 2 == 0)
    {
      super.onAttach(paramContext);
      PrefsHelper localQueryStore = (PrefsHelper)PrefsHelper.dispatch(new Object[] { getActivity().getApplicationContext() }, 155998557, -155998541, (int)System.currentTimeMillis());
      ((Object)null).hashCode();
      throw null;
    }
    // The helper is built from the application context, not the activity; the keys 155998557 and
    // -155998541 sum to 16.
    super.onAttach(paramContext);
    this.queryHelper = ((PrefsHelper)PrefsHelper.dispatch(new Object[] { getActivity().getApplicationContext() }, 155998557, -155998541, (int)System.currentTimeMillis()));
    int m = stateB;
    int n = ((m | 2) << 1) - (m ^ 2) - 1;
    stateA = n % 128;
    int i1 = n % 2;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    int i = 2 % 2;
    int j = stateB;
    int k = j & 0x13;
    int m = ((j | 0x13) & ~k) - ~-(-(k << 1)) - 1;
    int n = m % 128;
    stateA = n;
    restore:
    {
      noState:
      {
        if (m % 2 == 0)
        {
          int i1 = 70 / 0;
          if (paramBundle == null) {
            break noState;
          }
        }
        else if (paramBundle == null)
        {
          break noState;
        }
        int i2 = ((n | 0x14) << 1) - (n ^ 0x14) - 1;
        stateB = i2 % 128;
        int i3 = i2 % 2;
        // A restored Bundle takes precedence over stored preferences. The query and focus flag
        // come back under the same keys that onSaveInstanceState writes.
        this.queryText = paramBundle.getString("TagInfo_QueryList.QUERY");
        int i4 = stateA + 15;
        stateB = i4 % 128;
        if (i4 % 2 != 0)
        {
          this.focusOnStart = paramBundle.getBoolean("TagInfo_QueryList.SEARCH_FOCUS");
          ((Object)null).hashCode();
          throw null;
        }
        this.focusOnStart = paramBundle.getBoolean("TagInfo_QueryList.SEARCH_FOCUS");
        int i5 = stateA;
        int i6 = i5 ^ 0x6b;
        int i7 = (i5 & 0x6b) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        stateB = i8 % 128;
        int i9 = i8 % 2;
        break restore;
      }
      // With no saved state, the query comes from PrefsHelper instead.
      this.queryText = ((String)PrefsHelper.dispatch(new Object[0], -2123430383, 2123430406, (int)System.currentTimeMillis()));
      int i2 = stateA + 21;
      stateB = i2 % 128;
      int i3 = i2 % 2;
    }
    // submittedQuery copies a non-empty queryText. An empty or null queryText sets submittedQuery
    // to "" while queryText keeps its own value, null included.
    if (!TextUtils.isEmpty(this.queryText))
    {
      int i2 = stateA;
      int i3 = i2 & 0x65;
      int i4 = -(-(i2 ^ 0x65 | i3));
      int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
      stateB = i5 % 128;
      int i6 = i5 % 2;
      this.submittedQuery = this.queryText;
      int i7 = (i2 & 0x41) + (i2 | 0x41);
      stateB = i7 % 128;
      if (i7 % 2 != 0) {
        int i8 = 2 / 2;
      }
    }
    else
    {
      this.submittedQuery = "";
      int i2 = stateA + 87;
      stateB = i2 % 128;
      int i3 = i2 % 2;
    }
    // Both query fields are set before the base view is returned, so any later menu setup sees the
    // restored values.
    View localView = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    int i2 = stateB;
    int i3 = ((i2 | 0x60) << 1) - (i2 ^ 0x60) - 1;
    stateA = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 97 / 0;
    }
    return localView;
  }
  
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    int i = 2 % 2;
    int j = stateA;
    int k = (j ^ 0x19 | j & 0x19) << 1;
    int m = -(~j & 0x19 | j & ~0x19);
    int n = (k & m) + (m | k);
    stateB = n % 128;
    int i1 = n % 2;
    // The focus flag is saved in every case so onCreateView can set focusOnStart from it.
    paramBundle.putBoolean("TagInfo_QueryList.SEARCH_FOCUS", this.searchFocused);
    int i2;
    // Without focus queryText is saved; with focus the committed submittedQuery is saved. Example:
    // queryText "abc", submittedQuery "ab", focused → QUERY holds "ab".
    if (!this.searchFocused)
    {
      paramBundle.putString("TagInfo_QueryList.QUERY", this.queryText);
      i2 = stateA + 59;
    }
    else
    {
      int i3 = stateA;
      int i4 = i3 ^ 0x11;
      int i5 = -(-((i3 & 0x11) << 1));
      int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
      stateB = i6 % 128;
      if (i6 % 2 != 0)
      {
        paramBundle.putString("TagInfo_QueryList.QUERY", this.submittedQuery);
        ((Object)null).hashCode();
        throw null;
      }
      paramBundle.putString("TagInfo_QueryList.QUERY", this.submittedQuery);
      i2 = stateA + 101;
    }
    stateB = i2 % 128;
    int i3 = i2 % 2;
    super.onSaveInstanceState(paramBundle);
    int i4 = stateB + 107;
    stateA = i4 % 128;
    int i5 = i4 % 2;
  }
  
  @Override
  public void onPause()
  {
    int i = 2 % 2;
    int j = stateB + 69;
    stateA = j % 128;
    int k = j % 2;
    super.onPause();
    // submittedQuery is passed to PrefsHelper on every pause; the list pages set it to the filter
    // in force first (ui/SelectionListFragment.onPause).
    String str = this.submittedQuery;
    int m = stateB;
    int n = m ^ 0x17;
    int i1 = (m & 0x17) << 1;
    int i2 = (n ^ i1) + ((i1 & n) << 1);
    stateA = i2 % 128;
    int i3 = i2 % 2;
    // The keys -1734604963 and 1734604987 sum to 24, which selects the PrefsHelper operation that
    // receives the one-element array holding the query.
    Object[] arrayOfObject = new Object[1];
    if (i3 == 0)
    {
      arrayOfObject[0] = str;
      PrefsHelper.dispatch(arrayOfObject, -1734604963, 1734604987, (int)System.currentTimeMillis());
      throw null;
    }
    arrayOfObject[0] = str;
    PrefsHelper.dispatch(arrayOfObject, -1734604963, 1734604987, (int)System.currentTimeMillis());
  }
  
  private static Object createSearchMenuImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    Menu localMenu = (Menu)paramArrayOfObject[1];
    // The arguments are unpacked as fragment, menu, i as the hint string resource id, and j as the
    // title resource id of the added item.
    int i = ((Number)paramArrayOfObject[2]).intValue();
    int j = ((Number)paramArrayOfObject[3]).intValue();
    int k = 2 % 2;
    int m = stateB;
    int n = (m & 1) + (m | 1);
    stateA = n % 128;
    int i1 = n % 2;
    // If the menu already contains R.id.search_item, nothing new is built. searchItem is assigned
    // only when it is null, so an item stored earlier is kept, and the stored item is made visible
    // before returning.
    MenuItem localMenuItem = localMenu.findItem(R.id.search_item);
    if (localMenuItem != null)
    {
      int i2 = stateA;
      int i3 = -2 - ~((i2 & 0x6a) + (i2 | 0x6a));
      stateB = i3 % 128;
      int i4 = i3 % 2;
      if (localFragment.searchItem == null)
      {
        int i5 = (i2 ^ 0x3b) + ((i2 & 0x3b) << 1);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        localFragment.searchItem = localMenuItem;
        int i7 = (i2 & 0x74) + (i2 | 0x74) - 1;
        stateB = i7 % 128;
        int i8 = i7 % 2;
      }
      localFragment.searchItem.setVisible(true);
      int i5 = stateB;
      int i6 = ((i5 | 0xb) << 1) - (i5 ^ 0xb);
      stateA = i6 % 128;
      int i7 = i6 % 2;
      return null;
    }
    SearchView localSearchView;
    // The SearchView uses the action bar's themed context: the support bar for an
    // AppCompatActivity, the platform bar otherwise.
    if ((localFragment.getActivity() instanceof AppCompatActivity))
    {
      localSearchView = new SearchView(((AppCompatActivity)localFragment.getActivity()).getSupportActionBar().getThemedContext());
    }
    else
    {
      localSearchView = new SearchView(localFragment.getActivity().getActionBar().getThemedContext());
      // Opaque check on the hint resource id; throws when it fails.
      int i3 = 0x4f8a0762 & i;
      int i4 = 0x4f8a0762 ^ i | i3;
      int i5 = (i4 | ~i4) & ~i4;
      int i6 = -1608675929 + (i5 & 0x10304009 | 0x10304009 ^ i5) * -280;
      int i7 = ~i;
      int i8 = 0x4f8a0762 & i7;
      int i9 = i & 0xb075f89d | i8;
      int i10 = 0x5eba4549 & i7 | i & 0xa145bab6;
      int i11 = 0x5eba4549 & i;
      int i12 = -(-((~(i9 ^ i3 | i3 & i9) | ~(i10 ^ i11 | i10 & i11)) * 140));
      int i13 = ((i6 ^ i12 | i6 & i12) << 1) - (i6 & ~i12 | i12 & ~i6);
      int i14 = 0x5fba476b & i7 | i & 0xa045b894;
      int i15 = 0x5fba476b & i;
      int i16 = i14 ^ i15 | i15 & i14;
      int i17 = (~i16 | i16) & ~i16;
      int i18 = i ^ 0xb075f89d | i8;
      int i19 = ~(i18 & 0xa145bab6 | i18 ^ 0xa145bab6);
      int i20 = i19 & i17 | i17 ^ i19;
      int i21 = ~i;
      int i22 = 0x5eba4549 & i | i21 & 0xa145bab6;
      int i23 = i21 & 0x5eba4549;
      int i24 = i23 & i22 | i22 ^ i23 | 0xb075f89d;
      int i25 = ~i24;
      int i26 = i24 & i20 | ~i20 & i25;
      int i27 = i20 & i25;
      int i28 = -(-((i27 & i26 | i26 ^ i27) * 140));
      int i29 = i13 & i28;
      int i30 = -(-(i13 ^ i28 | i29));
      int i31 = (i29 & i30) + (i30 | i29);
      int i32 = 0x8e89c417 ^ i | 0x8e89c417 & i;
      int i33 = i32 & 0xade51ad3;
      int i34 = -~((~i33 & (i32 | 0xade51ad3) | i33) * -676);
      int i35 = -2 - ~((0x75694dcf ^ i34) + ((i34 & 0x75694dcf) << 1));
      int i36 = ~i;
      int i37 = i36 & 0x71763be8 | 0x8e89c417 & i;
      int i38 = 0x8e89c417 & i36;
      int i39 = i37 & i38 | i37 ^ i38;
      int i40 = (~i39 | i39) & ~i39;
      int i41 = 0x50122128 ^ i40;
      int i42 = i40 & 0x50122128;
      int i43 = -(-((i41 & i42 | i41 ^ i42) * 676));
      int i44 = ((i35 ^ i43 | i35 & i43) << 1) - (i35 & ~i43 | i43 & ~i35);
      int i45 = 0xade51ad3 & i7;
      int i46 = (i7 | 0xade51ad3) & ~i45;
      int i47 = ~(i45 & i46 | i46 ^ i45);
      int i48 = 0x208c404 & i47;
      int i49 = (i47 | 0x208c404) & ~i48;
      int i50 = i49 & i48 | i49 ^ i48;
      int i51 = 0xde9be53f & i | 0xde9be53f ^ i;
      int i52 = (i51 | ~i51) & ~i51;
      int i53 = i50 ^ i52;
      int i54 = i50 & i52;
      int i55 = (i54 & i53 | i53 ^ i54) * 676;
      if (i31 <= ((i44 | i55) << 1) - (i55 & ~i44 | ~i55 & i44)) {
        throw null;
      }
      int i56 = stateB;
      int i57 = (i56 ^ 0xd | i56 & 0xd) << 1;
      int i58 = -(~i56 & 0xd | i56 & ~0xd);
      int i59 = ((i57 | i58) << 1) - (i58 ^ i57);
      stateA = i59 % 128;
      int i60 = i59 % 2;
    }
    // The hint comes from resource i. SearchClickListener keeps the same id so it can set this
    // hint again.
    localSearchView.setQueryHint(localFragment.getString(i));
    int i2 = stateB;
    int i3 = ((i2 | 0x5c) << 1) - (i2 ^ 0x5c) - 1;
    stateA = i3 % 128;
    MenuItem localMenuItem1;
    if (i3 % 2 == 0)
    {
      // The item is added in group 0 with order 1 and title resource j. Storing it in searchItem
      // is what lets the other item operations act.
      localMenuItem1 = localMenu.add(0, R.id.search_item, 1, j);
      localFragment.searchItem = localMenuItem1;
    }
    else
    {
      localMenuItem1 = localMenu.add(0, R.id.search_item, 1, j);
      localFragment.searchItem = localMenuItem1;
    }
    int i4 = stateA;
    int i5 = (i4 & 0x1b) + (i4 | 0x1b);
    stateB = i5 % 128;
    if (i5 % 2 != 0)
    {
      localMenuItem1.setIcon(R.drawable.abc_ic_search_api_material).setActionView(localSearchView);
      throw null;
    }
    // The search icon and the SearchView become the item's action view.
    MenuItem localMenuItem2 = localMenuItem1.setIcon(R.drawable.abc_ic_search_api_material).setActionView(localSearchView);
    int i6 = stateB;
    int i7 = i6 & 0x57;
    int i8 = i6 | 0x57;
    int i9 = (i7 & i8) + (i8 | i7);
    stateA = i9 % 128;
    // SHOW_AS_ACTION_IF_ROOM | SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW (1 | 8 = 9) shows the icon when
    // there is room and lets the item expand into the SearchView and collapse back.
    localMenuItem2.setShowAsAction(i9 % 2 == 0 ? 101 : MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
    // The fragment receives submit and text-change events. Submit is handled by onQueryTextSubmit
    // in this class; text change is handled by the subclass.
    localSearchView.setOnQueryTextListener(localFragment);
    localSearchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(localFragment));
    // SearchClickListener runs when the collapsed view is opened and either refills it with
    // queryText or resets the hint to resource i.
    SearchClickListener localSearchClickListener = new SearchClickListener(localFragment, localSearchView, i);
    int i10 = stateA;
    int i11 = i10 & 0x13;
    int i12 = -(-(i10 ^ 0x13 | i11));
    int i13 = (i11 & i12) + (i12 | i11);
    stateB = i13 % 128;
    int i14 = i13 % 2;
    localSearchView.setOnSearchClickListener(localSearchClickListener);
    // The launching intent sets the starting state. A search long-press opens the search item at
    // once, ACTION_VIEW reloads the stored query, and a null or other action matches neither
    // branch.
    String str = localFragment.getActivity().getIntent().getAction();
    int i15 = stateB;
    int i16 = (i15 ^ 0x63) + ((i15 & 0x63) << 1);
    stateA = i16 % 128;
    int i17 = i16 % 2;
    if (Intent.ACTION_SEARCH_LONG_PRESS.equals(str))
    {
      int i18 = stateA + 42;
      int i19 = ~i18 + (i18 << 1);
      stateB = i19 % 128;
      if (i19 % 2 != 0)
      {
        localFragment.toggleSearchItem();
        int i20 = 17 / 0;
      }
      else
      {
        localFragment.toggleSearchItem();
      }
      int i20 = stateB;
      int i21 = i20 & 0x33;
      int i22 = (i20 | 0x33) & ~i21;
      int i23 = i21 << 1;
      int i24 = (i22 & i23) + (i23 | i22);
      stateA = i24 % 128;
      int i25 = i24 % 2;
    }
    else if (Intent.ACTION_VIEW.equals(str))
    {
      int i18 = stateB;
      int i19 = (i18 ^ 0x4e) + ((i18 & 0x4e) << 1) - 1;
      stateA = i19 % 128;
      int i20 = i19 % 2;
      PrefsHelper localQueryStore = localFragment.queryHelper;
      // The keys sum to 23, the same PrefsHelper read that onCreateView uses when there is no
      // saved state. Both query fields take the result, and a non-empty result is applied
      // immediately.
      String str1 = (String)PrefsHelper.dispatch(new Object[0], -2123430383, 2123430406, (int)System.currentTimeMillis());
      localFragment.queryText = str1;
      int i21 = stateB;
      int i22 = i21 ^ 0x13;
      int i23 = ((i21 & 0x13 | i22) << 1) - ~-i22 - 1;
      stateA = i23 % 128;
      if (i23 % 2 == 0)
      {
        localFragment.submittedQuery = str1;
        TextUtils.isEmpty(str1);
        throw null;
      }
      localFragment.submittedQuery = str1;
      if (!TextUtils.isEmpty(str1))
      {
        localFragment.onQueryTextChange(localFragment.queryText);
        int i24 = stateB + 75;
        stateA = i24 % 128;
        int i25 = i24 % 2;
      }
    }
    // Restores an open search box after recreation. On a freshly added item, which is visible and
    // not expanded, toggleSearchItem expands it.
    if (localFragment.focusOnStart)
    {
      localFragment.toggleSearchItem();
      int i18 = stateA + 67;
      stateB = i18 % 128;
      int i19 = i18 % 2;
    }
    int i18 = stateB;
    int i19 = (i18 & 0x39) + (i18 | 0x39);
    stateA = i19 % 128;
    if (i19 % 2 == 0) {
      int i20 = 78 / 0;
    }
    return null;
  }
  
  private static Object submitQueryImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    String str = (String)paramArrayOfObject[1];
    int i = 2 % 2;
    int j = stateB;
    int k = j & 0x55;
    int m = ((j ^ 0x55 | k) << 1) - ((j | 0x55) & ~k);
    stateA = m % 128;
    if (m % 2 == 0)
    {
      MenuItem localMenuItem = localFragment.searchItem;
      throw null;
    }
    // On submit an expanded item is collapsed first. The submitted text then becomes queryText and
    // goes to onQueryTextChange, whose result is returned. submittedQuery is not changed here.
    MenuItem localMenuItem = localFragment.searchItem;
    if ((localMenuItem != null) && (localMenuItem.isActionViewExpanded()))
    {
      int n = stateB;
      int i1 = ((n | 0x10) << 1) - (n ^ 0x10) - 1;
      stateA = i1 % 128;
      int i2 = i1 % 2;
      localFragment.searchItem.collapseActionView();
      int i3 = stateB;
      int i4 = (i3 ^ 0x5d | i3 & 0x5d) << 1;
      int i5 = -(~i3 & 0x5d | i3 & ~0x5d);
      int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
      stateA = i6 % 128;
      int i7 = i6 % 2;
    }
    localFragment.queryText = str;
    boolean bool = localFragment.onQueryTextChange(str);
    int n = stateA;
    int i1 = n & 0x21;
    int i2 = (n ^ 0x21 | i1) << 1;
    int i3 = -((n | 0x21) & ~i1);
    int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
    stateB = i4 % 128;
    int i5 = i4 % 2;
    return Boolean.valueOf(bool);
  }
  
  private static Object toggleSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = j + 19;
    stateA = k % 128;
    int m = k % 2;
    // Only a stored and visible item is toggled. Otherwise the method returns false and changes
    // nothing.
    MenuItem localMenuItem = localFragment.searchItem;
    if (localMenuItem != null)
    {
      int n = (j & ~0x71 | ~j & 0x71) - ~((j & 0x71) << 1) - 1;
      stateA = n % 128;
      int i1 = n % 2;
      if (localMenuItem.isVisible())
      {
        int i2 = stateB;
        int i3 = i2 & 0x75;
        int i4 = i2 | 0x75;
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        stateA = i5 % 128;
        if (i5 % 2 == 0)
        {
          localFragment.searchItem.isActionViewExpanded();
          throw null;
        }
        // Returns true only when this call expanded the item; a collapse returns false.
        if (!localFragment.searchItem.isActionViewExpanded())
        {
          localFragment.searchItem.expandActionView();
          int i6 = stateB;
          int i7 = (i6 ^ 0x1d) + ((i6 & 0x1d) << 1);
          stateA = i7 % 128;
          int i8 = i7 % 2;
          return Boolean.valueOf(true);
        }
        localFragment.searchItem.collapseActionView();
        int i6 = stateA;
        int i7 = -2 - ~(i6 + 78);
        stateB = i7 % 128;
        int i8 = i7 % 2;
        // Collapsing drops uncommitted text: queryText falls back to the last committed query.
        // Example: submitted "ab", queryText "abc" → "ab". onQueryTextChange is not called here.
        localFragment.queryText = localFragment.submittedQuery;
        int i9 = i6 | 0x61;
        int i10 = (i9 << 1) - ~-(~(i6 & 0x61) & i9) - 1;
        stateB = i10 % 128;
        if (i10 % 2 != 0) {
          int i11 = 5 / 5;
        }
      }
    }
    System.identityHashCode(localFragment);
    System.identityHashCode(localFragment);
    return Boolean.valueOf(false);
  }
  
  private static Object getSubmittedQueryImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = ((j | 7) << 1) - (j ^ 7);
    stateA = k % 128;
    int m = k % 2;
    String str1 = localFragment.submittedQuery;
    if (m == 0) {
      throw null;
    }
    String str2;
    // A null query becomes "" and any other value is trimmed, so both paths return a non-null
    // string. Example: "  ab " → "ab".
    if (str1 == null)
    {
      j++;
      stateA = j % 128;
      if (j % 2 == 0) {
        int n = 54 / 0;
      }
      str2 = "";
    }
    else
    {
      str2 = str1.trim();
      int n = stateA;
      int i1 = (n ^ 0x13 | n & 0x13) << 1;
      int i2 = -(~n & 0x13 | n & ~0x13);
      int i3 = (i1 & i2) + (i2 | i1);
      stateB = i3 % 128;
      int i4 = i3 % 2;
    }
    int n = stateB;
    int i1 = n & 0x31;
    int i2 = -(-(n ^ 0x31 | i1));
    int i3 = (i1 & i2) + (i2 | i1);
    stateA = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 81 / 0;
    }
    return str2;
  }
  
  private static Object isSearchItemExpandedImpl(Object[] paramArrayOfObject)
  {
    boolean bool = false;
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateA;
    int k = ((j | 0x71) << 1) - ~-(~j & 0x71 | j & ~0x71) - 1;
    int m = k % 128;
    stateB = m;
    int n = k % 2;
    MenuItem localMenuItem = localFragment.searchItem;
    expanded:
    {
      // Reports false when no item is stored.
      if (localMenuItem != null)
      {
        int i1 = (m & 0x61) + (m | 0x61);
        stateA = i1 % 128;
        if (i1 % 2 == 0)
        {
          localMenuItem.isActionViewExpanded();
          ((Object)null).hashCode();
          throw null;
        }
        if (localMenuItem.isActionViewExpanded())
        {
          int i2 = stateA + 103;
          stateB = i2 % 128;
          int i3 = i2 % 2;
          bool = true;
          break expanded;
        }
      }
      int i1 = stateA;
      int i2 = i1 & 0x6d;
      int i3 = i2 - ~-(-(i1 ^ 0x6d | i2)) - 1;
      stateB = i3 % 128;
      int i4 = i3 % 2;
    }
    int i1 = stateB;
    int i2 = (i1 ^ 0x70) + ((i1 & 0x70) << 1) - 1;
    stateA = i2 % 128;
    if (i2 % 2 == 0)
    {
      ((Object)null).hashCode();
      throw null;
    }
    return Boolean.valueOf(bool);
  }
  
  private static Object expandSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = (j ^ 0x61) + ((j & 0x61) << 1);
    stateA = k % 128;
    int m = k % 2;
    MenuItem localMenuItem = localFragment.searchItem;
    // Unlike toggleSearchItem, this expands without checking visibility. It does nothing when no
    // item is stored.
    if (localMenuItem != null)
    {
      int n = ((j | 0x44) << 1) - (j ^ 0x44);
      int i1 = ~n + (n << 1);
      stateA = i1 % 128;
      int i2 = i1 % 2;
      localMenuItem.expandActionView();
      int i3 = stateA;
      int i4 = (i3 ^ 0x25) + ((i3 & 0x25) << 1);
      stateB = i4 % 128;
      int i5 = i4 % 2;
    }
    int n = stateA;
    int i1 = (n ^ 0x37 | n & 0x37) << 1;
    int i2 = -(~n & 0x37 | n & ~0x37);
    int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
    stateB = i3 % 128;
    int i4 = i3 % 2;
    return null;
  }
  
  private static Object setQueryStateImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    String str = (String)paramArrayOfObject[1];
    int i = 2 % 2;
    int j = stateB;
    int k = ((j ^ 0xf | j & 0xf) << 1) - ~-(~j & 0xf | j & ~0xf) - 1;
    stateA = k % 128;
    if (k % 2 != 0)
    {
      // Precondition: searchItem is used without a null check, so createSearchMenu must have run.
      // Both queries take str, and both focus flags are cleared so a later save does not reopen
      // the box. onQueryTextSubmit (case 14) then applies str through onQueryTextChange.
      localFragment.queryText = str;
      localFragment.submittedQuery = str;
      localFragment.searchItem.collapseActionView();
      localFragment.focusOnStart = false;
      localFragment.searchFocused = false;
      localFragment.onQueryTextSubmit(str);
      System.identityHashCode(localFragment);
      System.identityHashCode(localFragment);
      int m = stateA + 106;
      int n = ~m + (m << 1);
      stateB = n % 128;
      if (n % 2 != 0)
      {
        ((Object)null).hashCode();
        throw null;
      }
      return null;
    }
    localFragment.queryText = str;
    localFragment.submittedQuery = str;
    localFragment.searchItem.collapseActionView();
    ((Object)null).hashCode();
    throw null;
  }
  
  private static Object clearQueryImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateA;
    int k = j & 0x2d;
    int m = ((j | 0x2d) & ~k) + (k << 1);
    stateB = m % 128;
    if (m % 2 != 0)
    {
      // Empties queryText and applies "" through onQueryTextChange. submittedQuery is left as it
      // was, so a later collapse in toggleSearchItem brings the old query back.
      localFragment.queryText = "";
      localFragment.onQueryTextChange("");
      int n = 25 / 0;
    }
    else
    {
      localFragment.queryText = "";
      localFragment.onQueryTextChange("");
    }
    int n = stateB;
    int i1 = n & 0x7b;
    int i2 = n ^ 0x7b | i1;
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    stateA = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return null;
  }
  
  private static Object hideSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = j & 0x47;
    int m = ((j | 0x47) & ~k) + (k << 1);
    int n = m % 128;
    stateA = n;
    int i1 = m % 2;
    MenuItem localMenuItem = localFragment.searchItem;
    // Does nothing when no item is stored.
    if (localMenuItem != null)
    {
      int i2 = (n & 0x28) + (n | 0x28) - 1;
      stateB = i2 % 128;
      if (i2 % 2 != 0) {
        localMenuItem.setVisible(true);
      } else {
        localMenuItem.setVisible(false);
      }
    }
    int i2 = stateA;
    int i3 = i2 | 0x5d;
    int i4 = (i3 << 1) - (~(i2 & 0x5d) & i3);
    stateB = i4 % 128;
    if (i4 % 2 != 0) {
      throw null;
    }
    return null;
  }
  
  private static Object showSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = (j & 0x41) + (j | 0x41);
    stateA = k % 128;
    int m = k % 2;
    MenuItem localMenuItem = localFragment.searchItem;
    // Makes the stored item visible, or does nothing when none is stored.
    if (localMenuItem != null)
    {
      int n = j & 0x6b;
      int i1 = j ^ 0x6b | n;
      int i2 = (n ^ i1) + ((i1 & n) << 1);
      stateA = i2 % 128;
      int i3 = i2 % 2;
      localMenuItem.setVisible(true);
    }
    int n = stateA;
    int i1 = n ^ 0x55;
    int i2 = -(-((n & 0x55) << 1));
    int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
    stateB = i3 % 128;
    int i4 = i3 % 2;
    return null;
  }
  
  private static Object isSearchFocusedImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = j ^ 0x31;
    int m = (j & 0x31) << 1;
    int n = ((k | m) << 1) - (m ^ k);
    int i1 = n % 128;
    stateA = i1;
    int i2 = n % 2;
    boolean bool = localFragment.searchFocused;
    if (i2 == 0) {
      int i3 = 25 / 0;
    }
    int i3 = ((i1 | 4) << 1) - (i1 ^ 4) - 1;
    stateB = i3 % 128;
    if (i3 % 2 != 0) {
      throw null;
    }
    return Boolean.valueOf(bool);
  }
  
  private static Object getQueryTextImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateA;
    int k = -2 - ~(((j | 0x78) << 1) - (j ^ 0x78));
    stateB = k % 128;
    int m = k % 2;
    // Returns queryText as it is, which may be null or empty. SearchClickListener reads it through
    // key sum 8.
    String str = localFragment.queryText;
    if (m != 0) {
      int n = 24 / 0;
    }
    return str;
  }
  
  private static Object setSearchFocusedImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    boolean bool = ((Boolean)paramArrayOfObject[1]).booleanValue();
    int i = 2 % 2;
    int j = stateA;
    int k = j & 0x59;
    int m = k + (j ^ 0x59 | k);
    stateB = m % 128;
    int n = m % 2;
    // Only records the flag; onSaveInstanceState reads it later.
    localFragment.searchFocused = bool;
    int i1 = (j ^ 0x75 | j & 0x75) << 1;
    int i2 = -(j & ~0x75 | ~j & 0x75);
    int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
    stateB = i3 % 128;
    if (i3 % 2 != 0) {
      int i4 = 18 / 0;
    }
    return null;
  }
  
  private static Object resetSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateA;
    int k = j & 5;
    int m = ((j | 5) & ~k) + (k << 1);
    stateB = m % 128;
    int n = m % 2;
    // The keys -2073153926 and 2073153932 sum to 6, which routes to clearQueryImpl, so access$3600
    // empties the query just as clearQuery does.
    dispatch(new Object[] { localFragment }, -2073153926, 2073153932, System.identityHashCode(localFragment));
    int i1 = stateB;
    int i2 = (i1 ^ 5) + ((i1 & 5) << 1);
    stateA = i2 % 128;
    if (i2 % 2 == 0) {
      int i3 = 42 / 0;
    }
    return null;
  }
  
  private static Object getSearchItemImpl(Object[] paramArrayOfObject)
  {
    QueryListFragment localFragment = (QueryListFragment)paramArrayOfObject[0];
    int i = 2 % 2;
    int j = stateB;
    int k = j + 59;
    stateA = k % 128;
    int m = k % 2;
    // Returns null until createSearchMenu has stored an item.
    MenuItem localMenuItem = localFragment.searchItem;
    int n = j & 0x61;
    int i1 = (j | 0x61) & ~n;
    int i2 = -(-(n << 1));
    int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
    stateA = i3 % 128;
    if (i3 % 2 == 0) {
      throw null;
    }
    return localMenuItem;
  }
  
  public final void showSearchItem()
  {
    // Key sum 1 → showSearchItemImpl.
    dispatch(new Object[] { this }, -626831665, 626831666, System.identityHashCode(this));
  }
  
  public final void setQueryText(String paramString)
  {
    // Key sum 13 → setQueryStateImpl.
    dispatch(new Object[] { this, paramString }, -1167670278, 1167670291, System.identityHashCode(this));
  }
  
  public final boolean isSearchItemExpanded()
  {
    // Key sum 11 → isSearchItemExpandedImpl.
    return ((Boolean)dispatch(new Object[] { this }, -938035546, 938035557, System.identityHashCode(this))).booleanValue();
  }
  
  public final boolean toggleSearchItem()
  {
    // Key sum 5 → toggleSearchItemImpl.
    return ((Boolean)dispatch(new Object[] { this }, -1971508780, 1971508785, System.identityHashCode(this))).booleanValue();
  }
  
  @Override
  public final boolean onQueryTextSubmit(String paramString)
  {
    // SearchView calls this on submit; key sum 14 → submitQueryImpl.
    return ((Boolean)dispatch(new Object[] { this, paramString }, -1765036557, 1765036571, System.identityHashCode(this))).booleanValue();
  }
  
  public final void hideSearchItem()
  {
    // Key sum 10 → hideSearchItemImpl.
    dispatch(new Object[] { this }, -2022309915, 2022309925, System.identityHashCode(this));
  }
  
  public final String getSubmittedQuery()
  {
    // Key sum 12 → getSubmittedQueryImpl, which returns a trimmed, non-null string.
    return (String)dispatch(new Object[] { this }, -743818952, 743818964, System.identityHashCode(this));
  }
  
  public final void expandSearchItem()
  {
    // The keys sum to 0, so dispatch falls to its default branch, expandSearchItemImpl.
    dispatch(new Object[] { this }, -1899598397, 1899598397, System.identityHashCode(this));
  }
  
  protected final void createSearchMenu(Menu paramMenu, int paramInt1, int paramInt2)
  {
    // paramInt1 is the hint resource id and paramInt2 the title resource id of the added item; key
    // sum 2 → createSearchMenuImpl.
    dispatch(new Object[] { this, paramMenu, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2) }, -66229815, 66229817, paramInt1);
  }
  
  private void clearQuery()
  {
    // Key sum 6 → clearQueryImpl.
    dispatch(new Object[] { this }, -2073153926, 2073153932, System.identityHashCode(this));
  }
  
  static void access$3600(QueryListFragment paramQueryListFragment)
  {
    // Key sum 4 → resetSearchItemImpl, which clears the query.
    dispatch(new Object[] { paramQueryListFragment }, 697456704, -697456700, (int)System.currentTimeMillis());
  }
  
  static void access$3700(QueryListFragment paramQueryListFragment, boolean paramBoolean)
  {
    // Key sum 7 → setSearchFocusedImpl.
    dispatch(new Object[] { paramQueryListFragment, Boolean.valueOf(paramBoolean) }, 1061213191, -1061213184, (int)System.currentTimeMillis());
  }
  
  static MenuItem access$3800(QueryListFragment paramQueryListFragment)
  {
    // Key sum 3 → getSearchItemImpl.
    return (MenuItem)dispatch(new Object[] { paramQueryListFragment }, -325266704, 325266707, (int)System.currentTimeMillis());
  }
  
  static boolean access$3900(QueryListFragment paramQueryListFragment)
  {
    // Key sum 9 → isSearchFocusedImpl.
    return ((Boolean)dispatch(new Object[] { paramQueryListFragment }, 817465658, -817465649, (int)System.currentTimeMillis())).booleanValue();
  }
  
  static String access$4000(QueryListFragment paramQueryListFragment)
  {
    // Key sum 8 → getQueryTextImpl, which returns queryText rather than submittedQuery.
    return (String)dispatch(new Object[] { paramQueryListFragment }, 707944494, -707944486, (int)System.currentTimeMillis());
  }
}
