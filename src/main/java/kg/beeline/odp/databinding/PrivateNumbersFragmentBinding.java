/*
 * Binds the private_numbers_fragment layout, rooted in a ScrollView, to final references. These
 * cover two constraint Groups, a card, a RecyclerView, text and image views and two plain Views.
 * The inflate overloads create the tree and pass it to bind. bind resolves the nine IDs in a fixed
 * order and builds the binding through the private constructor only when all are present. A failed
 * lookup ends in a NullPointerException carrying the resource name of the first missing ID, so a
 * returned binding never holds a null field.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class PrivateNumbersFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A ConstraintLayout Group, whose visibility setting applies to all the views it references, so
   * one call here can show or hide several views together.
   */
  @NonNull
  public final Group empty;

  @NonNull
  public final TextView freeNumberExp;

  @NonNull
  public final MaterialCardView nonumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group rv;

  @NonNull
  public final TextView showRandomNumbers;

  @NonNull
  public final ImageView showRandomNumbersImg;

  @NonNull
  public final View viewEmpty;

  @NonNull
  public final View viewEmpty2;

  private PrivateNumbersFragmentBinding(@NonNull ScrollView rootView, @NonNull Group empty,
      @NonNull TextView freeNumberExp, @NonNull MaterialCardView nonumber,
      @NonNull RecyclerView recyclerView, @NonNull Group rv, @NonNull TextView showRandomNumbers,
      @NonNull ImageView showRandomNumbersImg, @NonNull View viewEmpty,
      @NonNull View viewEmpty2) {
    this.rootView = rootView;
    this.empty = empty;
    this.freeNumberExp = freeNumberExp;
    this.nonumber = nonumber;
    this.recyclerView = recyclerView;
    this.rv = rv;
    this.showRandomNumbers = showRandomNumbers;
    this.showRandomNumbersImg = showRandomNumbersImg;
    this.viewEmpty = viewEmpty;
    this.viewEmpty2 = viewEmpty2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateNumbersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateNumbersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is done separately below so
    // root stays the ScrollView.
    View root = inflater.inflate(R.layout.private_numbers_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateNumbersFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.empty;
      // Helper views like Group are found the same way as ordinary widgets, because
      // findChildViewById matches by ID over the whole descendant tree.
      Group empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.freeNumberExp;
      TextView freeNumberExp = ViewBindings.findChildViewById(rootView, id);
      if (freeNumberExp == null) {
        break missingId;
      }

      id = R.id.nonumber;
      MaterialCardView nonumber = ViewBindings.findChildViewById(rootView, id);
      if (nonumber == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rv;
      // Same type as empty; bind only checks that each ID resolves, not that the two Groups
      // differ.
      Group rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.viewEmpty;
      View viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewEmpty2;
      View viewEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; another root class throws
      // ClassCastException instead of the missing-view error.
      return new PrivateNumbersFragmentBinding((ScrollView) rootView, empty, freeNumberExp,
          nonumber, recyclerView, rv, showRandomNumbers, showRandomNumbersImg, viewEmpty,
          viewEmpty2);
    }
    // Reached only through a break, so id holds the ID of the failing lookup, for example
    // R.id.viewEmpty2 when only the last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
