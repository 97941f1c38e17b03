package app.music;

import androidx.fragment.app.Fragment;

/**
 * The empty page 0 of the home pager: the reading page is the activity's own content, so this page
 * adds nothing to Fragment.
 */
public class PlaceholderFragment extends Fragment {
}
