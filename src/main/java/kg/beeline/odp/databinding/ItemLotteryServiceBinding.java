/*
 * Holds typed references to the five views of item_lottery_service, so callers can use them
 * without looking them up again. Either inflate overload creates the view tree and hands the root
 * to bind. bind finds each required child by ID in a fixed order and builds the binding only when
 * all of them are present. The fields are final and set once in the private constructor, so a
 * binding keeps pointing at the views it was bound to.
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

import com.google.android.material.button.MaterialButton;

import kg.beeline.odp.R;

/**
 * Binds item_lottery_service, rooted in a LinearLayout, with 5 child views looked up by ID.
 */
public final class ItemLotteryServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView period;

  @NonNull
  public final MaterialButton btnMore;

  private ItemLotteryServiceBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView description, @NonNull TextView price, @NonNull TextView period, @NonNull MaterialButton btnMore) {
    this.rootView = rootView;
    this.title = title;
    this.description = description;
    this.price = price;
    this.period = period;
    this.btnMore = btnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false applies the parent's layout params but returns
    // the root rather than the parent. The manual addView below does the attaching, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_lottery_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryServiceBinding bind(@NonNull View rootView) {
    // The first view whose lookup fails is named in the exception below.
    int id;
    // A failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, if title and description exist but price does not, id stays at R.id.price and
    // the exception names it.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.btn_more;
      MaterialButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // The root is cast only after every child has been found; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new ItemLotteryServiceBinding((LinearLayout) rootView, title, description, price, period, btnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
