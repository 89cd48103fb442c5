/*
 * Gives the launcher one shared store of its settings, built when the class loads on top of
 * BasePreferences and reached through getInstance. Most getters read one key, named by a string
 * resource, with a fixed or computed fallback, and the matching setter writes that key. A value
 * therefore reads as its fallback until its setter has run. Many methods are second names for
 * others, and some keys are reached by more than one getter or setter, so a write through any of
 * them shows through all. A few methods return constants only, and setLockedApps passes its work
 * to AppDataStore instead of writing a key.
 */
package com.alvaria.modernlauncher.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.alvaria.modernlauncher.R;
import com.alvaria.modernlauncher.data.AppDataStore;

/**
 * Every stored value goes through the getInt, getString, getBoolean, setInt, setString and
 * setBoolean helpers inherited from BasePreferences, keyed by an R.string id rather than a literal
 * key.
 */
public class AppPreferences extends BasePreferences{
   /**
    * Built in the static initializer, so MyApplication.getAppContext() must already return a
    * usable context the first time any code touches AppPreferences; the private constructor keeps
    * this the only instance.
    */
   private static final AppPreferences instance = new AppPreferences(MyApplication.getAppContext());

    private AppPreferences(Context context) {
        // The second argument is the name under which BasePreferences keeps these values; every
        // accessor below shares it.
        super(context, "com.alvaria.modernlauncher");
    }

    public static AppPreferences getInstance() {
        return instance;
    }

    public int getDay2Min() {
        // The fallback is computed from LauncherUtils.randomDown with the forecast-day count of 7.
        // Java evaluates that argument before getInt runs, so it is computed on every read, even
        // when a stored day2 minimum exists.
        return getInt(R.string.pref_key__day2_min, LauncherUtils.randomDown(getForecastDays()));
    }

    public void setFontSize(int value) {
        setInt(R.string.pref_key__font_size, value);
    }

    public void setWallpaperColorIndex(int value) {
        setInt(R.string.pref_key__wallpaper_color_index, value);
    }

    public int getDay3Max() {
        // Same pattern as the other day getters: randomUp(7) for a maximum, randomDown(7) for a
        // minimum, each evaluated on every call before the stored value is looked up.
        return getInt(R.string.pref_key__day3_max, LauncherUtils.randomUp(getForecastDays()));
    }

    public void setIconBaseHeightPer(int value) {
        setInt(R.string.pref_key__icon_base_height_per, value);
    }

    public void setWallpaperNumber(int value) {
        setInt(R.string.pref_key__wallpaper_number, value);
    }

    public int getDay3Min() {
        return getInt(R.string.pref_key__day3_min, LauncherUtils.randomDown(getForecastDays()));
    }

    public void setIconBaseWidthPer(int value) {
        setInt(R.string.pref_key__icon_base_width_per, value);
    }


    public int getDay4Max() {
        return getInt(R.string.pref_key__day4_max, LauncherUtils.randomUp(getForecastDays()));
    }

    /**
     * Writes the same key as setIconShapeColorValue; the two setters are interchangeable.
     */
    public void setIconShapeColor(String value) {
        setString(R.string.pref_key__icon_shape_color, value);
    }

    public int getDay4Min() {
        return getInt(R.string.pref_key__day4_min, LauncherUtils.randomDown(getForecastDays()));
    }

    public int getPagerAnimationNumber() {
        // When unset, pager animation number 9 is used.
        return getInt(R.string.pref_key__pager_animation_number, 9);
    }

    public void setIconFolderSizePer(int value) {
        setInt(R.string.pref_key__icon_folder_size_per, value);
    }

    public int getZeroValue() {
        // Gives a constant 0 that getFontSize uses as its fallback, so an unset font size reads as
        // 0.
        return 0;
    }

    public int getDay5Max() {
        return getInt(R.string.pref_key__day5_max, LauncherUtils.randomUp(getForecastDays()));
    }

    public int getQuotesSeqNo() {
        return getInt(R.string.pref_key__quotes_seq_no, 0);
    }

    public void setIconImageHeightPer(int value) {
        setInt(R.string.pref_key__icon_image_height_per, value);
    }

    public int getDay5Min() {
        return getInt(R.string.pref_key__day5_min, LauncherUtils.randomDown(getForecastDays()));
    }

    public String getRecentApps() {
        // Falls back to null, not an empty string, so callers must check for null before parsing;
        // resetRecentApps passes null to this same key.
        return getString(R.string.pref_key__recent_apps,null);
    }

    public void setIconImageWidthPer(int value) {
        setInt(R.string.pref_key__icon_image_width_per, value);
    }


