package support;

import androidx.fragment.app.Fragment;

/**
 * Made in a fragment's constructor with the fragment; it keeps the reference and adds nothing
 * else.
 */
public final class FragmentHook {
    public final Fragment fragment;

    public FragmentHook(Fragment fragment) {
        // Only the reference is kept; nothing is registered or observed.
        this.fragment = fragment;
    }
}
