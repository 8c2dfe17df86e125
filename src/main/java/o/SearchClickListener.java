/*
 * Runs when the fragment's SearchView is opened and fills it from the owning fragment's queryText,
 * read through QueryListFragment.dispatch with key sum 8. A non-empty text is set in the view and
 * submitted, which returns it to the fragment's onQueryTextSubmit. An empty or null text leaves
 * the query alone and only sets the hint again from the resource id captured at construction.
 */
package o;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Puts the stored query back into the search view when it is opened, or resets
 * its hint when there is no stored query.
 */
final class SearchClickListener
  implements View.OnClickListener
{
  /**
   * Static counters shared by all instances and rewritten modulo 128; their parity only chooses
   * branches.
   */
  private static int stateA = 0;
  private static int stateB = 1;
  /**
   * String resource id for the hint, the same id createSearchMenu passed to setQueryHint.
   */
  private int hintResId;
  private SearchView searchView;
  private QueryListFragment owner;
  
  public static Object dispatch(Object[] paramArrayOfObject, int paramInt1, int paramInt2, int paramInt3)
  {
    // The keys are ignored: every call runs onClickImpl.
    return onClickImpl(paramArrayOfObject);
  }
  
  SearchClickListener(QueryListFragment paramQueryListFragment, SearchView paramSearchView, int paramInt)
  {
    this.owner = paramQueryListFragment;
    this.searchView = paramSearchView;
    this.hintResId = paramInt;
  }
  
  private static Object onClickImpl(Object[] paramArrayOfObject)
  {
    SearchClickListener localSearchClickListener = (SearchClickListener)paramArrayOfObject[0];
    View localView = (View)paramArrayOfObject[1];
    int i = 2 % 2;
    int j = stateA;
    int k = (j ^ 0x11) + ((j & 0x11) << 1);
    stateB = k % 128;
    if (k % 2 == 0)
    {
      TextUtils.isEmpty((String)QueryListFragment.dispatch(new Object[] { localSearchClickListener.owner }, 707944494, -707944486, (int)System.currentTimeMillis()));
      throw null;
    }
    if (!TextUtils.isEmpty((String)QueryListFragment.dispatch(new Object[] { localSearchClickListener.owner }, 707944494, -707944486, (int)System.currentTimeMillis())))
    {
      int m = stateA;
      int n = m & 0x4d;
      int i1 = -(-(m | 0x4d));
      int i2 = ((n | i1) << 1) - (i1 ^ n);
      stateB = i2 % 128;
      if (i2 % 2 == 0)
      {
        SearchView localSearchView = localSearchClickListener.searchView;
        String str = (String)QueryListFragment.dispatch(new Object[] { localSearchClickListener.owner }, 707944494, -707944486, (int)System.currentTimeMillis());
        throw null;
      }
      // With submit set to true, the SearchView also reports the text to the fragment's
      // onQueryTextSubmit, which sets queryText and applies it through onQueryTextChange.
      localSearchClickListener.searchView.setQuery((String)QueryListFragment.dispatch(new Object[] { localSearchClickListener.owner }, 707944494, -707944486, (int)System.currentTimeMillis()), true);
      int i3 = stateA;
      int i4 = i3 & 0x33;
      int i5 = ((i3 | 0x33) & ~i4) - ~(i4 << 1) - 1;
      stateB = i5 % 128;
      if (i5 % 2 == 0) {
        int i6 = 53 / 0;
      }
      return null;
    }
    SearchView localSearchView = localSearchClickListener.searchView;
    QueryListFragment localQueryListFragment = localSearchClickListener.owner;
    int m = localSearchClickListener.hintResId;
    int n = stateA;
    int i1 = n & 0x6b;
    int i2 = (n | 0x6b) & ~i1;
    int i3 = -(-(i1 << 1));
    int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
    stateB = i4 % 128;
    if (i4 % 2 == 0)
    {
      localSearchView.setQueryHint(localQueryListFragment.getString(m));
      ((Object)null).hashCode();
      throw null;
    }
    // Reached when queryText is empty or null: only the hint is set again and no query is set or
    // submitted.
    localSearchView.setQueryHint(localQueryListFragment.getString(m));
    int i5 = stateA;
    int i6 = i5 & 0x27;
    int i7 = -(-(i5 ^ 0x27 | i6));
    int i8 = (i6 & i7) + (i7 | i6);
    stateB = i8 % 128;
    if (i8 % 2 == 0) {
      throw null;
    }
    return null;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The clicked view is packed as the second array element; onClickImpl only unpacks it.
    dispatch(new Object[] { this, paramView }, 549122832, -549122832, System.identityHashCode(this));
  }
}
