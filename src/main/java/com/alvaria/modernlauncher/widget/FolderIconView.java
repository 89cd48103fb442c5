/*
 * Draws a launcher cell for either a single app or a folder: a blue frame tinted with the theme
 * colour, then either one centred icon or up to four small icons placed diagonally around the
 * centre, followed by the label below the cell and a red count badge. setup derives all geometry
 * from GridConfig using integer arithmetic and loads icons, taking them from AppState.iconCache
 * when it holds one and otherwise through LauncherUtils. setup runs from the constructor and again
 * from layoutBadge. The setters for icon, folder apps and count only change state and invalidate,
 * and onDraw draws frame, icons, label and badge in that order, so the badge lies on top.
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

public class FolderIconView extends BadgedIconLayout {
    String label;
    float textBaseline;
    TextPaint textPaint;
    Context context;
    List<AppInfo> folderApps;
    Paint paint;
    Drawable firstIcon, secondIcon, thirdIcon, fourthIcon;
    /**
     * Pixel geometry is held in ints, so each division in setup truncates.
     */
    int iconSize, strokeWidth, innerWidth, innerHeight, badgeSize, left, top, centerX, centerY, orbitRadius, miniIconSize, cornerRadius;
    Path path;
    /**
     * Angle for the next drawOrbitIcon call, which drawFolderIcons sets just before each call.
     */
    double angle = 0;
    GridConfig settings;
    AppInfo appInfo;
    /**
     * A count of 0 hides the badge.
     */
    int badgeCount = 0;

    public FolderIconView(Context context, AppInfo appInfo, GridConfig settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.appInfo = appInfo;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        setup(appInfo, settings);
    }

    private void drawLabel(Canvas canvas) {
        if (settings.isLabelVisible()) {
            if (label != null) {
                path.reset();
                path.moveTo(0, textBaseline);
                path.lineTo(settings.getCellSize(), textBaseline);
                // The ellipsized label is stored back, so later draws reuse the shortened text.
                // With centre alignment it sits in the middle of the cell width at textBaseline, a
                // quarter cell below the bottom of the square cell.
                label = (String) TextUtils.ellipsize(label, textPaint, settings.getCellSize(), TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(label, path, 0, 0, textPaint);
            }
        }
    }

    private void drawBadge(Canvas canvas) {
        if (badgeCount != 0) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The circle is centred half a badge in from the frame's top-right corner but has
            // radius badgeSize, so it overhangs the frame.
            canvas.drawCircle(
                    left + innerWidth - badgeSize / 2,
                    top + badgeSize / 2,
                    badgeSize,
                    paint
            );
            // textPaint is shared with the label, so its size drops to 9 dp for the count and is
            // set back to the label size afterwards. Later label draws depend on that restore.
            textPaint.setTextSize(LauncherUtils.dpToPixels(context, 9, 0));
            path.reset();
            path.moveTo(left + innerWidth - badgeSize * 1.5f, top + badgeSize * 0.85f);
            path.lineTo(left + innerWidth + badgeSize, top + badgeSize * 0.85f);
            String countText = (String) TextUtils.ellipsize(String.valueOf(badgeCount), textPaint, settings.getCellSize(), TextUtils.TruncateAt.END);
            // The path runs from 1.5 badges left of the frame's right edge to one badge past it,
            // and hOffset −5 shifts the centred count 5 pixels left.
            canvas.drawTextOnPath(countText, path, -5, 0, textPaint);
            textPaint.setTextSize(LauncherUtils.dpToPixels(context, 12, settings.getTextSizeOffset()));
        }
    }

    private void drawFolderIcons(Canvas canvas) {
        if ((appInfo != null) && (appInfo.getIconType().equals(AppState.folderIconType))) {
            if (folderApps != null) {
                // A folder shows at most four of its apps, one in each diagonal direction
                for (int i = 0; i < folderApps.size(); i++) {
                    AppInfo folderApp = folderApps.get(i);

                    if (folderApp.getName() != null) {
                        // Slots follow list position: an entry with a null name leaves its slot
                        // undrawn, and the first named entry at index 4 ends the loop.
                        if (i == 4) {
                            return;
                        }

                        // Traced through drawOrbitIcon, where x uses sin and y uses cos: 1.25π
                        // puts the first icon up-left, 0.75π the second up-right, −0.25π the third
                        // down-left and 0.25π the fourth down-right.
                        if (i == 0) {
                            angle = Math.PI * 1.25;
                            drawOrbitIcon(canvas, firstIcon);
                        } else if (i == 1) {
                            angle = Math.PI * 0.75;
                            drawOrbitIcon(canvas, secondIcon);
                        } else if (i == 2) {
                            angle = -Math.PI * 0.25;
                            drawOrbitIcon(canvas, thirdIcon);
                        } else if (i == 3) {
                            angle = Math.PI * 0.25;
                            drawOrbitIcon(canvas, fourthIcon);
                        }
                    }
                }
            }
        } else {
            if (firstIcon != null) {
                firstIcon.setBounds(
                        centerX - iconSize / 2,
                        centerY - iconSize / 2,
                        centerX + iconSize / 2,
                        centerY + iconSize / 2
                );

                firstIcon.draw(canvas);
            }
        }
    }

    private void drawFrame(Canvas canvas) {
        // The outline has a square top-left corner, and the other three corners are cut at 45° by
        // cornerRadius.
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(left, top);
        path.lineTo(left + innerWidth - cornerRadius, top);
        path.lineTo(left + innerWidth, top + cornerRadius);
        path.lineTo(left + innerWidth, top + innerHeight - cornerRadius);
        path.lineTo(left + innerWidth - cornerRadius, top + innerHeight);
        path.lineTo(left + cornerRadius, top + innerHeight);
        path.lineTo(left, top + innerHeight - cornerRadius);
        path.close();
        canvas.drawPath(path, paint);

        // The path is filled twice: first opaque blue, then the theme colour at alpha 0x30 over
        // it, which only tints the blue. A white stroke of strokeWidth and a radius-1 dot inside
        // the top-left corner follow.
        paint.setColor(Color.parseColor("#30" + settings.getThemeColor()));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawPath(path, paint);
        canvas.drawCircle(left + cornerRadius, top + cornerRadius, 1, paint);
    }

    private Drawable loadIcon(Context context, AppInfo appInfo) {
        // Prefer an icon from the shared cache
        if (AppState.iconCache != null) {
            // A cache hit is looked up by AppInfo key. On a miss, the icon is loaded by activity
            // and package name.
            if (AppState.iconCache.get(appInfo.getKey()) != null) {
                return AppState.iconCache.get(appInfo.getKey());
            }
        }

        return LauncherUtils.loadAppIcon(context, appInfo.getActivityName(), appInfo.getPackageName(), null, null);
    }

    private void setup(AppInfo appInfo, GridConfig settings) {
        centerX = settings.getCellSize() / 2;
        centerY = centerX;
        // Example with cell 200 and scale 100: badgeSize is 30, the frame is 170 × 170 at (15,15),
        // cornerRadius is 17 and strokeWidth is 4.
        badgeSize = settings.getCellSize() * settings.getCellScalePercent() / 100 * 15 / 100;
        innerWidth = settings.getCellSize() - badgeSize;
        innerHeight = settings.getCellSize() - badgeSize;
        left = centerX - innerWidth / 2;
        top = centerY - innerHeight / 2;
        cornerRadius = innerWidth / 10;
        strokeWidth = innerWidth / 40;
        iconSize = settings.getCellSize() * settings.getIconSizePercent() / 100;

        textBaseline = settings.getCellSize() * 1.25f;
        label = appInfo != null ? appInfo.getName() : null;
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(LauncherUtils.dpToPixels(context, 12, settings.getTextSizeOffset()));
        textPaint.setColor(Color.WHITE);
        textPaint.setStrokeWidth(5);
        textPaint.setTextAlign(Paint.Align.CENTER);

        // Folder cells keep the list and size the mini icons from the folder icon percentage; with
        // frame 170 at 100 this gives orbitRadius 51 and miniIconSize 64. Other cells load a
        // single icon into firstIcon.
        if ((appInfo != null) && (appInfo.getIconType().equals(AppState.folderIconType))) {
            folderApps = appInfo.getFolderList();
            if (folderApps != null) {
                int inner = innerWidth * settings.getFolderIconPercent() / 100;
                orbitRadius = inner * 30 / 100;
                miniIconSize = inner * 38 / 100;
                loadFolderIcons(context);
            }
        } else {
            if (appInfo != null) {
                firstIcon = loadIcon(context, appInfo);
            }
        }
    }

    private void drawOrbitIcon(Canvas canvas, Drawable drawable) {
        if (drawable != null) {
            // Position on a circle around the centre at the current angle
            int drawX = (int) (centerX + orbitRadius * Math.sin(angle));
            int drawY = (int) (centerY + orbitRadius * Math.cos(angle));
            drawable.setBounds(
                    drawX - miniIconSize / 2,
                    drawY - miniIconSize / 2,
                    drawX + miniIconSize / 2,
                    drawY + miniIconSize / 2
            );

            drawable.draw(canvas);
        }
    }

    private void loadFolderIcons(Context context) {
        // Fills the four slots by list position, with the same skipping and stopping as
        // drawFolderIcons, so the slots drawn match the slots loaded.
        for (int i = 0; i < folderApps.size(); i++) {
            AppInfo folderApp = folderApps.get(i);
            if (folderApp.getName() != null) {
                if (i == 4) {
                    return;
                }

                if (i == 0) {
                    firstIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 1) {
                    secondIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 2) {
                    thirdIcon = loadIcon(context, folderApps.get(i));
                } else if (i == 3) {
                    fourthIcon = loadIcon(context, folderApps.get(i));
                }
            }
        }
    }

    @Override
    public void setIcon(Drawable icon) {
        // For folder cells this replaces only the top-left mini icon.
        firstIcon = icon;
        invalidate();
    }

    @Override
    public void setBadgeIcon(Drawable icon) {
        setIcon(icon);
    }

    @Override
    public void setBadgeText(String text) {
    }

    @Override
    public void setBadgeApps(List<AppInfo> appInfo) {
        // A null list is ignored and the current apps are kept.
        if (appInfo != null) {
            folderApps = appInfo;
            loadFolderIcons(context);
            invalidate();
        }
    }

    @Override
    public boolean isBadgeVisible() {
        // Reports whether every icon needed for the current contents has loaded: one per folder
        // app up to four, or firstIcon for a plain app. An empty or missing folder list gives
        // false.
        if ((appInfo != null) && (appInfo.getIconType().equals(AppState.folderIconType))) {
            if (folderApps != null) {
                if (folderApps.size() >= 4) {
                    return firstIcon != null && secondIcon != null && thirdIcon != null && fourthIcon != null;
                } else if (folderApps.size() == 3) {
                    return firstIcon != null && secondIcon != null && thirdIcon != null;
                } else if (folderApps.size() == 2) {
                    return firstIcon != null && secondIcon != null;
                } else if (folderApps.size() == 1) {
                    return firstIcon != null;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return firstIcon != null;
        }
    }

    @Override
    public void setBadgeCount(int value) {
        badgeCount = value;
        invalidate();
    }

    @Override
    public void layoutBadge(GridConfig settings, AppInfo appInfo) {
        // Replaces settings and app, refreshes the view's tags through LauncherUtils, and rebuilds
        // geometry, paints and icons through setup. appInfo must be non-null because its getters
        // are called first.
        this.settings = settings;
        this.appInfo = appInfo;

        LauncherUtils.setAppTags(
                this,
                appInfo.getName(),
                appInfo.getPackageName(),
                appInfo.getActivityName(),
                appInfo.getIconNum(),
                appInfo.getIconType(),
                appInfo.getFolderId(),
                appInfo.getFolderList(),
                settings
        );

        setup(appInfo, settings);
        invalidate();
    }

    @Override
    public int getIconBadgeCount() {
        return badgeCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This order sets the layering: frame under the icons, and badge over everything.
        drawFrame(canvas);
        drawFolderIcons(canvas);
        drawLabel(canvas);
        drawBadge(canvas);
    }
}
