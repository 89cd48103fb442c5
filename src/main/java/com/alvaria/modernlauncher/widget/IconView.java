/*
 * Draws one app tile: a chamfered black box with an accent wash and white border, the icon centred
 * on it, the label, and a red count badge near the top-right when the count is non-zero. All
 * geometry is fixed in the constructor from the GridConfig width and percentages. The GRID and
 * LIST view types differ only in where and how large the label is drawn. Setters store a value and
 * invalidate, and onDraw paints background, icon, text and badge in that order, so later layers
 * cover earlier ones. One paint and one path are shared by all draw steps, and each step resets
 * what it uses.
 */
package com.alvaria.modernlauncher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.alvaria.modernlauncher.utils.GridConfig;
import com.alvaria.modernlauncher.utils.LauncherUtils;

public class IconView extends RelativeLayout {

        private final Context context;
        private String text;
        private String badgeText = "";
        private int iconBadgeCount = 0;

        private final String viewType;

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        private final int centerX, centerY;
        private final int badgeRadius;
        private final int innerWidth, boxHeight;
        private final int left, top;
        private final int cornerRadius;
        private final int strokeWidth;

        private Drawable icon;
        private final int iconSize;

        private final TextPaint textPaint;
        private final float textX;
        private final float textY;
        private final float textWidth;

        private final GridConfig theme;

        public IconView(Context context, GridConfig theme, String viewType, float screenWidth) {
            super(context);
            this.context = context;
            this.theme = theme;
            this.viewType = viewType;

            int width = theme.getWidth();

            // Box + badge geometry — computed once
            centerX = width / 2;
            centerY = centerX;

            theme.getAccentHex();

            // Integer math runs left to right. With width 200 and size percent 50, the badge
            // radius is 200*50/100*15/100 = 15, and the box inner width becomes 185.
            badgeRadius = width * theme.getSizePercent() / 100 * 15 / 100;
            innerWidth = width - badgeRadius;
            boxHeight = width * theme.getBoxPercent() / 100;
            // left and top centre the box on the square tile, since centerY equals centerX. With
            // width 200 and box percent 80: boxHeight is 160, left is 100-92 = 8, top is 100-80 =
            // 20, the corner cut is 18 and the border is 4.
            left = centerY - innerWidth / 2;
            top = centerY - boxHeight / 2;
            cornerRadius = innerWidth / 10;
            strokeWidth = innerWidth / 40;

            iconSize = width * theme.getRadiusPercent() / 100;

            // Text paint — configured once based on view type
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#" + theme.getColorHex()));
            textPaint.setStrokeWidth(5);
            textPaint.setTextAlign(Paint.Align.CENTER);

            // Any viewType other than GRID_TYPE takes the list layout here.
            if (viewType.equals("GRID_TYPE")) {
                // Grid labels sit below the box on a line as wide as the tile, centred; for width
                // 200 the line is at y 250.
                textY = width * 1.25f;
                textX = 0;
                textWidth = width;
            } else {
                // LIST_TYPE
                textY = boxHeight * 60 / 100f;
                // List labels start right of the box and are left-aligned; for the example above
                // that is 185 + 8*3 = 209. They may run to the screen width.
                textX = innerWidth + (left) * 3;
                textWidth = screenWidth;
                textPaint.setTextAlign(Paint.Align.LEFT);
            }
        }

    private void drawText(Canvas canvas) {
            if(theme.isShown() && text!=null) {
                textPaint.setTypeface(theme.getTypeface());
                if (viewType.equals("LIST_TYPE")) {
                    // Alignment is set again on each pass because drawBadge leaves the shared text
                    // paint centred.
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTextSize(LauncherUtils.dpToPixels(context, 15, theme.getTextScale()));
                } else if (viewType.equals("GRID_TYPE")) {
                    textPaint.setTextSize(LauncherUtils.dpToPixels(context, 12, theme.getTextScale()));
                }
                path.reset();
                path.moveTo(textX, textY);
                path.lineTo(textWidth, textY);
                // The stored text is replaced by its ellipsized form, so it stays shortened until
                // setText is called again.
                text = (String) TextUtils.ellipsize(text, textPaint, textWidth,
                        TextUtils.TruncateAt.END);
                canvas.drawTextOnPath(text, path, 0, 0, textPaint);
            }
    }

