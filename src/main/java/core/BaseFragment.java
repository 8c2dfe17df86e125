package core;

import androidx.fragment.app.Fragment;

/**
 * The base of the app's own fragments.
 */
public class BaseFragment extends Fragment {
}
