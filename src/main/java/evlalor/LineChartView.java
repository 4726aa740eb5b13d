/*
 * Draws a line chart of up to eight series on a View. addSeries collects point lists and names,
 * and the size setters and computeScale turn each point's time and value into screen coordinates.
 * onDraw then paints axes, a grid, headings, each series as a path and a colour-keyed legend.
 * computeScale writes the plot bounds and every point's screenX and screenY, which onDraw reads,
 * so it must run after sizes and series are set and before drawing.
 */
package evlalor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.backup.ReportUtils;

public class LineChartView extends View {

    public Context context;

    /**
     * rawValue and timestamp keep what was passed in, while value and time are the ones plotted,
     * so normalizeTimes can rewrite time while the axis dates still come from timestamp.
     */
    public static class DataPoint {
        public double rawValue;
        public long timestamp;
        public float screenX;
        public float screenY;
        public double value;
        public long time;

        public DataPoint(double value, long time) {
            this.rawValue = value;
            this.value = value;
            this.timestamp = time;
            this.time = time;
        }
    }

    public float scaleX = 0;
    public float scaleY = 0;

    public int height;
    public int width;

    public int maxSeries = 8;
    public ArrayList<String> seriesNames = new ArrayList<>();
    public String[] seriesColors = new String[]{"#e63900", "#e6b800", "#0066cc", "#009900", "#ff4d88", "#b800e6", "#ff6600", "#330c00"};

    /**
     * Running extremes over all series; startTime and endTime hold the timestamps that match
     * minTime and maxTime.
     */
    public double maxValue = Double.MIN_VALUE;
    public double minValue = Double.MAX_VALUE;
    public long minTime = Long.MAX_VALUE;
    public long maxTime = Long.MIN_VALUE;

    public List<List<DataPoint>> seriesList;

    public String xHeading;
    public String yHeading;
    public long endTime;
    public long startTime;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float plotHeight;
    public float plotWidth;

    public LineChartView(Context context) {
        super(context);
        this.context = context;

        seriesList = new ArrayList<>();
    }

    /**
     * Series and names are appended together, so index i of seriesList and seriesNames is the same
     * series; the caller's list itself is stored, and computeScale writes screen positions into
     * its points.
     */
    public void addSeries(List<DataPoint> series, String name) {
        seriesList.add(series);

        //store cropped series name (up to 14 characters)
        String sName = ReportUtils.capitalize(name.toLowerCase());
        seriesNames.add(sName.substring(0, sName.length() <= 14 ? sName.length() : 14));
    }

