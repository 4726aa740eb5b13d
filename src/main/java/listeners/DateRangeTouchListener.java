package listeners;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Pair;

import app.backup.ReportUtils;
import k4.b0_2;
import k4.r_2;
import k4.t_2;
import money.expensemanager.expensetracker.activities.Filter;

public class DateRangeTouchListener implements View.OnTouchListener {

    public DateRangeTouchListener(Filter f) {
        filter = f;
    }

    public final Filter filter;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP opens the picker, so a single tap shows a single picker.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            final Filter activity = filter;
            //show date range picker for the filter period
            Pair<Long, Long> Date = new Pair<>(
                ReportUtils.toMillis(
                    activity.fromDate
                ), ReportUtils.toMillis(
                activity.toDate
            ));
            final t_2 callback = new DateRangeListener(activity);

            b0_2 dbuilder = new b0_2();
            r_2.d_2 pickerBuilder = new r_2.d_2<>(dbuilder);
            pickerBuilder.d = "Select Date Range";
            pickerBuilder.c = 0;
            pickerBuilder.f = 0;
            pickerBuilder.e = Date;
            r_2 picker = pickerBuilder.a();
            picker.p0.add(callback);
            picker.m0(activity.getSupportFragmentManager(), "DATE");
        }
        // Returns false so the touch is not consumed and the view still handles it.
        return false;
    }
}
