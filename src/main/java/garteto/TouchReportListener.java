/*
 * A single shared touch listener that passes every touch event on a view to
 * ReportFragment.ignoreTouch.
 */
package garteto;

import android.view.MotionEvent;
import android.view.View;

import com.evtezo.mynamar.bluetooth.report.ReportFragment;

public final class TouchReportListener implements View.OnTouchListener {
    /**
     * With the constructor private, this is the only instance.
     */
    public static final TouchReportListener instance = new TouchReportListener();

    private TouchReportListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ReportFragment.ignoreTouch(view, event);
        // Returning true consumes every touch after handing it to ReportFragment.ignoreTouch.
        return true;
    }
}
