package sdk.comparators;

import java.util.Comparator;

import evlalor.GraphView;

/**
 * Orders data points by time with the earliest first, because arg1 is subtracted from arg0.
 */
public final class CountComparator implements Comparator<GraphView.DataPoint> {
    public static final CountComparator INSTANCE = new CountComparator();

    @Override
    public final int compare(GraphView.DataPoint arg0, GraphView.DataPoint arg1) {
        return (int) (arg0.time - arg1.time);
    }
}
