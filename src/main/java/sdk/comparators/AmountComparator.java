package sdk.comparators;

import java.util.Comparator;

import evlalor.PieChartView;

/**
 * Orders slices by value with the largest first, because arg1 is compared with arg0.
 */
public final class AmountComparator implements Comparator<PieChartView.Slice> {
    public static final AmountComparator INSTANCE = new AmountComparator();

    @Override
    public final int compare(PieChartView.Slice arg0, PieChartView.Slice arg1) {
        int defaultValue = PieChartView.DEFAULT_VALUE;
        return Double.compare(arg1.value, arg0.value);
    }
}