    public int getDay6Max() {
        return getInt(R.string.pref_key__day6_max, LauncherUtils.randomUp(getForecastDays()));
    }

    public String getSavedPassword() {
        return getString(R.string.pref_key__saved_password,"");
    }

    public void setIconPackName(String value) {
        setString(R.string.pref_key__icon_pack_name, value);
    }


    public int getDay6Min() {
        return getInt(R.string.pref_key__day6_min, LauncherUtils.randomDown(getForecastDays()));
    }

    public String getSavedSecurityAnswer() {
        return getString(R.string.pref_key__saved_security_answer,"");
    }

    public void setIconShapeColorValue(String value) {
        setString(R.string.pref_key__icon_shape_color, value);
    }


    public String getDefaultComponentInfo() {
        // Null when no default component has been stored through setDefaultComponentInfo.
        return getString(R.string.pref_key__default_component_info,null);
    }

    public int getSeekTimer() {
        return getInt(R.string.pref_key__seek_timer, 0);
    }

    public void setIconShapeHeightPer(int value) {
        setInt(R.string.pref_key__icon_shape_height_per, value);
    }

    public String getSelectedAppListType() {
        // Unset list type reads as "GRID_TYPE"; setSelectedAppListType stores any other string as
        // given, with no check against known types.
        return getString(R.string.pref_key__selected_app_list_type,"GRID_TYPE");
    }

    public void setIconShapeNumber(int value) {
        setInt(R.string.pref_key__icon_shape_number, value);
    }

    public String getFontColor() {
        // Colors here are six hex digits without a leading '#' or alpha. This fallback is
        // lowercase, while the constant color getters use uppercase; getTextColor returns the same
        // value.
        return getString(R.string.pref_key__font_color,"ffffff");
    }

    public boolean isShowAdsKey() {
        return getBoolean(R.string.pref_key__show_ads_key, false);
    }

    public void setIconShapeWidthPer(int value) {
        setInt(R.string.pref_key__icon_shape_width_per, value);
    }


    public String getFontName() {
        // An unset font name falls back to the Alata path from getAlataFontPath, and getTypeface
        // in turn uses this result as its own fallback.
        return getString(R.string.pref_key__font_name, getAlataFontPath());
    }

    public boolean isShowTestAds() {
        return getBoolean(R.string.pref_key__show_test_ads, false);
    }

    public void setIsAppLockDone(boolean value) {
        setBoolean(R.string.pref_key__is_app_lock_done, value);
    }


    public String getFjallaOneFontPath() {
        // Like the other font-path getters, this returns a constant relative path, not a stored
        // value; only the choice of font is stored, through setFontName.
        return "fonts/FjallaOne-Regular.ttf";
    }

    
    public void setIsDarkModeChanged(boolean value) {
        setBoolean(R.string.pref_key__is_dark_mode_changed, value);
    }

    public String getMetropolisFontPath() {
        return "fonts/Metropolis-Light.otf";
    }

    public int getSongIndex() {
        return getInt(R.string.pref_key__song_index, 0);
    }

    public void setIsFirstTimeInitialize(boolean value) {
        setIsFirstTimeInitialization(value);
    }

    public String getAlataFontPath() {
        return "fonts/Alata-Regular.ttf";
    }

    public String getTempCity() {
        // The weather fallbacks together read as "New York", "Clear", current 7, max 10, min 5 and
        // unit "C", so an unset set of values still satisfies min ≤ current ≤ max (5 ≤ 7 ≤ 10).
        return getString(R.string.pref_key__temp_city, "New York");
    }

    public void setIsHiddenAppLockDone(boolean value) {
        setBoolean(R.string.pref_key__is_hidden_app_lock_done, value);
    }

    
    public String  getDancingScriptFontPath() {
        return "fonts/DancingScript-VariableFont_wght.ttf";
    }

    public String getTempCondition() {
        return getString(R.string.pref_key__temp_condition, "Clear");
    }

    public void setIsLanguageChanged(boolean value) {
        setBoolean(R.string.pref_key__is_language_changed, value);
    }

    public String getNoricanFontPath() {
        return "fonts/Norican-Regular.ttf";
    }


    public int getTempCurrent() {
        // Paired with getTempMin and getTempMax. The three setters are separate, so keeping
        // current within min and max after a write is left to the caller.
        return getInt(R.string.pref_key__temp_current, 7);
    }

    /**
     * Writes is_first_time_initialization, the key isFirstTimeInitialization reads.
     * setIsFirstTimeInitialize writes the same key.
     */
    public void setIsFirstTimeInitialization(Boolean value) {
        setBoolean(R.string.pref_key__is_first_time_initialization, value);
    }

