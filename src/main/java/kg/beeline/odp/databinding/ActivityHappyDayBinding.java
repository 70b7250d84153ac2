/*
 * Binds the activity_happy_day layout, whose root is a CoordinatorLayout. Its final fields hold an
 * animation view, two cards, an image, a button, five text views, a toolbar and an inner
 * ConstraintLayout. Instances come only from bind, called directly or through inflate. bind looks
 * up all twelve children in a fixed order and either constructs the binding or throws with the
 * resource name of the first id not found. Because every field is final and non-null after
 * construction, callers can use any of them without their own null checks.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class ActivityHappyDayBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as CoordinatorLayout, narrowing the View type that
   * ViewBinding declares.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LottieAnimationView anim2;

  @NonNull
  public final MaterialCardView bonusCardView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton receive;

  @NonNull
  public final TextView rewardTitle;

  @NonNull
  public final TextView rewatdSubTitle;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textWarnText;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * An inner ConstraintLayout, distinct from the root, which in this layout is the
   * CoordinatorLayout.
   */
  @NonNull
  public final ConstraintLayout ui;

  /**
   * Private, so the only way to get an instance is through bind, after all twelve lookups have
   * succeeded.
   */
  private ActivityHappyDayBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LottieAnimationView anim2, @NonNull MaterialCardView bonusCardView,
      @NonNull MaterialCardView cardView, @NonNull ImageView image,
      @NonNull MaterialButton receive, @NonNull TextView rewardTitle,
      @NonNull TextView rewatdSubTitle, @NonNull TextView subTitle, @NonNull TextView textWarnText,
      @NonNull TextView title, @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout ui) {
    this.rootView = rootView;
    this.anim2 = anim2;
    this.bonusCardView = bonusCardView;
    this.cardView = cardView;
    this.image = image;
    this.receive = receive;
    this.rewardTitle = rewardTitle;
    this.rewatdSubTitle = rewatdSubTitle;
    this.subTitle = subTitle;
    this.textWarnText = textWarnText;
    this.title = title;
    this.toolbar = toolbar;
    this.ui = ui;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHappyDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached; the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHappyDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is returned and handed to
    // bind; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_happy_day, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHappyDayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before every lookup, so at the break it holds the id of the view that was
    // not found.
    missingId: {
      id = R.id.anim2;
      // The result is assigned unchecked to LottieAnimationView, so a view with this id of another
      // class throws ClassCastException here rather than taking the break.
      LottieAnimationView anim2 = ViewBindings.findChildViewById(rootView, id);
      if (anim2 == null) {
        break missingId;
      }

      id = R.id.bonusCardView;
      MaterialCardView bonusCardView = ViewBindings.findChildViewById(rootView, id);
      if (bonusCardView == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.receive;
      MaterialButton receive = ViewBindings.findChildViewById(rootView, id);
      if (receive == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.rewatdSubTitle;
      TextView rewatdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewatdSubTitle == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.text_warn_text;
      TextView textWarnText = ViewBindings.findChildViewById(rootView, id);
      if (textWarnText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ui;
      // ui is checked last, so if ui and any earlier view are both missing, the earlier id is the
      // one reported.
      ConstraintLayout ui = ViewBindings.findChildViewById(rootView, id);
      if (ui == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a CoordinatorLayout.
      return new ActivityHappyDayBinding((CoordinatorLayout) rootView, anim2, bonusCardView,
          cardView, image, receive, rewardTitle, rewatdSubTitle, subTitle, textWarnText, title,
          toolbar, ui);
    }
    // For example, if anim2 through title all resolve but toolbar is absent, id holds R.id.toolbar
    // and the thrown message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
