/*
 * Orders line chart data points by ascending time, returning their time difference cast to int.
 */
package sdk.comparators;

import java.util.Comparator;

import evlalor.LineChartView;

public final class CountComparator implements Comparator<LineChartView.DataPoint> {
    public static final CountComparator INSTANCE = new CountComparator();

    @Override
    public final int compare(LineChartView.DataPoint arg0, LineChartView.DataPoint arg1) {
        return (int) (arg0.time - arg1.time);
    }
}
