package com.alvaria.modernlauncher.fragments;

import androidx.fragment.app.Fragment;

/**
 * Base of the launcher's screens. The launcher offers Back and Home to each fragment through
 * handleBackPressed and handleHomePressed; a fragment answers through the hook it overrides and
 * returns true when it consumed the press. A hook that is not overridden returns false.
 */
public class BaseFragment extends Fragment {

    public boolean handleBackPressed() {
        return onBackPressed() || handleBack() || openMenu();
    }

    public boolean handleHomePressed() {
        return onHomePressed() || onMenuPressed() || goBack() || onExitRequest() || onLeaveScreen()
                || handleMenu() || onForwardPressed() || onCancelPicker() || onBackFallback() || onBackKeyPressed();
    }

    // Back hooks.
    public boolean onBackPressed() {
        return false;
    }

    public boolean handleBack() {
        return false;
    }

    public boolean openMenu() {
        return false;
    }

    // Home hooks.
    public boolean onHomePressed() {
        return false;
    }

    public boolean onMenuPressed() {
        return false;
    }

    public boolean goBack() {
        return false;
    }

    public boolean onExitRequest() {
        return false;
    }

    public boolean onLeaveScreen() {
        return false;
    }

    public boolean handleMenu() {
        return false;
    }

    public boolean onForwardPressed() {
        return false;
    }

    public boolean onCancelPicker() {
        return false;
    }

    public boolean onBackFallback() {
        return false;
    }

    public boolean onBackKeyPressed() {
        return false;
    }
}
