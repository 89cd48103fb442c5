/*
 * Draws one launcher grid cell as a custom view: a cut-corner dark frame tinted with the accent
 * color, then either the app's icon or up to four folder icons placed on a circle around the cell
 * center, then an optional label below and a red count bubble at the frame's top-right corner.
 * setup derives all geometry from the GridConfig cell width and loads the drawables. It runs from
 * the constructor and again from layoutBadge, while the badge setters only swap state and
 * invalidate. onDraw paints frame, icons, label and badge in that order. Each draw step shares one
 * Paint and one Path and resets what it needs.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import com.alvaria.modernlauncher.badge.BadgedIconLayout;
import com.alvaria.modernlauncher.model.AppInfo;
import com.alvaria.modernlauncher.utils.AppState;
import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

import java.util.List;

public class AppIconView extends BadgedIconLayout {

    AppInfo appInfo;

    GridConfig config;
    int cornerRadius;
    int strokeWidth;
    int iconSize, centerX, centerY;
    float labelY;
    int cellHeight;
    int iconLeft;
    int iconTop;
    int padding;
    /**
     * Folder geometry is set only when the AppInfo is a folder with a non-null list; e.g. iconSize
     * 170 and orbitPercent 100 give orbit 170, orbitRadius 51 and miniIconSize 64.
     */
    int miniIconSize;
    int orbitRadius;

    Context context;
    TextPaint textPaint;
    Paint paint;
    Path path;

    /**
     * Slots for folder positions 0 to 3; for a plain app firstMiniIcon holds the app's own icon,
     * and setBadgeIcon replaces it.
     */
    Drawable firstMiniIcon;
    Drawable secondMiniIcon;
    Drawable thirdMiniIcon;
    Drawable fourthMiniIcon;

    List<AppInfo> folderApps;
    String labelText;
    /**
     * Set by drawFolderIcons just before each drawMiniIcon call, which reads it to place that
     * icon; it carries no meaning between draws.
     */
    double angle = 0.0;
    /**
     * Zero hides the badge; any other value, negative included, draws the bubble with that number.
     */
    int badgeCount = 0;
    int badgeSize;

    public AppIconView(Context c, AppInfo appInfo, GridConfig config) {
        super(c);
        // Must be assigned before setup, which uses this field to scale text and load icons.
        this.context = c;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.config = config;
        this.path = new Path();
        this.appInfo = appInfo;
        setup(appInfo, config);
    }

    /**
     * Lays the label on a horizontal path across the full cell width at labelY; center alignment
     * centers it in the cell, below the square icon area since labelY is 1.25 times the cell
     * width.
     */
    private void drawLabel(Canvas canvas) {
        if (config.showLabels() && labelText != null) {
            path.reset();
            path.moveTo(0, labelY);
            path.lineTo(config.cellWidth(), labelY);
            // The shortened string is stored back, so later draws ellipsize an already fitted
            // label.
            labelText = (String) TextUtils.ellipsize(labelText, textPaint, config.cellWidth(), TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(labelText, path, 0, 0, textPaint);
        }
    }

    private void drawBadge(Canvas c) {
        if (badgeCount != 0) {
            paint.setColor(0xFFFF0000);
            paint.setStyle(Paint.Style.FILL);
            // The radius is the full badgeSize, so the bubble overhangs the frame corner; with
            // badgeSize 30 and the frame's right edge at R, the center is at R-15 and the circle
            // reaches R+15.
            c.drawCircle(iconLeft + iconSize - badgeSize / 2, iconTop + badgeSize / 2, badgeSize, paint);
            // Badge digits use a fixed 9dp size; the 12dp size set in setup is restored afterwards
            // so the next label draw is not shrunk.
            textPaint.setTextSize(LauncherUtils.dpToPixels(context, 9, 0));
            path.reset();
            // The text path runs from 1.5 badges left of the frame edge to one badge right of it;
            // for badgeSize 30 its midpoint is R-7.5, and the -5 horizontal offset moves the
            // centered digits to R-12.5, near the circle center.
            path.moveTo(iconLeft + iconSize - 1.5f * badgeSize, iconTop + 0.85f * badgeSize);
            path.lineTo(iconLeft + iconSize + badgeSize, iconTop + 0.85f * badgeSize);
            String countText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, config.cellWidth(), TextUtils.TruncateAt.END);
            c.drawTextOnPath(countText, path, -5, 0, textPaint);
            textPaint.setTextSize(LauncherUtils.dpToPixels(context, 12, config.textScale()));
        }
    }

    // folders show up to four child icons placed diagonally around the center
    private void drawFolderIcons(Canvas canvas) {
        // getIconType must be non-null for any AppInfo shown here.
        if (this.appInfo != null && this.appInfo.getIconType().equals(AppState.folderIconType)) {
            if (folderApps == null) {
                return;
            }
            // Position follows list index, not the number of icons drawn: an entry with a null
            // name leaves its slot empty, and the loop stops after index 3 only when that entry
            // has a name.
            for (int i = 0; i < folderApps.size(); i++) {
                if (folderApps.get(i).getName() != null) {
                    if (i == 0) {
                        // drawMiniIcon puts x on sin and y on cos, so 5π/4 is up-left, 3π/4
                        // up-right, -π/4 down-left and π/4 down-right.
                        angle = Math.PI * (5.0 / 4.0);
                        drawMiniIcon(canvas, firstMiniIcon);
                    } else if (i == 1) {
                        angle = Math.PI * (3.0 / 4.0);
                        drawMiniIcon(canvas, secondMiniIcon);
                    } else if (i == 2) {
                        angle = Math.PI * (-1.0 / 4.0);
                        drawMiniIcon(canvas, thirdMiniIcon);
                    } else if (i == 3) {
                        angle = Math.PI * (1.0 / 4.0);
                        drawMiniIcon(canvas, fourthMiniIcon);
                        break;
                    }
                }
            }
        } else if (firstMiniIcon != null) {
            // A single app icon is a square of side padding, rounded down to even, centered in the
            // cell.
            firstMiniIcon.setBounds(centerX - padding / 2, centerY - padding / 2, centerX + padding / 2, centerY + padding / 2);
            firstMiniIcon.draw(canvas);
        }
    }

    /**
     * Traces the frame clockwise from a square top-left corner and cuts the other three corners by
     * cornerRadius at 45 degrees. The path is filled black, filled again with the accent color at
     * alpha 0x30 (about 19%), then outlined in white.
     */
    private void drawFrame(Canvas canvas) {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(iconLeft, iconTop);
        path.lineTo(iconLeft + iconSize - cornerRadius, iconTop);
        path.lineTo(iconLeft + iconSize, iconTop + cornerRadius);
        path.lineTo(iconLeft + iconSize, iconTop + cellHeight - cornerRadius);
        path.lineTo(iconLeft + iconSize - cornerRadius, iconTop + cellHeight);
        path.lineTo(iconLeft + cornerRadius, iconTop + cellHeight);
        path.lineTo(iconLeft, iconTop + cellHeight - cornerRadius);
        path.close();
        canvas.drawPath(path, paint);

        // With accentColor as six hex digits, the 30 prefix becomes the alpha byte.
        paint.setColor(Color.parseColor("#30" + config.accentColor()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);

        // Small white dot inset by cornerRadius from the square corner; the paint is still in
        // stroke mode here.
        canvas.drawCircle(iconLeft + cornerRadius, iconTop + cornerRadius, 1f, paint);
    }

    private void drawMiniIcon(Canvas canvas, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // Truncates after the float sum; e.g. center 100, orbitRadius 51 and angle 5π/4 give x = y
        // = (int)(100 - 36.06) = 63.
        int x = (int)(centerX + orbitRadius * Math.sin(angle));
        int y = (int)(centerY + orbitRadius * Math.cos(angle));

        drawable.setBounds(x - miniIconSize / 2, y - miniIconSize / 2, x + miniIconSize / 2, y + miniIconSize / 2);
        drawable.draw(canvas);
    }

    /**
     * Uses the same index-to-slot mapping as drawFolderIcons; slots are only assigned here, never
     * cleared.
     */
    private void loadFolderIcons(Context context) {
        for (int i = 0; i < folderApps.size(); i++) {
            if (folderApps.get(i).getName() != null) {
                if (i == 0) {
                    firstMiniIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 1) {
                    secondMiniIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 2) {
                    thirdMiniIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 3) {
                    fourthMiniIcon = loadIcon(context, folderApps.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Returns the cached drawable for the app's key when the shared cache has one, otherwise loads
     * it through LauncherUtils; a loaded icon is not put into the cache here.
     */
    private Drawable loadIcon(Context context, AppInfo appInfo) {
        if (AppState.iconCache != null) {
            if (AppState.iconCache.get(appInfo.getKey()) != null) {
                return AppState.iconCache.get(appInfo.getKey());
            }
        }
        return LauncherUtils.loadAppIcon(context, appInfo.getActivityName(), appInfo.getPackageName(), null, null);
    }

    private void setup(AppInfo appInfo, GridConfig config) {
        // Both centers use cellWidth, so the icon sits in a square at the top of the cell.
        // Example: cellWidth 200 and sizePercent 100 give badgeSize 30, iconSize and cellHeight
        // 170, iconLeft = iconTop = 15, cornerRadius 17, strokeWidth 4, labelY 250.
        centerX = config.cellWidth() / 2;
        centerY = config.cellWidth() / 2;
        badgeSize = (config.cellWidth() * config.sizePercent() / 100) * 15 / 100;
        iconSize = config.cellWidth() - badgeSize;
        cellHeight = config.cellWidth() - badgeSize;
        iconLeft = centerX - iconSize / 2;
        iconTop = centerY - cellHeight / 2;
        cornerRadius = iconSize / 10;
        strokeWidth = iconSize / 40;
        padding = config.cellWidth() * config.paddingPercent() / 100;
        labelY = config.cellWidth() * 1.25f;
        labelText = appInfo != null ? appInfo.getName() : null;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.dpToPixels(context, 12, config.textScale()));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Folder geometry and icons are set only for a folder with a list; for a null AppInfo no
        // icon is loaded and the slots keep their drawables.
        if (appInfo != null && appInfo.getIconType().equals(AppState.folderIconType)) {
            this.folderApps = appInfo.getFolderList();
            if (folderApps != null) {
                int orbit = iconSize * config.orbitPercent() / 100;
                orbitRadius = orbit * 30 / 100;
                miniIconSize = orbit * 38/100;
                loadFolderIcons(context);
            }
        } else if (appInfo != null) {
            this.firstMiniIcon = loadIcon(context, appInfo);
        }
    }

    @Override
    public void setBadgeIcon(Drawable badgeIcon) {
        firstMiniIcon = badgeIcon;
        invalidate();
    }

    @Override
    public void setIcon(Drawable icon) {
        setBadgeIcon(icon);
    }

    @Override
    public void setBadgeText(String text) {
        // Goes to the shared GridConfig; drawLabel reads labelText, which setup fills from the
        // AppInfo name.
        config.setLabelText(text);
        invalidate();
    }

    @Override
    public void setBadgeApps(List<AppInfo> apps) {
        // A null list is ignored and the current icons stay.
        if (apps != null) {
            this.folderApps = apps;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public boolean isBadgeVisible() {
        // For a folder, this is true only when every slot for the first min(size, 4) entries is
        // loaded; a null or empty list gives false.
        if (this.appInfo != null && this.appInfo.getIconType().equals(AppState.folderIconType)) {
            if (folderApps == null) {
                return false;
            } else if (folderApps.size() >= 4) {
                return firstMiniIcon != null && secondMiniIcon != null && thirdMiniIcon != null && fourthMiniIcon != null;
            } else if (folderApps.size() == 3) {
                return firstMiniIcon != null && secondMiniIcon != null && thirdMiniIcon != null;
            } else if (folderApps.size() == 2) {
                return firstMiniIcon != null && secondMiniIcon != null;
            } else if (folderApps.size() == 1) {
                return firstMiniIcon != null;
            }
        } else {
            return firstMiniIcon != null;
        }
        return false;
    }

    @Override
    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
        invalidate();
    }

    @Override
    public void layoutBadge(GridConfig config, AppInfo appInfo) {
        // appInfo must be non-null because its getters are called before setup recomputes geometry
        // and reloads icons for the new pair.
        this.config = config;
        this.appInfo = appInfo;
        LauncherUtils.setAppTags(this, appInfo.getName(), appInfo.getPackageName(), appInfo.getActivityName(), appInfo.getIconNum(), appInfo.getIconType(), appInfo.getFolderId(), appInfo.getFolderList(), config);
        setup(appInfo, config);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Frame first, then icons over it, then the label, and the badge last so it covers the
        // icon corner.
        super.onDraw(canvas);
        drawFrame(canvas);
        drawFolderIcons(canvas);
        drawLabel(canvas);
        drawBadge(canvas);
    }
}
