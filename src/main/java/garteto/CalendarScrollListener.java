package garteto;

import android.os.Build;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;

/**
 * Keeps the calendar's current month and the toggle button's label in step with the month list as
 * it scrolls.
 */
public class CalendarScrollListener extends RecyclerView.OnScrollListener {
	public final MaterialCalendar calendar;
	public final MonthAdapter monthAdapter;
	public final MaterialButton toggleButton;

	@Override
	public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
		final LinearLayoutManager layoutManager = this.calendar.j();
		int position;
		// The scroll direction decides which layout manager position is read.
		if (dx < 0) {
			position = layoutManager.Q();
		} else {
			position = layoutManager.S();
		}
		this.calendar.j = this.monthAdapter.getMonth(position);
		// The label is the constraints' start month plus position months, so position 0 is the
		// start month.
		this.toggleButton.setText(this.monthAdapter.constraints.getStart().plusMonths(position).getDisplayName());
	}

	public CalendarScrollListener(final MaterialCalendar calendar, final MonthAdapter monthAdapter, final MaterialButton toggleButton) {
		this.calendar = calendar;
		this.monthAdapter = monthAdapter;
		this.toggleButton = toggleButton;
	}

	@Override
	public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
		// State 0 is idle, so the label is announced once, when scrolling stops rather than on
		// every frame.
		if (0 == newState) {
			CharSequence text = this.toggleButton.getText();
			int sdkInt = Build.VERSION.SDK_INT;
			recyclerView.announceForAccessibility(text);
		}
	}
}
