package kg.beeline.widget.datepicker;

import androidx.annotation.StringRes;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings of the date picker sheet, as properties with getters and setters.
 */
public abstract class DatePickerOptions extends BottomSheetDialogFragment {
    @StringRes
    private int titleRes = 0;
    private Integer minYear = null;
    private Integer maxYear = null;
    private LocalDate openAt = null;
    private boolean todayMaxDate = false;
    private Function1<LocalDate, Unit> onDateSelected = null;

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public Integer getMinYear() {
        return minYear;
    }

    public void setMinYear(Integer minYear) {
        this.minYear = minYear;
    }

    public Integer getMaxYear() {
        return maxYear;
    }

    public void setMaxYear(Integer maxYear) {
        this.maxYear = maxYear;
    }

    public LocalDate getOpenAt() {
        return openAt;
    }

    public void setOpenAt(LocalDate openAt) {
        this.openAt = openAt;
    }

    public boolean getTodayMaxDate() {
        return todayMaxDate;
    }

    public void setTodayMaxDate(boolean todayMaxDate) {
        this.todayMaxDate = todayMaxDate;
    }

    public Function1<LocalDate, Unit> getOnDateSelected() {
        return onDateSelected;
    }

    public void setOnDateSelected(Function1<LocalDate, Unit> onDateSelected) {
        this.onDateSelected = onDateSelected;
    }
}
