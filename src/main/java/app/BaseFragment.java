package app;

import androidx.fragment.app.Fragment;

/** Base of the app's plain fragments, such as the tutorial page. */
public class BaseFragment extends Fragment {
}
