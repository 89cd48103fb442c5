/*
 * Renders a still hexagonal pulse pattern on black: layered concentric hexagons with a blurred
 * outer glow, white halos on the inner rings, six dark spokes from the centre and a bright
 * hexagonal core. The constructor fixes the geometry from the given width and height, picks the
 * tint, and prepares one shared Paint, PolygonPath, corner effect and blur filter. onDraw rebuilds
 * the single PolygonPath before each drawPath and keeps changing the shared Paint's style, width,
 * colour and mask filter. Each drawing step therefore depends on the settings left by the step
 * before it.
 */
package com.alvaria.modernlauncher.background;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import com.alvaria.modernlauncher.geometry.PolygonPath;

import java.util.LinkedList;
import java.util.List;

public class PulseRingLoader extends ThemedBaseView{
    private final Paint paint;
    private final PolygonPath polygonPath;

    private final String[] colors;
    private final float unit;
    private final float centerX;
    private final float centerY;
    private final float ringStep;
    private final CornerPathEffect cornerEffect;
    private final BlurMaskFilter blurFilter;
    private float lineStartX;
    private float lineStartY;
    private float lineEndX;
    private float lineEndY;

    public PulseRingLoader(Context context, float width, float height, int position, String customColor){
        super(context);
        // All sizes scale from the given dimensions; for 700 × 700, unit is 20, the centre is
        // (350, 350) and ringStep is 35.
        unit = width/35;
        centerX = width/2;
        centerY = height/2;

        ringStep = centerX/10;

        // A position of -1 with a non-null custom colour uses that colour directly; otherwise list
        // entries pass through withoutAlpha, and an out-of-range position falls back to the first
        // entry.
        if(hasCustomColors() && position == -1 && customColor != null){
            colors = new String[]{customColor};
        }else{
            List<String[]> colorList = getPossibleColorList();
            if (colorList != null && position >= 0 && position < colorList.size()) {
                colors = withoutAlpha(colorList.get(position));
            }else{
                colors = (colorList != null ? withoutAlpha(colorList.get(0)) : new String[0]);
            }
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth((float) 2.2);
        paint.setColor(Color.parseColor("#4D"+colors[0]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setDither(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        polygonPath = new PolygonPath();

        // Both the corner rounding and the blur use a radius of half a unit.
        cornerEffect = new CornerPathEffect(unit/2);
        blurFilter = new BlurMaskFilter(unit/2, BlurMaskFilter.Blur.NORMAL);
    }

    @Override
    public List<String[]> getPossibleColorList() {
        List<String[]> colorList = new LinkedList<String[]>();
        colorList.add(new String[]{"#26FF0000"});
        colorList.add(new String[]{"#26FFCD02"});
        colorList.add(new String[]{"#260BD318"});
        colorList.add(new String[]{"#2687CEFA"});
        colorList.add(new String[]{"#2601FDD7"});
        colorList.add(new String[]{"#26FF2D55"});
        colorList.add(new String[]{"#26C86EDF"});
        colorList.add(new String[]{"#26808000"});
        colorList.add(new String[]{"#26F0A30A"});
        colorList.add(new String[]{"#26A04000"});
        colorList.add(new String[]{"#26CCCCCC"});
        colorList.add(new String[]{"#2676608A"});
        colorList.add(new String[]{"#2687794E"});
        colorList.add(new String[]{"#26D80073"});
        colorList.add(new String[]{"#266D8764"});
        colorList.add(new String[]{"#26825A2C"});

        colorList.add(new String[]{"#264d79ff"});
        colorList.add(new String[]{"#26ff6600"});

        colorList.add(new String[]{"#266A00FF"});
        colorList.add(new String[]{"#261BA1E2"});

        return colorList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(Color.BLACK);

        paint.setStrokeWidth(unit/6);
        paint.setPathEffect(cornerEffect);

        // Outer glow: a blurred stroke at size ringStep × 6 + unit, then a faint fill at ringStep
        // × 6; with the example sizes these are 230 and 210.
        polygonPath.createPolygon(centerX,centerY, ringStep*6+unit,6);
        paint.setMaskFilter(blurFilter);
        paint.setStyle(Paint.Style.STROKE);

        paint.setStrokeWidth(unit/2);
        paint.setColor(Color.parseColor("#33"+colors[0]));
        canvas.drawPath(polygonPath.getPath(), paint);

        polygonPath.createPolygon(centerX,centerY, ringStep*6,6);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#0D"+colors[0]));
        canvas.drawPath(polygonPath.getPath(), paint);

        // The blur is cleared before the ring loop, so only the halo strokes that re-enable it
        // below are blurred.
        paint.setMaskFilter(null);
        paint.setStrokeWidth(unit/6);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#33"+colors[0]));
        // Thirty rings whose size grows by 1.8 units per step from ringStep; with unit 20 and
        // ringStep 35, ring 1 is 71 and ring 30 is 1115, far past the view edge, and the stroke
        // width also grows with i.
        for(int i=1; i<=30; i++){
            polygonPath.createPolygon(centerX,centerY, ringStep + unit * 90 / 100 * (i * 2),6);
            // The first seven rings get a blurred, half-opaque white stroke first; the mask filter
            // and tint are then restored so the tinted stroke drawn after it stays sharp.
            if(i<8){
                paint.setMaskFilter(blurFilter);
                paint.setStrokeWidth(unit/12 + unit/20 * i);
                paint.setColor(Color.parseColor("#80ffffff"));
                canvas.drawPath(polygonPath.getPath(), paint);

                paint.setMaskFilter(null);
                paint.setColor(Color.parseColor("#33"+colors[0]));
            }
            paint.setStrokeWidth(unit/8 + unit/20 * i);
            canvas.drawPath(polygonPath.getPath(), paint);
        }

        paint.setStrokeWidth(unit/2);
        paint.setColor(Color.BLACK);
        float angle = 0;

        // Six black spokes at 0°, 60°, … 300° start at the centre (the radius term is zero) and
        // run centerY + 2 units outward, drawn over every ring.
        for(int i=1; i<=6; i++){
            lineStartX = (float) (0 * Math.cos(Math.toRadians(angle)) + centerX);
            lineStartY = (float) (0 * Math.sin(Math.toRadians(angle)) + centerY);
            lineEndX = (float) ((centerY+unit*2) * Math.cos(Math.toRadians(angle)) + centerX);
            lineEndY = (float) ((centerY+unit*2) * Math.sin(Math.toRadians(angle)) + centerY);
            canvas.drawLine(lineStartX, lineStartY, lineEndX, lineEndY, paint);
            angle += 60;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#33"+colors[0]));
        // A tinted core fill of size ringStep + 0.75 unit is drawn after the spokes and covers
        // their inner ends.
        polygonPath.createPolygon(centerX,centerY, ringStep + ((3 * unit)/4),6);
        canvas.drawPath(polygonPath.getPath(), paint);

        paint.setStyle(Paint.Style.FILL);
        // The small centre hexagon is drawn twice from one path: first a blurred white glow, then
        // the sharp tint on top.
        polygonPath.createPolygon(centerX,centerY, ringStep/2,6);

        paint.setMaskFilter(blurFilter);
        paint.setColor(Color.parseColor("#80ffffff"));
        canvas.drawPath(polygonPath.getPath(), paint);

        paint.setMaskFilter(null);
        paint.setColor(Color.parseColor("#33"+colors[0]));
        canvas.drawPath(polygonPath.getPath(), paint);
    }

    @Override
    public boolean hasCustomColors() {
        return true;
    }
}
