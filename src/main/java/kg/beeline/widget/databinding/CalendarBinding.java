/*
 * Holds typed references to every view of the calendar layout: a header container with a text
 * label and two image views, a container of seven weekday TextViews, and a CalendarView. Callers
 * get an instance from inflate, which builds the layout and passes its root to bind, or from bind
 * directly on a root inflated elsewhere. bind resolves each child by id before constructing, so
 * every public field is non-null once an instance exists. A layout lacking one of the ids fails at
 * bind time with a NullPointerException that names it.
 */
package kg.beeline.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;

import kg.beeline.widget.R;

public final class CalendarBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; bind casts it, so the layout's top element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarControl;

  @NonNull
  public final TextView calendarLabel;

  @NonNull
  public final ImageView calendarNext;

  @NonNull
  public final ImageView calendarPrev;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout calendarWeekDay;

  @NonNull
  public final TextView dowFri;

  @NonNull
  public final TextView dowMon;

  @NonNull
  public final TextView dowSat;

  @NonNull
  public final TextView dowSun;

  @NonNull
  public final TextView dowThu;

  @NonNull
  public final TextView dowTue;

  @NonNull
  public final TextView dowWed;

  /**
   * Private, so the only way in is through bind after all lookups succeed. Arguments are
   * positional and eight of them are TextViews, so swapping two of those would compile and
   * silently bind the wrong views.
   */
  private CalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarControl, @NonNull TextView calendarLabel,
      @NonNull ImageView calendarNext, @NonNull ImageView calendarPrev,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout calendarWeekDay,
      @NonNull TextView dowFri, @NonNull TextView dowMon, @NonNull TextView dowSat,
      @NonNull TextView dowSun, @NonNull TextView dowThu, @NonNull TextView dowTue,
      @NonNull TextView dowWed) {
    this.rootView = rootView;
    this.calendarControl = calendarControl;
    this.calendarLabel = calendarLabel;
    this.calendarNext = calendarNext;
    this.calendarPrev = calendarPrev;
    this.calendarView = calendarView;
    this.calendarWeekDay = calendarWeekDay;
    this.dowFri = dowFri;
    this.dowMon = dowMon;
    this.dowSat = dowSat;
    this.dowSun = dowSun;
    this.dowThu = dowThu;
    this.dowTue = dowTue;
    this.dowWed = dowWed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to be resolved against, and
   * the view is left detached.
   */
  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot stays false. Layout params are resolved against the
    // parent, yet inflate returns the layout root rather than the parent, which is what bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // A break jumps past the return to the throw, with id still holding the id just looked up.
    // Checks run in the order written, so if calendar_label and dow_wed are both absent,
    // calendar_label is the one reported.
    missingId: {
      id = R.id.calendar_control;
      ConstraintLayout calendarControl = ViewBindings.findChildViewById(rootView, id);
      if (calendarControl == null) {
        break missingId;
      }

      id = R.id.calendar_label;
      TextView calendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (calendarLabel == null) {
        break missingId;
      }

      id = R.id.calendar_next;
      ImageView calendarNext = ViewBindings.findChildViewById(rootView, id);
      if (calendarNext == null) {
        break missingId;
      }

      id = R.id.calendar_prev;
      ImageView calendarPrev = ViewBindings.findChildViewById(rootView, id);
      if (calendarPrev == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      // The lookup result is cast to CalendarView on assignment, so a different view class under
      // calendar_view fails with ClassCastException rather than the missing-view message.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendar_week_day;
      ConstraintLayout calendarWeekDay = ViewBindings.findChildViewById(rootView, id);
      if (calendarWeekDay == null) {
        break missingId;
      }

      id = R.id.dow_fri;
      TextView dowFri = ViewBindings.findChildViewById(rootView, id);
      if (dowFri == null) {
        break missingId;
      }

      id = R.id.dow_mon;
      TextView dowMon = ViewBindings.findChildViewById(rootView, id);
      if (dowMon == null) {
        break missingId;
      }

      id = R.id.dow_sat;
      TextView dowSat = ViewBindings.findChildViewById(rootView, id);
      if (dowSat == null) {
        break missingId;
      }

      id = R.id.dow_sun;
      TextView dowSun = ViewBindings.findChildViewById(rootView, id);
      if (dowSun == null) {
        break missingId;
      }

      id = R.id.dow_thu;
      TextView dowThu = ViewBindings.findChildViewById(rootView, id);
      if (dowThu == null) {
        break missingId;
      }

      id = R.id.dow_tue;
      TextView dowTue = ViewBindings.findChildViewById(rootView, id);
      if (dowTue == null) {
        break missingId;
      }

      id = R.id.dow_wed;
      TextView dowWed = ViewBindings.findChildViewById(rootView, id);
      if (dowWed == null) {
        break missingId;
      }

      return new CalendarBinding((ConstraintLayout) rootView, calendarControl, calendarLabel,
          calendarNext, calendarPrev, calendarView, calendarWeekDay, dowFri, dowMon, dowSat, dowSun,
          dowThu, dowTue, dowWed);
    }
    // Converts the numeric id to its resource name for the message; reached only when a lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
