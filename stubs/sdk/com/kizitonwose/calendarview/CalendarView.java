// Stand-in for the CalendarView library's view (com.kizitonwose.calendarview), not served by Maven Central: the platform calendar under its name.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.util.AttributeSet;

public class CalendarView extends android.widget.CalendarView {
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