    public String getPathwayGothicFontPath() {
        return "fonts/PathwayGothicOne-Regular.ttf";
    }


    public String getTempLastNewCallTime() {
        return getString(R.string.pref_key__temp_last_new_call_time, "01-01-2019 10:10:40 AM");
    }

    public void setIsPackageAdded(boolean value) {
        setBoolean(R.string.pref_key__is_package_added, value);
    }

    public String getZyFontPath() {
        return "fonts/zy.ttf";
    }


    public int getTempMax() {
        return getInt(R.string.pref_key__temp_max, 10);
    }

    public void setIsPackageRemoved(boolean value) {
        setBoolean(R.string.pref_key__is_package_removed, value);
    }

    public String getDigitalFontPath() {
        return "fonts/digital.ttf";
    }


    public int getTempMin() {
        return getInt(R.string.pref_key__temp_min, 5);
    }

    public void setIsPasswordChanged(boolean value) {
        setBoolean(R.string.pref_key__is_password_changed, value);
    }

    
    public int getFontSize() {
        // An unset size reads as 0 through getZeroValue; getTextScale returns this same value.
        return getInt(R.string.pref_key__font_size, getZeroValue());
    }


    public String getTempUnit() {
        return getString(R.string.pref_key__temp_unit, "C");
    }

    public void setIsPlaySongCompleted(Boolean value) {
        setBoolean(R.string.pref_key__is_play_song_completed, value);
    }

    /**
     * The base width falls back to 20% of the screen width (216 px of 1080) and the base height to
     * 32%, 160% of that width as in the drawer's tiles, so a grid name fits under the tile. The
     * other size-percentage getters fall back to 100, so unset values never collapse to zero.
     */
    public int getIconBaseHeightPer() {
        // Of the six size-percentage getters, only this one and getIconBaseWidthPer fall back
        // below 100.
        return getInt(R.string.pref_key__icon_base_height_per, 32);
    }

    public String getThemeColor() {
        // When no theme color is stored, getDefaultColor gives "00FF00"; getSecondaryColor returns
        // the same value.
        return getString(R.string.pref_key__theme_color, getDefaultColor());
    }

    public void setIsRatingDone(Boolean value) {
        setBoolean(R.string.pref_key__is_rating_done, value);
    }

    public int getIconBaseWidthPer() {
        return getInt(R.string.pref_key__icon_base_width_per, 20);
    }

    public Typeface getTypeface() {
        // Passes the typeface key together with the current font name to the BasePreferences
        // overload, so changing the font name changes what this returns when the typeface key is
        // unset.
        return getTypeface(R.string.pref_key__typeface, getFontName());
    }

    public void setIsRepeatOn(Boolean value) {
        setBoolean(R.string.pref_key__is_repeat_on, value);
    }

    public int getWallpaperColorIndex() {
        return getInt(R.string.pref_key__wallpaper_color_index, 0);
    }

    public void setIsShuffleOn(Boolean value) {
        setBoolean(R.string.pref_key__is_shuffle_on, value);
    }

    public String getIconShapeColor() {
        // Reads the same key as getIconShapeColorFallback but with another fallback. Unset, this
        // returns "ICON_DESIGN_NORMAL_STYLE" while getIconShapeColorFallback returns "FF0000", so
        // the result depends on which reader a caller uses.
        return getString(R.string.pref_key__icon_shape_color, getDefaultIconDesignStyle());
    }

    public int getWallpaperNumber() {
        // The literal fallback 4 matches getDefaultWallpaperNumber. They are separate literals, so
        // changing one leaves the other as it was. setSelectedWallpaper and setBackgroundType also
        // write this key.
        return getInt(R.string.pref_key__wallpaper_number, 4);
    }

    public void setIsTermConditionDialogOpen(Boolean value) {
        setBoolean(R.string.pref_key__is_term_condition_dialog_open, value);
    }

    public int getIconFolderSizePer() {
        // getFolderIconWidthPercent returns this value; like most size percentages it falls back
        // to 100.
        return getInt(R.string.pref_key__icon_folder_size_per, 100);
    }

    public boolean isPackageAdded() {
        return getBoolean(R.string.pref_key__is_package_added, false);
    }


    public void setKeyboardNumber(int value) {
        setInt(R.string.pref_key__keyboard_number, value);
    }


    public int getIconImageHeightPer() {
        return getInt(R.string.pref_key__icon_image_height_per, 100);
    }


    public boolean isPackageRemoved() {
        return getBoolean(R.string.pref_key__is_package_removed, false);
    }


    public void setLanguageCode(String value) {
        setString(R.string.pref_key__language_code, value);
    }


