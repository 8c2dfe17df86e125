package o;

import androidx.fragment.app.Fragment;

/**
 * A fragment of the app's screens: the AndroidX fragment that the screens add, page through and
 * hand results on to.
 */
public class ContentFragment extends Fragment {
}
