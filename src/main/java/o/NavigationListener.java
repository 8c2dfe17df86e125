package o;

/**
 * Host of the navigation drawer: told the id of the drawer entry the user picked.
 */
public interface NavigationListener {
    void onNavigationItemSelected(int id);
}