    public int getIconImageWidthPer() {
        return getInt(R.string.pref_key__icon_image_width_per, 100);
    }


    public String getDefaultLanguage() {
        return "default";
    }

    public void setLanguageName(String value) {
        setString(R.string.pref_key__language_name, value);
    }

    public String getIconPackNameDefault() {
        // An unset icon pack reads as the launcher's own package name.
        return getString(R.string.pref_key__icon_pack_name, "com.alvaria.modernlauncher");
    }



    
    public void setAdsCountValueKey(int value) {
        setInt(R.string.pref_key__ads_count_value_key, value);
    }

    public void setLastBoostTime(String value) {
        setString(R.string.pref_key__last_boost_time, value);
    }

    public String getIconShapeColorFallback() {
        return getString(R.string.pref_key__icon_shape_color, "FF0000");
    }


    
    public void setAnimationStatus(boolean value) {
        setBoolean(R.string.pref_key__animation_status, value);
    }

    public void setLastRefreshTime(String value) {
        setString(R.string.pref_key__last_refresh_time, value);
    }

    public int getIconShapeHeightPer() {
        return getInt(R.string.pref_key__icon_shape_height_per, 100);
    }

    public void setKeyboardNumberAlt(int value) {
        // Writes the same key as setKeyboardNumber, so the two setters overwrite each other.
        setInt(R.string.pref_key__keyboard_number, value);
    }

    public void setPagerAnimationNumber(int value) {
        setInt(R.string.pref_key__pager_animation_number, value);
    }

    public int getIconShapeNumber() {
        // Shape 0 is used when unset; setIconShape and getShapeNumber are second names for this
        // key.
        return getInt(R.string.pref_key__icon_shape_number, 0);
    }

    public void setAppRaterTargetIndex(int value) {
        setInt(R.string.pref_key__app_rater_target_index, value);
    }

    public void setQuotesSeqNo(int value) {
        setInt(R.string.pref_key__quotes_seq_no, value);
    }

    public int getIconShapeWidthPer() {
        return getInt(R.string.pref_key__icon_shape_width_per, 100);
    }


    public void setAppStoreVersionCode(int value) {
        setInt(R.string.pref_key__app_store_version_code, value);
    }


    public void setRecentApps(String value) {
        setString(R.string.pref_key__recent_apps, value);
    }

    public void setBackground(String value) {
        setString(R.string.pref_key__background, value);
    }


    public void setSavedPassword(String value) {
        setString(R.string.pref_key__saved_password, value);
    }


    public boolean isAppLockDone() {
        return getBoolean(R.string.pref_key__is_app_lock_done, false);
    }


    public void setCanShowAds(boolean value) {
        setBoolean(R.string.pref_key__can_show_ads, value);
    }


    public void setSavedSecurityAnswer(String value) {
        setString(R.string.pref_key__saved_security_answer, value);
    }


    
    public boolean isAppVib() {
        // Vibration is on until the key is stored false; this class has no setter for it.
        return getBoolean(R.string.pref_key__is_app_vib, true);
    }


    public void setDarkMode(boolean value) {
        setBoolean(R.string.pref_key__dark_mode, value);
    }


    public void setSeekTimer(int value) {
        setInt(R.string.pref_key__seek_timer, value);
    }


    public boolean isDarkModeChanged() {
        return getBoolean(R.string.pref_key__is_dark_mode_changed, false);
    }


    public void setDay1Max(int value) {
        setInt(R.string.pref_key__day1_max, value);
    }


    public void setSelectedAppListType(String value) {
        setString(R.string.pref_key__selected_app_list_type, value);
    }


    public int getAdsCountValueKey() {
        // The ads counter falls back to -12, below zero. Code that counts up from the stored value
        // starts from -12 on a fresh install, not from 0. getAdsCount and setAdsCount reach this
        // same key.
        return getInt(R.string.pref_key__ads_count_value_key, -12);
    }


    public boolean isHiddenAppLockDone() {
        return getBoolean(R.string.pref_key__is_hidden_app_lock_done, false);
    }


    public void setDay1Min(int value) {
        setInt(R.string.pref_key__day1_min, value);
    }


    public void setShowAdsKey(boolean value) {
        setBoolean(R.string.pref_key__show_ads_key, value);
    }


    public boolean isAnimationStatus() {
        // Animations are on by default, unlike most other flags here, which fall back to false.
        return getBoolean(R.string.pref_key__animation_status, true);
    }


    public boolean isFirstTimeInitialization() {
        // True until a false is stored through either setIsFirstTimeInitialization or
        // setIsFirstTimeInitialize.
        return getBoolean(R.string.pref_key__is_first_time_initialization, true);
    }


