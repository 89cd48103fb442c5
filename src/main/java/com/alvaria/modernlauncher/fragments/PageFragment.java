package com.alvaria.modernlauncher.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.alvaria.modernlauncher.Launcher;
import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.appslistview.AllAppsPanel;

/**
 * One pager page built from Launcher.currentPage: page 0 is the content page (weather and
 * music), page 1 the home page and page 2 the all-apps list. The home page sets the sizes the
 * content page uses, and the pager builds its current item (the home page) first.
 */
public class PageFragment extends Fragment {
    private static final String ARG_PAGE = "page";

    public static Fragment newInstance(int page) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int page = getArguments().getInt(ARG_PAGE);
        RelativeLayout pageLayout = new RelativeLayout(getContext());
        pageLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page == 0) {
            pageLayout.addView(Launcher.currentPage.createContentLayout(pageLayout));
        } else if (page == 1) {
            pageLayout.addView(Launcher.currentPage.createMainLayout(pageLayout));
        } else {
            RelativeLayout appsLayout = (RelativeLayout) inflater.inflate(R.layout.all_apps_layout, pageLayout, false);
            pageLayout.addView(appsLayout);
            Launcher.allAppsPanel = new AllAppsPanel(appsLayout, getContext(), getActivity());
            Launcher.allAppsPanel.initialize();
        }
        return pageLayout;
    }
}
