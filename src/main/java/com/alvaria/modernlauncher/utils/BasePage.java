package com.alvaria.modernlauncher.utils;

import android.widget.RelativeLayout;

/**
 * A launcher page design: the pager has pageCount pages and opens on defaultPage. Launcher
 * registers only the receivers whose uses*Receiver flag is set, and builds the music, notes and
 * quote holders only when has*() says the page shows them.
 */
public abstract class BasePage {
    public int pageCount = 3;
    public int defaultPage = 1;
    public boolean usesTimeReceiver = true;
    public boolean usesPowerReceiver = true;
    public boolean usesBluetoothReceiver = true;
    public boolean usesWifiReceiver = true;
    public boolean usesAirplaneReceiver = true;
    public boolean usesConnectivityReceiver = true;

    protected int currentPage;

    public void setPageHost(PageHost pageHost) {
        setHost(pageHost);
    }

    // Stores the pager position and tells the page.
    public void setCurrentPage(int position) {
        currentPage = position;
        onPageSelected(position);
    }

    public void handleBack() {
        onPageHidden();
    }

    public void handleHomeIntent() {
        onPageHidden();
    }

    public boolean hasMusic() {
        return true;
    }

    public boolean hasNotes() {
        return false;
    }

    public boolean hasQuotes() {
        return false;
    }

    // Whether the music player shows an equalizer; the page lays out none.
    public boolean getMusicStyle() {
        return false;
    }

    public abstract boolean isTitleHidden();

    public abstract boolean isEnabled();

    public abstract boolean isAnimated();

    public abstract boolean isVisible();

    public abstract boolean isClickable();

    public abstract boolean hasShadow();

    public abstract boolean isGridLayout();

    public abstract boolean isSearchEnabled();

    public abstract boolean isWidgetEnabled();

    public abstract boolean isScrollEnabled();

    public abstract int getIconSize();

    public abstract int getColumnCount();

    public abstract int getSelectedIndex();

    public abstract int getTextSize();

    public abstract int getSpacing();

    public abstract int getLineCount();

    public abstract int getOffset();

    public abstract int getItemSpacing();

    public abstract int getBorderWidth();

    public abstract int getAlpha();

    public abstract int getArtSize();

    public abstract int getIconColor();

    public abstract int getAnimationDuration();

    public abstract int getDelay();

    public abstract int getLayoutType();

    public abstract String getBackgroundColor();

    public abstract String getSubtitle();

    public abstract String getTextColor();

    public abstract String getFontPath();

    public abstract String getIconName();

    public abstract String getAppPackage();

    public abstract String getAccentColor();

    public abstract String getListType();

    public abstract void onResume();

    public abstract void onPageHidden();

    public abstract void onPageSelected(int position);

    public abstract void setHost(PageHost pageHost);

    public abstract RelativeLayout createMainLayout(RelativeLayout parentLayout);

    public abstract RelativeLayout createContentLayout(RelativeLayout mainLayout);

    public abstract RelativeLayout createFooterLayout(RelativeLayout mainLayout);

    public abstract RelativeLayout createEmptyLayout(RelativeLayout mainLayout);
}