    public void setDay2Max(int value) {
        setInt(R.string.pref_key__day2_max, value);
    }


    public void setShowTestAds(boolean value) {
        setBoolean(R.string.pref_key__show_test_ads, value);
    }


    public int getKeyboardNumber() {
        // All four keyboard getters, this one, getKeyboardNumberAlt, getKeyboardStyle and
        // getKeyboardType, read this key and fall back to 1.
        return getInt(R.string.pref_key__keyboard_number, 1);
    }


    public boolean isPasswordChanged() {
        return getBoolean(R.string.pref_key__is_password_changed, false);
    }


    public void setDay2Min(int value) {
        setInt(R.string.pref_key__day2_min, value);
    }


    public void setSongIndex(int value) {
        setInt(R.string.pref_key__song_index, value);
    }


    public int getAppRaterTargetIndex() {
        // The rate prompt target falls back to 15 and is compared against getRateCounter, which
        // starts at 0.
        return getInt(R.string.pref_key__app_rater_target_index, 15);
    }


    public boolean isPlaySongCompleted() {
        return getBoolean(R.string.pref_key__is_play_song_completed, false);
    }


    public void setDay3Max(int value) {
        setInt(R.string.pref_key__day3_max, value);
    }


    public void setTempArtistName(String value) {
        setString(R.string.pref_key__temp_artist_name, value);
    }


    public int getAppStoreVersionCode() {
        // Version code 1 is used when nothing has been stored through setAppStoreVersionCode.
        return getInt(R.string.pref_key__app_store_version_code, 1);
    }


    public boolean isRatingDone() {
        return getBoolean(R.string.pref_key__is_rating_done, false);
    }


    public void setDay3Min(int value) {
        setInt(R.string.pref_key__day3_min, value);
    }


    public void setTempCity(String value) {
        setString(R.string.pref_key__temp_city, value);
    }


    public boolean isCanShowAds() {
        return getBoolean(R.string.pref_key__can_show_ads, false);
    }


    public boolean isRepeatOn() {
        return getBoolean(R.string.pref_key__is_repeat_on, false);
    }


    public void setDay4Max(int value) {
        setInt(R.string.pref_key__day4_max, value);
    }


    public void setTempCondition(String value) {
        setString(R.string.pref_key__temp_condition, value);
    }


    public boolean isDarkMode() {
        // Dark mode is on by default. isDarkStatusBar returns this same flag, so it turns true the
        // same way.
        return getBoolean(R.string.pref_key__dark_mode, true);
    }


    public boolean isShuffleOn() {
        return getBoolean(R.string.pref_key__is_shuffle_on, false);
    }


    public void setDay4Min(int value) {
        setInt(R.string.pref_key__day4_min, value);
    }


    public void setTempCurrent(int value) {
        setInt(R.string.pref_key__temp_current, value);
    }


    public String getDarkColor() {
        // Returns the same digits as getBlackColor and getBlackColorAlt; getStatusBarColor uses
        // this one.
        return "000000";
    }


    public boolean isTermConditionDialogOpen() {
        // Starts true, so the terms dialog counts as open until
        // setIsTermConditionDialogOpen(false) is stored.
        return getBoolean(R.string.pref_key__is_term_condition_dialog_open, true);
    }


    public void setDay5Max(int value) {
        setInt(R.string.pref_key__day5_max, value);
    }


    public void setTempLastNewCallTime(String value) {
        setString(R.string.pref_key__temp_last_new_call_time, value);
    }


    public String getGrayColor() {
        return "282828";
    }


    public int getKeyboardNumberAlt() {
        return getInt(R.string.pref_key__keyboard_number, 1);
    }


    public void setDay5Min(int value) {
        setInt(R.string.pref_key__day5_min, value);
    }


    public void setTempMax(int value) {
        setInt(R.string.pref_key__temp_max, value);
    }


    public String getWhiteColor() {
        return "FFFFFF";
    }


    public String getLanguageCode() {
        // "NOT_FOUND" marks an unset language, so a caller can tell it from any real code; the
        // separate constant "default" comes from getDefaultLanguage.
        return getString(R.string.pref_key__language_code, "NOT_FOUND");
    }


    public void setDay6Max(int value) {
        setInt(R.string.pref_key__day6_max, value);
    }


    public void setTempMin(int value) {
        setInt(R.string.pref_key__temp_min, value);
    }


    
    public String getLightGrayColor() {
        return "D3D3D3";
    }


    
    public int getDefaultWallpaperNumber() {
        // A constant, never read from storage; the stored wallpaper number is read by
        // getWallpaperNumber.
        return 4;
    }


    
    public void setDay6Min(int value) {
        setInt(R.string.pref_key__day6_min, value);
    }

