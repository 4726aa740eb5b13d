/*
 * Draws a pie chart with a legend to its left on a View. setList hands over the slices, and
 * layoutSlices sorts them, folds any beyond maxSlices into one "Other" slice and sets each slice's
 * share, percent text, angles and colour plus the pie and legend rectangles. onDraw reads those,
 * so layoutSlices must run after setList, setWidth and setHeight and before drawing. The list is
 * changed in place, so the caller's list is reordered and shortened.
 */
package evlalor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import sdk.comparators.AmountComparator;

public class PieChartView extends View {

    public List<Slice> slices;
    public double total;
    public float textSize;
    public Context context;
    public RectF legendBounds;
    public RectF pieBounds;
    public float labelSizeDp = 8f;
    public int width;
    public int height;
    public String heading;
    public int maxSlices = 5;
    public int headingColor;
    public int chartFontColor;
    public int fontColor;
    public final static int DEFAULT_VALUE = 0;
    public float spacing = 0f;

    public PieChartView(Context context) {
        super(context);
        this.context = context;

        textSize = ChartUtils.dpToPx(context, 12);
        spacing = ChartUtils.dpToPx(context, labelSizeDp);
        fontColor = Color.BLACK;
        headingColor = Color.BLACK;
        chartFontColor = Color.BLACK;
    }

    public void layoutSlices() {
        // Resetting total on each call keeps repeated layouts from adding up.
        total = 0.0d;
        String[] colors = new String[]{"#003f5c", "#444e86", "#955196", "#dd5182", "#ff6e54", "#ffa600", "#488f31"};
        slices.sort(AmountComparator.INSTANCE);

        // Example: eight slices with maxSlices 5 keep indices 0 to 4 and sum 5 to 7 into Other,
        // giving six slices; removing from the end backward keeps lower indices from shifting.
        if (slices.size() > maxSlices) {
            Slice others = new Slice(0, "Other");
            int j;
            for (j = maxSlices; j < slices.size(); j++) others.value += slices.get(j).value;

            for (int i = slices.size() - 1; i >= maxSlices; i--) slices.remove(i);
            slices.add(others);
        }

        for (Slice slice : slices) {
            total += slice.value;
        }
        float startAngle = 0;
        int i = 0;
        DecimalFormat numberFormat = new DecimalFormat("#.#");
        // CEILING rounds the percentage up to one decimal, so a fraction of 0.12345 prints as
        // 12.4%.
        numberFormat.setRoundingMode(RoundingMode.CEILING);
        for (Slice sl : slices) {
            // If every value is 0, total is 0 and every fraction is taken as 0.
            sl.fraction = total == 0 ? 0 : (sl.value / total);
            sl.percentLabel = numberFormat.format(sl.fraction * 100) + "%";
            sl.startAngle = startAngle;
            sl.sweepAngle = (float) sl.fraction * 360.0f;
            // colors has seven entries, so at most seven slices can be laid out. After folding,
            // that means maxSlices must be 6 or less, which setMax keeps.
            sl.color = Color.parseColor(colors[i++]);
            startAngle += sl.sweepAngle;
        }
        pieBounds = new RectF();
        // pie takes 60% of the width, with a small right margin
        float pieSize = width * 0.6f;
        float margin = pieSize * 0.05f;
        // Example: width 1000 and height 800 give pieSize 600, margin 30, left 370 and right 970,
        // and an inset of (800 − 600) / 2 = 100 gives top 100 and bottom 700.
        pieBounds.left = width - pieSize - margin;
        pieBounds.right = width - margin;
        float inset = height > (width*0.6f) ? (height-(width*0.6f))/2 : 0;
        pieBounds.top = inset;
        pieBounds.bottom = height-inset;

        RectF legend = new RectF();
        legendBounds = legend;

        // Centres the legend rows on mid-height: with height 800, six slices and textSize 36 the
        // top is 400 − 2.5 × 36 = 310.
        legend.top = height / 2 - (slices.size() - 1) / 2f * textSize;
        legend.bottom = pieBounds.bottom - inset;
        float legendWidth = width * (1 - 0.6f);
        legend.left = 0.05f * legendWidth;
        legend.right = legendWidth;

    }

    /**
     * Draws each slice together with its legend row, using legendBounds.top as a moving cursor
     * that is restored at the end so the next draw starts at the same row.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (heading != null && !heading.isEmpty()) {
            Paint painter = new Paint();
            painter.setAntiAlias(true);
            painter.setTextSize(ChartUtils.dpToPx(context, 20));
            painter.setFakeBoldText(true);
            painter.setColor(headingColor);
            canvas.drawText(heading, legendBounds.left - textSize / 2, ChartUtils.dpToPx(context, 40), painter);
        }

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        Paint smallPaint = new Paint();
        smallPaint.setColor(chartFontColor);
        smallPaint.setFakeBoldText(true);
        smallPaint.setTextAlign(Paint.Align.CENTER);
        smallPaint.setAntiAlias(true);

        smallPaint.setTextSize((int) (textSize/1.2f));

        float currentPos = legendBounds.top;

        //Pie

        int cx;
        int cy;
        int r;
        float startAngle = 0;

        cx = (int) (pieBounds.left + pieBounds.right) / 2;
        cy = (int) (pieBounds.top + pieBounds.bottom) / 2;
        // Percent labels sit on a circle of radius width / 2.4, inside the rim at width / 2; for a
        // 600 px pie that is 250 px against 300.
        r = (int) ((pieBounds.right - pieBounds.left) / 2.4f);

        for (Slice sl : slices) {

            // One paint colours the slice and its legend dot, then switches to fontColor for the
            // legend text.
            paint.setColor(sl.color);
            canvas.drawArc(pieBounds, sl.startAngle, sl.sweepAngle, true, paint);
            canvas.drawCircle(legendBounds.left, (legendBounds.top - textSize / 2) + spacing / 4, textSize / 2, paint);
            paint.setColor(this.fontColor);

            // middle of the slice, in radians
            float centerAngle = (startAngle + sl.sweepAngle / 2) * (float) Math.PI / 180;
            double xPos = r * Math.cos(centerAngle) + cx;
            double yPos = r * Math.sin(centerAngle) + cy;

            canvas.drawText(sl.percentLabel, (float) xPos, (float) yPos, smallPaint);
            canvas.drawText(sl.label, legendBounds.left + textSize, legendBounds.top, paint);
            legendBounds.top += textSize + spacing; // new label position
            startAngle += sl.sweepAngle;

        }
        legendBounds.top = currentPos;
    }

    public void setRadius(float radius) {
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setHeadingColor(int color) {
        headingColor = color;
    }

    public void setFontColor(int color) {
        fontColor = color;
    }

    public void setChartFontColor(int color) {
        chartFontColor = color;
    }

    public void setMax(int max) {
        // one fewer than the seven colours of layoutSlices, leaving one for "Other"
        maxSlices = Math.min(max, 6);
    }

    public void setList(List<Slice> sl) {
        slices = sl;
    }

    /**
     * Every field but value and label keeps its default until layoutSlices fills it.
     */
    public static class Slice {
        public Slice(double value, String label) {
            this.value = value;
            this.label = label;
        }

        public float startAngle;
        public float sweepAngle;
        public double value;
        public int color;
        public double fraction;
        public String label;
        public String percentLabel;

    }
}