    private void drawBadge(Canvas canvas) {
            // Only a count of exactly zero skips the badge; any other value is drawn.
            if (iconBadgeCount == 0) return;

            // Dot
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            // The dot is centred half a radius in from the box's top-right corner and spills past
            // its edge.
            canvas.drawCircle(left + innerWidth - badgeRadius / 2, top + badgeRadius / 2,
                    badgeRadius, paint);

            // Count text — size and align reset (size may differ between LIST and GRID)
            textPaint.setTextSize(LauncherUtils.dpToPixels(context, 9, 0));
            textPaint.setTextAlign(Paint.Align.CENTER);
            path.reset();
            path.moveTo(left + innerWidth - badgeRadius * 1.5f, top + badgeRadius * 0.85f);
            path.lineTo(left + innerWidth + badgeRadius, top + badgeRadius * 0.85f);
            // The count is turned into text and fitted to the tile width. It is drawn centred on a
            // line spanning the dot, shifted 5 px left.
            badgeText = (String) TextUtils.ellipsize(String.valueOf(iconBadgeCount), textPaint, theme.getWidth(),
                    TextUtils.TruncateAt.END);
            canvas.drawTextOnPath(badgeText, path, -5, 0, textPaint);
    }

    private void drawIcon(Canvas canvas) {
            if (icon == null) return;
            icon.setBounds(centerX - iconSize / 2, centerY - iconSize / 2, centerX + iconSize / 2, centerY + iconSize / 2);
            icon.draw(canvas);
    }

    private void drawBackground(Canvas canvas) {
            // Black fill
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            path.reset();
            // The outline keeps a square top-left corner and cuts the other three corners at 45
            // degrees by cornerRadius.
            path.moveTo(left, top);
            path.lineTo(left + innerWidth - cornerRadius, top);
            path.lineTo(left + innerWidth, top + cornerRadius);
            path.lineTo(left + innerWidth, top + boxHeight - cornerRadius);
            path.lineTo(left + innerWidth - cornerRadius, top + boxHeight);
            path.lineTo(left + cornerRadius, top + boxHeight);
            path.lineTo(left, top + boxHeight - cornerRadius);
            path.close();
            canvas.drawPath(path, paint);

            // Accent wash
            paint.setColor(Color.parseColor("#30" + theme.getAccentHex()));
            // The 0x30 alpha prefix lays a faint accent tint over the black fill; the accent hex
            // is expected as six digits.
            canvas.drawPath(path, paint);

            // White border
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth);
            // The border stroke is centred on the outline. The paint stays in stroke mode for the
            // radius-1 dot drawn next, inset at the square corner.
            canvas.drawPath(path, paint);

            // Corner dot
            canvas.drawCircle(left + cornerRadius, top + cornerRadius, 1, paint);
    }

        public void setText(String text) {
            this.text = text;
            invalidate();
        }

        /**
         * fontName is ignored. The style and typeface go onto the theme, which drawText reads on
         * each pass.
         */
        public void setTextStyle(String fontName, int fontStyle, Typeface typeface) {
            theme.setFontStyle(fontStyle);
            theme.setTypeface(typeface);
            invalidate();
        }
        public void setIconBadgeCount(int iconBadgeCount) {
            this.iconBadgeCount = iconBadgeCount;
            invalidate();
        }

        public int getIconBadgeCount() {
            return iconBadgeCount;
        }

        public void setTint(String tint) {
            theme.setTintHex(tint);
            invalidate();
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawBackground(canvas);
            drawIcon(canvas);
            drawText(canvas);
            drawBadge(canvas);
        }
    }