    public void setTempSongName(String value) {
        setString(R.string.pref_key__temp_song_name, value);
    }


    
    public int getDay1Max() {
        // Falls back to randomUp(7), computed on every read before getInt runs, so an unset day1
        // maximum is not fixed until setDay1Max stores one.
        return getInt(R.string.pref_key__day1_max, LauncherUtils.randomUp(getForecastDays()));
    }


    
    public String getLastBoostTime() {
        return getString(R.string.pref_key__last_boost_time, "01-01-2019 10:10:40 AM");
    }


    public void setDefaultComponentInfo(String value) {
        setString(R.string.pref_key__default_component_info, value);
    }


    
    public void setTempUnit(String value) {
        setString(R.string.pref_key__temp_unit, value);
    }


    
    public int getDay1Min() {
        // Min and max fallbacks come from separate calls, randomDown(7) and randomUp(7), so an
        // unset pair relies on LauncherUtils alone to keep the minimum below the maximum.
        return getInt(R.string.pref_key__day1_min, LauncherUtils.randomDown(getForecastDays()));
    }


    
    public String getLastRefreshTime() {
        return getString(R.string.pref_key__last_refresh_time, "01-01-2019 10:10:40 AM");
    }


    public void setFontColor(String value) {
        setString(R.string.pref_key__font_color, value);
    }


    
    public void setThemeColor(String value) {
        setString(R.string.pref_key__theme_color, value);
    }


    
    public int getDay2Max() {
        return getInt(R.string.pref_key__day2_max, LauncherUtils.randomUp(getForecastDays()));
    }


    
    public void setFontName(String value) {
        setString(R.string.pref_key__font_name, value);
    }


    public void setWallpaperColor(String value) {
        // Stores the wallpaper color under its own key, apart from the index that
        // setWallpaperColorIndex writes.
        setString(R.string.pref_key__wallpaper_color, value);
    }

    
    public String getPaleGrayColor() {
        return "E8E8E8";
    }



    
    public String getBlackColor() {
        return "000000";
    }

    
    public int getForecastDays() {
        // The count passed to LauncherUtils.randomUp and randomDown in every day getter; changing
        // it changes all twelve fallbacks.
        return 7;
    }


    
    public String getWhiteColorAlt() {
        return "FFFFFF";
    }

    
    public String getBlackColorAlt() {
        return "000000";
    }


    
    public int getDefaultSpanCount() {
        // A constant span count of 2, not stored.
        return 2;
    }


    
    public String getDefaultIconDesignStyle() {
        // Used only as the fallback of getIconShapeColor, so an unset shape color reads as this
        // style name rather than a hex color.
        return "ICON_DESIGN_NORMAL_STYLE";
    }

    // Other names of the values above.

    public boolean isAdsEnabled() {
        // Each method below returns or forwards another accessor, so they share keys and fallbacks
        // with the methods they call.
        return isShowAdsKey();
    }

    public boolean isTestAds() {
        return isShowTestAds();
    }

    public boolean canShowAds() {
        return isCanShowAds();
    }

    public int getAdsCount() {
        return getAdsCountValueKey();
    }

    public void setAdsCount(int value) {
        setAdsCountValueKey(value);
    }

    public String getDefaultColor() {
        // The fallback of getThemeColor and, through it, of getSecondaryColor.
        return "00FF00";
    }

    public String getStatusBarColor() {
        // The status bar getters return fixed colors or the dark-mode flag. Changing getDarkColor,
        // getWhiteColor or isDarkMode changes them too.
        return getDarkColor();
    }

    public boolean isDarkStatusBar() {
        return isDarkMode();
    }

    public String getLightStatusBarColor() {
        // Returns the constant from getWhiteColor, not a stored value.
        return getWhiteColor();
    }

    public String getSecondaryColor() {
        // Reads the theme color key, so setThemeColor changes it; no key of its own is read here.
        return getThemeColor();
    }

    public String getTextColor() {
        return getFontColor();
    }

    public int getKeyboardStyle() {
        // Returns the same stored keyboard number as getKeyboardType, getKeyboardNumber and
        // getKeyboardNumberAlt.
        return getKeyboardNumber();
    }

    public int getKeyboardType() {
        return getKeyboardNumber();
    }

    /**
     * Reads the key setFontSize writes, so a size change reaches the home screen.
     */
    public int getTextScale() {
        return getFontSize();
    }

    public int getIconWidthPercent() {
        // The width and height percent getters return the base values, so they fall back to 20 and
        // 32.
        return getIconBaseWidthPer();
    }

    public int getIconHeightPercent() {
        return getIconBaseHeightPer();
    }

