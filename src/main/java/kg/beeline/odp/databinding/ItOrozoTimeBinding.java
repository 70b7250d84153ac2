/*
 * Binds the it_orozo_time layout, a LinearLayout root holding two divider views (bottomDivier,
 * topDivier) and four text views (textDate, textDay, textTime1, textTime2). inflate builds the
 * tree, and bind resolves each child by ID in field order. If a child is missing, bind fails fast
 * with a NullPointerException naming the first missing ID. Once built, the binding only hands out
 * the views and keeps no other state.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kg.beeline.odp.R;

public final class ItOrozoTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivier;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final TextView textTime1;

  @NonNull
  public final TextView textTime2;

  @NonNull
  public final View topDivier;

  /**
   * Private, so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ItOrozoTimeBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivier,
      @NonNull TextView textDate, @NonNull TextView textDay, @NonNull TextView textTime1,
      @NonNull TextView textTime2, @NonNull View topDivier) {
    this.rootView = rootView;
    this.bottomDivier = bottomDivier;
    this.textDate = textDate;
    this.textDay = textDay;
    this.textTime1 = textTime1;
    this.textTime2 = textTime2;
    this.topDivier = topDivier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root's layout_ attributes have no parent to build
   * LayoutParams from.
   */
  @NonNull
  public static ItOrozoTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItOrozoTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the inflated root, whereas true would return
    // parent. The addView below does the attaching instead.
    View root = inflater.inflate(R.layout.it_orozo_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItOrozoTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Lookups run top to bottom, so if both text_day and top_divier are absent, the message names
    // text_day only.
    missingId: {
      View bottomDivier = ViewBindings.findChildViewById(rootView, R.id.bottom_divier);
      if (bottomDivier == null) {
        id = R.id.bottom_divier;
        break missingId;
      }

      TextView textDate = ViewBindings.findChildViewById(rootView, R.id.text_date);
      if (textDate == null) {
        id = R.id.text_date;
        break missingId;
      }

      TextView textDay = ViewBindings.findChildViewById(rootView, R.id.text_day);
      if (textDay == null) {
        id = R.id.text_day;
        break missingId;
      }

      TextView textTime1 = ViewBindings.findChildViewById(rootView, R.id.text_time_1);
      if (textTime1 == null) {
        id = R.id.text_time_1;
        break missingId;
      }

      TextView textTime2 = ViewBindings.findChildViewById(rootView, R.id.text_time_2);
      if (textTime2 == null) {
        id = R.id.text_time_2;
        break missingId;
      }

      View topDivier = ViewBindings.findChildViewById(rootView, R.id.top_divier);
      if (topDivier == null) {
        id = R.id.top_divier;
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type fails this cast with
      // ClassCastException.
      return new ItOrozoTimeBinding((LinearLayout) rootView, bottomDivier, textDate, textDay,
          textTime1, textTime2, topDivier);
    }
    // The message ends with the full resource name from getResourceName: id/text_date prefixed by
    // its package, for example.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