    public void setHeight(int h) {
        height = h;
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setxHead(String x) {
        xHeading = x;
    }

    public void setyHead(String y) {
        yHeading = y;
    }

    /**
     * Puts the plot in the middle 80% of the width and between 10% and 70% of the height. Example:
     * width 1000 and height 500 give left 100, right 900, top 50, bottom 350 and plotHeight 300;
     * with maxValue 60, scaleY is 5, so a value of 30 lands at y 350 − 150 = 200.
     */
    public void computeScale() {

        //Visual boundaries setup
        right = width * 0.9f;

        left = width * 0.1f;
        plotWidth = width * 0.8f;

        bottom = height * 0.7f;
        top = height * 0.1f;
        plotHeight = height * 0.6f;


        for (List<DataPoint> ser : seriesList) {
            for (DataPoint p : ser) {
                if (p.value > maxValue)
                    maxValue = p.value;

                if (p.value < minValue)
                    minValue = p.value;
            }

            if (ser.size() > 0) {
                // Only the first and last point of each series are checked, so each series is
                // expected in ascending time order.
                if (minTime > ser.get(0).time) {
                    minTime = ser.get(0).time;
                    startTime = ser.get(0).timestamp;
                }
                if (maxTime < ser.get(ser.size() - 1).time) {
                    maxTime = ser.get(ser.size() - 1).time;
                    endTime = ser.get(ser.size() - 1).timestamp;
                }
            }
        }

        // If every point shares one time, the span is taken as 1, so the points stand on the left edge.
        scaleX = (plotWidth) / Math.max(1, (int) (maxTime - minTime));
        scaleY = plotHeight / (float) maxValue;

        for (List<DataPoint> ser : seriesList) {
            for (DataPoint p : ser) {
                // Example: minTime 10, maxTime 20 and plotWidth 800 give scaleX 80, so time 15
                // maps to x 100 + 80 × 5 = 500.
                p.screenX = left + scaleX * (p.time - minTime);
                p.screenY = bottom - (float) (scaleY * p.value);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();

        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4);
        paint.setAntiAlias(true);
        paint.setTextSize(ChartUtils.dpToPx(context, 8));

        //Visual coordinate axes setup

        canvas.drawLine(left, bottom, left, top, paint);
        canvas.drawLine(left, bottom, right, bottom, paint);

        //Data value label setup

        int yLabels = 5;

        float markerX = left * 0.95f;
        float gridLineSpacing = plotHeight / yLabels;

        // Vertical lines reuse the horizontal spacing so grid cells are square; plotWidth 800 and
        // plotHeight 300 give spacing 60 and ceil(800 / 60) = 14, so 13 vertical lines.
        int xLabelSpacing = (int) Math.ceil(plotWidth / gridLineSpacing);
        // The step is maxValue / 5 truncated to an int, so maxValue 63 gives labels 12.0, 24.0 up
        // to 60.0.
        int yLabelSpacing = (int) (maxValue / yLabels);

        Paint gridLine = new Paint();
        gridLine.setAntiAlias(true);
        gridLine.setStrokeWidth(1);
        gridLine.setColor(Color.LTGRAY);

        //Horizontal gridlines and their values setup

        for (int i = 1; i <= yLabels; i++) {
            canvas.drawLine(markerX, bottom - i*gridLineSpacing, right, bottom - i*gridLineSpacing, gridLine);
            canvas.drawText("" + yLabelSpacing * (float) i, markerX-markerX*0.9f,bottom - i*gridLineSpacing, paint);
        }

        //Vertical gridlines setup

        float horizontalTick = bottom * 0.99f;
        for (int i = 1; i < xLabelSpacing; i++) {
            canvas.drawLine(left + gridLineSpacing*i, horizontalTick, left + gridLineSpacing*i, top, gridLine);
        }

        // The start date goes along the left half of a row 5% below bottom and the end date along
        // its last 15%, both formatted by ReportUtils.
        if (null != xHeading && !xHeading.isEmpty()) {
            Path xLabel = new Path();
            xLabel.moveTo(left, bottom*1.05f);
            xLabel.lineTo(right/2, bottom*1.05f);
            canvas.drawTextOnPath(xHeading + " -->"+ ReportUtils.formatDateOptionalDay(Long.valueOf(startTime), 1), xLabel, 0, 0, paint);
            xLabel.reset();
            xLabel.moveTo(right*0.85f, bottom*1.05f);
            xLabel.lineTo(right, bottom*1.05f);
            canvas.drawTextOnPath(ReportUtils.formatDateOptionalDay(Long.valueOf(endTime), 1), xLabel, 0, 0, paint);
        }

        if (null != yHeading && !yHeading.isEmpty()) {
            Path yLabel = new Path();
            yLabel.moveTo(left*0.9f, bottom);
            yLabel.lineTo(left*0.9f, top);
            canvas.drawTextOnPath(yHeading + " -->", yLabel, 0, 0, paint);
        }
        Paint painter = new Paint();

        painter.setStrokeWidth(3);
        painter.setStyle(Paint.Style.FILL_AND_STROKE);
        painter.setAntiAlias(true);

        int p = 0;
        float radius = width * 0.0025f;
        for (List<DataPoint> series : seriesList) {
            // p counts drawn series and indexes the palette, and the cap at maxSeries keeps it
            // within the eight colours.
            if (p >= maxSeries)
                break;

            Path path = new Path();
            // Each path starts at the corner (left, bottom), so the first segment runs from there
            // to the series' first point.
            path.moveTo(left, bottom);
            for (int i = 0; i < series.size(); i++) {
                path.lineTo(series.get(i).screenX, series.get(i).screenY);
                path.addCircle(series.get(i).screenX, series.get(i).screenY, radius, Path.Direction.CW);
            }
            painter.setColor(Color.parseColor(seriesColors[p++]));
            canvas.drawPath(path, painter);
        }

        // Legend entries go four to a row, each moving legendX right by right / 4 plus 0.05; after
        // every fourth entry the row wraps back to left and drops a tenth of bottom, so with
        // bottom 350 rows sit at y 402.5 and 437.5.
        int h = 0;
        float legendX = left;
        float legendY = 1.15f;

        for (String seriesName : seriesNames) {
            if (h >= maxSeries)
                break;

            painter.setColor(Color.parseColor(seriesColors[h++]));
            Path seriesMarker = new Path();
            seriesMarker.moveTo(legendX, bottom*legendY);
            canvas.drawCircle(legendX-8, bottom*legendY-5, 5, painter);
            legendX = legendX + (right/4) + 0.05f;
            seriesMarker.lineTo(legendX, bottom*legendY);
            canvas.drawTextOnPath(seriesName, seriesMarker, 0, 0, paint);
            if (h % 4 == 0) {
                legendY+=0.1f;
                legendX=left;
            }
        }
    }
}
