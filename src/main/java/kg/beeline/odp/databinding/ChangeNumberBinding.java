/*
 * Wraps an inflated change_number layout so callers reach its twenty-four named child views
 * through typed final fields instead of repeated id lookups. Both inflate overloads funnel into
 * bind, which looks up every id under the root in a fixed order and passes the results to the
 * private constructor. bind is also the entry point when the view hierarchy already exists. An
 * instance holds nothing beyond these references, and bind either returns a complete object or
 * throws, so a caller never sees a half-filled binding.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import kg.beeline.odp.R;
import kg.beeline.widget.masked_edit_text.MaskedEditText;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout; instances come only from bind because the constructor is private.
 */
public final class ChangeNumberBinding implements ViewBinding {
  /**
   * The inflated layout root, exposed through getRoot; it is typed as ConstraintLayout because
   * bind casts the root to that class, so a layout whose root is any other view type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView bottomImage;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final MaterialCardView cardNumber;

  @NonNull
  public final MaterialCardView cardPrefix;

  @NonNull
  public final MaterialButton confirm;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final MaskedEditText number;

  @NonNull
  public final TextView numberAvailable;

  @NonNull
  public final TextView numberCost;

  @NonNull
  public final TextView numberType;

  @NonNull
  public final TextView prefix;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout Group, so the visibility set on it is applied to every view it references;
   * it does not hold or draw child views itself.
   */
  @NonNull
  public final Group selectGroup;

  @NonNull
  public final MaterialCardView selectedCard;

  @NonNull
  public final MaterialCardView selectedNotAvailable;

  @NonNull
  public final TextView selectedNumber;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final TextView showRandomNumbers;

  @NonNull
  public final ImageView showRandomNumbersImg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView youmaylike;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null and the fields
   * need no null checks; the argument order must match the call in bind exactly, because many
   * parameters share a type and a swap would still compile.
   */
  private ChangeNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView bottomImage, @NonNull TextView bottomText,
      @NonNull MaterialCardView cardNumber, @NonNull MaterialCardView cardPrefix,
      @NonNull MaterialButton confirm, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle, @NonNull MaskedEditText number,
      @NonNull TextView numberAvailable, @NonNull TextView numberCost,
      @NonNull TextView numberType, @NonNull TextView prefix, @NonNull RecyclerView recyclerView,
      @NonNull Group selectGroup, @NonNull MaterialCardView selectedCard,
      @NonNull MaterialCardView selectedNotAvailable, @NonNull TextView selectedNumber,
      @NonNull ImageButton sendButton, @NonNull TextView showRandomNumbers,
      @NonNull ImageView showRandomNumbersImg, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull ViewPager2 viewPager, @NonNull TextView youmaylike) {
    this.rootView = rootView;
    this.bottomImage = bottomImage;
    this.bottomText = bottomText;
    this.cardNumber = cardNumber;
    this.cardPrefix = cardPrefix;
    this.confirm = confirm;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
    this.number = number;
    this.numberAvailable = numberAvailable;
    this.numberCost = numberCost;
    this.numberType = numberType;
    this.prefix = prefix;
    this.recyclerView = recyclerView;
    this.selectGroup = selectGroup;
    this.selectedCard = selectedCard;
    this.selectedNotAvailable = selectedNotAvailable;
    this.selectedNumber = selectedNumber;
    this.sendButton = sendButton;
    this.showRandomNumbers = showRandomNumbers;
    this.showRandomNumbersImg = showRandomNumbersImg;
    this.tabLayout = tabLayout;
    this.title = title;
    this.viewPager = viewPager;
    this.youmaylike = youmaylike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, so for the inflate overloads this is the freshly
    // inflated layout root, not the parent.
    return rootView;
  }

  @NonNull
  public static ChangeNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root itself rather
    // than the parent, which bind needs; a given parent still supplies the LayoutParams for the
    // root's layout attributes.
    View root = inflater.inflate(R.layout.change_number, parent, false);
    // Attaching happens by hand after inflation, so a caller passing true must also pass a
    // non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNumberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in the shared variable, so when a lookup returns null the
    // break leaves that id behind for the error message below; the lookups stop at the first
    // missing view, so only one id is reported even if several are absent.
    missingId: {
      id = R.id.bottomImage;
      LottieAnimationView bottomImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomImage == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      MaterialCardView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.cardPrefix;
      MaterialCardView cardPrefix = ViewBindings.findChildViewById(rootView, id);
      if (cardPrefix == null) {
        break missingId;
      }

      id = R.id.confirm;
      MaterialButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.errorTitle;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      id = R.id.number;
      MaskedEditText number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.numberAvailable;
      TextView numberAvailable = ViewBindings.findChildViewById(rootView, id);
      if (numberAvailable == null) {
        break missingId;
      }

      id = R.id.numberCost;
      TextView numberCost = ViewBindings.findChildViewById(rootView, id);
      if (numberCost == null) {
        break missingId;
      }

      id = R.id.numberType;
      TextView numberType = ViewBindings.findChildViewById(rootView, id);
      if (numberType == null) {
        break missingId;
      }

      id = R.id.prefix;
      TextView prefix = ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectGroup;
      Group selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.selectedCard;
      MaterialCardView selectedCard = ViewBindings.findChildViewById(rootView, id);
      if (selectedCard == null) {
        break missingId;
      }

      id = R.id.selectedNotAvailable;
      MaterialCardView selectedNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (selectedNotAvailable == null) {
        break missingId;
      }

      id = R.id.selectedNumber;
      TextView selectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedNumber == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.showRandomNumbers;
      TextView showRandomNumbers = ViewBindings.findChildViewById(rootView, id);
      if (showRandomNumbers == null) {
        break missingId;
      }

      id = R.id.showRandomNumbersImg;
      ImageView showRandomNumbersImg = ViewBindings.findChildViewById(rootView, id);
      if (showRandomNumbersImg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.youmaylike;
      TextView youmaylike = ViewBindings.findChildViewById(rootView, id);
      if (youmaylike == null) {
        break missingId;
      }

      // Reached only when all lookups found a view; the root is cast here rather than earlier, so
      // a wrong root type surfaces as a ClassCastException only after every child id has been
      // resolved.
      return new ChangeNumberBinding((ConstraintLayout) rootView, bottomImage, bottomText,
          cardNumber, cardPrefix, confirm, errorMessage, errorTitle, number, numberAvailable,
          numberCost, numberType, prefix, recyclerView, selectGroup, selectedCard,
          selectedNotAvailable, selectedNumber, sendButton, showRandomNumbers, showRandomNumbersImg,
          tabLayout, title, viewPager, youmaylike);
    }
    // getResourceName turns the stored integer into its package-qualified resource name; for
    // instance, if every view up to sendButton is found but showRandomNumbers is not, id still
    // holds R.id.showRandomNumbers here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that wants to catch this
    // failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
