/*
 * Gives typed access to the period picker layout's views: a calendar block with the same header,
 * weekday-row and CalendarView ids as the calendar layout, plus a confirm MaterialButton, a
 * RadioGroup, five MaterialRadioButtons, a Barrier, a LinearLayout, a plain drag View and several
 * TextViews. inflate builds the layout and passes its root to bind. bind looks up all twenty-seven
 * ids in a fixed order and constructs the binding only when every one is found. A missing id stops
 * binding at once with a NullPointerException naming it, so a layout edit that drops or renames a
 * view shows up here rather than at first use.
 */
package kg.beeline.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.kizitonwose.calendarview.CalendarView;

import kg.beeline.widget.R;

public final class FragmentPeriodPickerBinding implements ViewBinding {
  /**
   * Root handed back by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout calendarCon;

  @NonNull
  public final MaterialButton calendarConfirm;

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

  @NonNull
  public final TextView last7Day;

  @NonNull
  public final TextView month;

  @NonNull
  public final MaterialRadioButton period30Days;

  @NonNull
  public final MaterialRadioButton period7Days;

  /**
   * A ConstraintLayout helper view, looked up by id like the rest, so it has to be declared in
   * this layout too.
   */
  @NonNull
  public final Barrier periodBarrier;

  /**
   * Typed as plain View, so whatever view class carries period_drag in the layout satisfies the
   * lookup.
   */
  @NonNull
  public final View periodDrag;

  /**
   * Only the group itself is bound as a RadioGroup. The five radio buttons are separate fields,
   * and nothing here checks that they sit inside it.
   */
  @NonNull
  public final RadioGroup periodGroup;

  @NonNull
  public final MaterialRadioButton periodRange;

  @NonNull
  public final MaterialRadioButton periodThisMonth;

  @NonNull
  public final MaterialRadioButton periodToday;

  @NonNull
  public final LinearLayout periods;

  @NonNull
  public final TextView thisDay;

  /**
   * Takes twenty-eight positional arguments, eleven of them TextViews and five
   * MaterialRadioButtons. Reordering within either run still compiles but attaches fields to the
   * wrong views, so the order here must stay in step with the call in bind.
   */
  private FragmentPeriodPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout calendarCon, @NonNull MaterialButton calendarConfirm,
      @NonNull ConstraintLayout calendarControl, @NonNull TextView calendarLabel,
      @NonNull ImageView calendarNext, @NonNull ImageView calendarPrev,
      @NonNull CalendarView calendarView, @NonNull ConstraintLayout calendarWeekDay,
      @NonNull TextView dowFri, @NonNull TextView dowMon, @NonNull TextView dowSat,
      @NonNull TextView dowSun, @NonNull TextView dowThu, @NonNull TextView dowTue,
      @NonNull TextView dowWed, @NonNull TextView last7Day, @NonNull TextView month,
      @NonNull MaterialRadioButton period30Days, @NonNull MaterialRadioButton period7Days,
      @NonNull Barrier periodBarrier, @NonNull View periodDrag, @NonNull RadioGroup periodGroup,
      @NonNull MaterialRadioButton periodRange, @NonNull MaterialRadioButton periodThisMonth,
      @NonNull MaterialRadioButton periodToday, @NonNull LinearLayout periods,
      @NonNull TextView thisDay) {
    this.rootView = rootView;
    this.calendarCon = calendarCon;
    this.calendarConfirm = calendarConfirm;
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
    this.last7Day = last7Day;
    this.month = month;
    this.period30Days = period30Days;
    this.period7Days = period7Days;
    this.periodBarrier = periodBarrier;
    this.periodDrag = periodDrag;
    this.periodGroup = periodGroup;
    this.periodRange = periodRange;
    this.periodThisMonth = periodThisMonth;
    this.periodToday = periodToday;
    this.periods = periods;
    this.thisDay = thisDay;
  }

  /**
   * Returns the root that bind received rather than any child, since getRoot is meant to give the
   * top view of the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The one-argument form supplies no parent and does not attach.
   */
  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves the root's layout params against that
    // parent while still returning the layout root, which is what bind must receive. If
    // attachToParent is set, the root is added to the parent afterwards.
    View root = inflater.inflate(R.layout.fragment_period_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. Any other root type fails the cast after
   * the last lookup with ClassCastException, not the NullPointerException used for missing views.
   */
  @NonNull
  public static FragmentPeriodPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    // Each break carries id out of the block unchanged. Since lookups go in the written order, the
    // first missing id is the one reported even when several are absent: with both calendar_con
    // and this_day missing, calendar_con is named.
    missingId: {
      id = R.id.calendar_con;
      ConstraintLayout calendarCon = ViewBindings.findChildViewById(rootView, id);
      if (calendarCon == null) {
        break missingId;
      }

      id = R.id.calendar_confirm;
      MaterialButton calendarConfirm = ViewBindings.findChildViewById(rootView, id);
      if (calendarConfirm == null) {
        break missingId;
      }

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

      id = R.id.last_7_day;
      TextView last7Day = ViewBindings.findChildViewById(rootView, id);
      if (last7Day == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.period_30_days;
      MaterialRadioButton period30Days = ViewBindings.findChildViewById(rootView, id);
      if (period30Days == null) {
        break missingId;
      }

      id = R.id.period_7_days;
      MaterialRadioButton period7Days = ViewBindings.findChildViewById(rootView, id);
      if (period7Days == null) {
        break missingId;
      }

      id = R.id.period_barrier;
      // Barrier is a View subclass, so the same generic lookup returns it.
      Barrier periodBarrier = ViewBindings.findChildViewById(rootView, id);
      if (periodBarrier == null) {
        break missingId;
      }

      id = R.id.period_drag;
      View periodDrag = ViewBindings.findChildViewById(rootView, id);
      if (periodDrag == null) {
        break missingId;
      }

      id = R.id.period_group;
      RadioGroup periodGroup = ViewBindings.findChildViewById(rootView, id);
      if (periodGroup == null) {
        break missingId;
      }

      id = R.id.period_range;
      MaterialRadioButton periodRange = ViewBindings.findChildViewById(rootView, id);
      if (periodRange == null) {
        break missingId;
      }

      id = R.id.period_this_month;
      MaterialRadioButton periodThisMonth = ViewBindings.findChildViewById(rootView, id);
      if (periodThisMonth == null) {
        break missingId;
      }

      id = R.id.period_today;
      MaterialRadioButton periodToday = ViewBindings.findChildViewById(rootView, id);
      if (periodToday == null) {
        break missingId;
      }

      id = R.id.periods;
      LinearLayout periods = ViewBindings.findChildViewById(rootView, id);
      if (periods == null) {
        break missingId;
      }

      id = R.id.this_day;
      TextView thisDay = ViewBindings.findChildViewById(rootView, id);
      if (thisDay == null) {
        break missingId;
      }

      // Reached only after all twenty-seven lookups succeeded, so every argument is non-null.
      return new FragmentPeriodPickerBinding((ConstraintLayout) rootView, calendarCon,
          calendarConfirm, calendarControl, calendarLabel, calendarNext, calendarPrev, calendarView,
          calendarWeekDay, dowFri, dowMon, dowSat, dowSun, dowThu, dowTue, dowWed, last7Day, month,
          period30Days, period7Days, periodBarrier, periodDrag, periodGroup, periodRange,
          periodThisMonth, periodToday, periods, thisDay);
    }
    // Resolves the failing id to its resource name for a readable message; this runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
