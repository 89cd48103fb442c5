package com.alvaria.modernlauncher.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the launcher's screens. The launcher offers Back and Home to each fragment through
 * handleBackPressed and handleHomePressed; a fragment answers through the hook it overrides and
 * returns true when it consumed the press. A hook that is not overridden returns false.
 */
public class BaseFragment extends Fragment {

    public boolean handleBackPressed() {
        return onBackPressed();
    }

    public boolean handleHomePressed() {
        return onHomePressed();
    }

    public boolean onBackPressed() {
        return false;
    }

    public boolean onHomePressed() {
        return false;
    }
}