    public int getIconFrameWidthPercent() {
        // "Frame" here maps to the icon shape keys, so the frame width and height fall back to 100
        // like the shape values.
        return getIconShapeWidthPer();
    }

    public int getIconFrameHeightPercent() {
        return getIconShapeHeightPer();
    }

    public int getIconImageWidthPercent() {
        // Returns the icon image percent keys, falling back to 100, which setIconImageWidthPer and
        // setIconImageHeightPer write.
        return getIconImageWidthPer();
    }

    public int getIconImageHeightPercent() {
        return getIconImageHeightPer();
    }

    public int getFolderIconWidthPercent() {
        return getIconFolderSizePer();
    }

    public int getShapeNumber() {
        // Reads the key that setIconShape and setIconShapeNumber both write.
        return getIconShapeNumber();
    }

    public int getColorNumber() {
        // Reads the wallpaper color index, the key setWallpaperVariant writes; unset, it reads 0.
        return getWallpaperColorIndex();
    }

    public String getIconFrameColor() {
        // Uses the reader with the "FF0000" fallback, so an unset frame color is a hex color and
        // not the style name that getIconShapeColor gives.
        return getIconShapeColorFallback();
    }

    /**
     * The device-credential lock of the hidden apps, the same value as isHiddenAppLockDone.
     */
    public boolean isPasswordEnabled() {
        return isHiddenAppLockDone();
    }

    public void setPasswordEnabled(boolean value) {
        // Writes the hidden-app lock flag, the key that isHiddenAppLockDone and isPasswordEnabled
        // read.
        setIsHiddenAppLockDone(value);
    }

    public void setPassword(String value) {
        // Stores the string as given under the saved-password key, which getSavedPassword reads
        // back.
        setSavedPassword(value);
    }

    /**
     * -1 marks a photo wallpaper; it is the wallpaper number that the theme screen tests.
     */
    public void setSelectedWallpaper(int value) {
        setWallpaperNumber(value);
    }

    public void setIconShape(int value) {
        setIconShapeNumber(value);
    }

    public void setIconPack(String value) {
        setIconPackName(value);
    }

    public void setShowIconLabels(boolean value) {
        // Writes the show_app_labels key through setShowAppLabels; this class has no getter for
        // it.
        setShowAppLabels(value);
    }

    public void setBackgroundType(int value) {
        // Writes the wallpaper number key, the same one setSelectedWallpaper and
        // setWallpaperNumber write, so the last of the three to run decides the value.
        setWallpaperNumber(value);
    }

    public void setWallpaperVariant(int value) {
        // Writes the wallpaper color index, the same key getColorNumber and getWallpaperColorIndex
        // read.
        setWallpaperColorIndex(value);
    }

    public void resetRecentApps() {
        // Passes null to setRecentApps, so getRecentApps then yields whatever BasePreferences
        // returns for a null write under that key.
        setRecentApps(null);
    }

    // Values with keys of their own.

    public void setAdShowing(boolean value) {
        // The setters from here on write keys that no getter in this class reads, apart from the
        // first-launch, version-code and rate-counter pairs.
        setBoolean(R.string.pref_key__ad_showing, value);
    }

    public void setLauncherStarted(boolean value) {
        setBoolean(R.string.pref_key__launcher_started, value);
    }

    /**
     * True until setFirstLaunch(false) is stored.
     */
    public boolean isFirstLaunch() {
        // Separate from isFirstTimeInitialization: the two flags use different keys and are set
        // independently.
        return getBoolean(R.string.pref_key__first_launch, true);
    }

    public void setFirstLaunch(boolean value) {
        setBoolean(R.string.pref_key__first_launch, value);
    }

    public int getSavedVersionCode() {
        // Unset reads as 0, below any real version code, so a comparison against the running build
        // treats a fresh install as older.
        return getInt(R.string.pref_key__saved_version_code, 0);
    }

    public void setSavedVersionCode(int value) {
        setInt(R.string.pref_key__saved_version_code, value);
    }

    public void setSavedLayout(String value) {
        setString(R.string.pref_key__saved_layout, value);
    }

    public void setLayoutCustomized(boolean value) {
        setBoolean(R.string.pref_key__layout_customized, value);
    }

    public void setRateDialogShown(boolean value) {
        setBoolean(R.string.pref_key__rate_dialog_shown, value);
    }

    /**
     * Counts the calls towards the rate prompt; getAppRaterTargetIndex is the target.
     */
    public int getRateCounter() {
        return getInt(R.string.pref_key__rate_counter, 0);
    }

    public void setRateCounter(int value) {
        setInt(R.string.pref_key__rate_counter, value);
    }

