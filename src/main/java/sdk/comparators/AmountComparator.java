package sdk.comparators;

import java.util.Comparator;

import evlalor.PieChartView;

/**
 * Orders slices by value with the largest first, because arg0 is subtracted from arg1.
 */
public final class AmountComparator implements Comparator<PieChartView.Slice> {
    public static final AmountComparator INSTANCE = new AmountComparator();

    @Override
    public final int compare(PieChartView.Slice arg0, PieChartView.Slice arg1) {
        int defaultValue = PieChartView.DEFAULT_VALUE;
        return (int) (arg1.value - arg0.value);
    }
}
