package app.music;

import androidx.fragment.app.Fragment;

/**
 * Empty base type; it adds nothing to Fragment, so subclasses get only the platform behaviour.
 */
public class MineBaseFragment extends Fragment {
}