    public void setPageStyle(int value) {
        setInt(R.string.pref_key__page_style, value);
    }

    public void setGridColumns(int value) {
        setInt(R.string.pref_key__grid_columns, value);
    }

    public void setGridRows(int value) {
        setInt(R.string.pref_key__grid_rows, value);
    }

    public void setCustomWallpaper(boolean value) {
        setBoolean(R.string.pref_key__custom_wallpaper, value);
    }

    public void setWallpaperName(String value) {
        setString(R.string.pref_key__wallpaper_name, value);
    }

    /**
     * The six primary and six secondary colors each have their own key; writing one leaves the
     * other eleven as they were.
     */
    public void setPrimaryColor1(String value) {
        setString(R.string.pref_key__primary_color1, value);
    }

    public void setPrimaryColor2(String value) {
        setString(R.string.pref_key__primary_color2, value);
    }

    public void setPrimaryColor3(String value) {
        setString(R.string.pref_key__primary_color3, value);
    }

    public void setPrimaryColor4(String value) {
        setString(R.string.pref_key__primary_color4, value);
    }

    public void setPrimaryColor5(String value) {
        setString(R.string.pref_key__primary_color5, value);
    }

    public void setPrimaryColor6(String value) {
        setString(R.string.pref_key__primary_color6, value);
    }

    public void setSecondaryColor1(String value) {
        setString(R.string.pref_key__secondary_color1, value);
    }

    public void setSecondaryColor2(String value) {
        setString(R.string.pref_key__secondary_color2, value);
    }

    public void setSecondaryColor3(String value) {
        setString(R.string.pref_key__secondary_color3, value);
    }

    public void setSecondaryColor4(String value) {
        setString(R.string.pref_key__secondary_color4, value);
    }

    public void setSecondaryColor5(String value) {
        setString(R.string.pref_key__secondary_color5, value);
    }

    public void setSecondaryColor6(String value) {
        setString(R.string.pref_key__secondary_color6, value);
    }

    public void setShowAppLabels(boolean value) {
        setBoolean(R.string.pref_key__show_app_labels, value);
    }

    public void setShowDock(boolean value) {
        setBoolean(R.string.pref_key__show_dock, value);
    }

    public void setIconSize(int value) {
        // Separate from the icon percentage keys; writing it does not change getIconWidthPercent
        // or getIconHeightPercent.
        setInt(R.string.pref_key__icon_size, value);
    }

    public void setHiddenAppsEnabled(boolean value) {
        setBoolean(R.string.pref_key__hidden_apps_enabled, value);
    }

    public void setSetupDone(boolean value) {
        setBoolean(R.string.pref_key__setup_done, value);
    }

    public void setTutorialShown(boolean value) {
        setBoolean(R.string.pref_key__tutorial_shown, value);
    }

    public void setLaunchCount(int value) {
        // The launch counter is separate from the rate counter, so getRateCounter does not change
        // when this is written.
        setInt(R.string.pref_key__launch_count, value);
    }

    public void setDockStyle(int value) {
        setInt(R.string.pref_key__dock_style, value);
    }

    public void setDockColor(String value) {
        setString(R.string.pref_key__dock_color, value);
    }

    public void setFolderStyle(int value) {
        setInt(R.string.pref_key__folder_style, value);
    }

    public void setClockStyle(int value) {
        setInt(R.string.pref_key__clock_style, value);
    }

    public void setDateFormat(String value) {
        setString(R.string.pref_key__date_format, value);
    }

    public void setFontStyle(int value) {
        setInt(R.string.pref_key__font_style, value);
    }

    /**
     * The locked apps are kept in AppDataStore. The reset passes null, which unlocks them all.
     */
    public void setLockedApps(String value) {
        if (value == null) {
            // Clearing happens in AppDataStore, not in these preferences, so no key in this class
            // changes when it runs.
            AppDataStore.getInstance().clearHiddenApps();
        }
    }

    public void resetDockApps() {
        // Each reset passes null to its own key; no getter in this class reads these keys back.
        setString(R.string.pref_key__dock_apps, null);
    }

    public void resetFavoriteApps() {
        setString(R.string.pref_key__favorite_apps, null);
    }

    public void resetFolderApps() {
        setString(R.string.pref_key__folder_apps, null);
    }

    public void resetWidgetApps() {
        setString(R.string.pref_key__widget_apps, null);
    }

    public void resetShortcutApps() {
        setString(R.string.pref_key__shortcut_apps, null);
    }

    public void resetPageApps() {
        setString(R.string.pref_key__page_apps, null);
    }

    public void resetQuickApps() {
        setString(R.string.pref_key__quick_apps, null);
    }
}
