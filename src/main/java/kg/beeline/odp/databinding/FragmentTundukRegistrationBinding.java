/*
 * Holds typed references to the registration layout views: the next button, the photo and picture
 * prompts, the scroll container, the PDF preview controls, and two MaterialCardView sections,
 * selfieCard and tundukCard. Callers get an instance from inflate, which inflates the layout and
 * passes the root into bind, or they call bind on a tree they already have. bind requires all ten
 * children to be present and the root to be a ConstraintLayout. Otherwise it throws rather than
 * returning a partly filled object. The fields never change after construction.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kg.beeline.odp.R;

public final class FragmentTundukRegistrationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView facePhoto;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView open;

  @NonNull
  public final LinearLayout openPdfPreview;

  @NonNull
  public final LinearLayout selfieBlock;

  @NonNull
  public final MaterialCardView selfieCard;

  @NonNull
  public final ImageView selfieIcon;

  @NonNull
  public final TextView takePicture;

  @NonNull
  public final MaterialCardView tundukCard;

  private FragmentTundukRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNext, @NonNull TextView facePhoto,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView open,
      @NonNull LinearLayout openPdfPreview, @NonNull LinearLayout selfieBlock,
      @NonNull MaterialCardView selfieCard, @NonNull ImageView selfieIcon,
      @NonNull TextView takePicture, @NonNull MaterialCardView tundukCard) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.facePhoto = facePhoto;
    this.nestedScrollView = nestedScrollView;
    this.open = open;
    this.openPdfPreview = openPdfPreview;
    this.selfieBlock = selfieBlock;
    this.selfieCard = selfieCard;
    this.selfieIcon = selfieIcon;
    this.takePicture = takePicture;
    this.tundukCard = tundukCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTundukRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTundukRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflated root is what gets bound; attaching, when
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_tunduk_registration, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with attachToParent true and parent null this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTundukRegistrationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Any null lookup breaks out of this block and skips the constructor call; id keeps the value
    // set just before that lookup.
    missingId: {
      id = R.id.btnNext;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.facePhoto;
      TextView facePhoto = ViewBindings.findChildViewById(rootView, id);
      if (facePhoto == null) {
        break missingId;
      }

      // Lookup order matters for the message: if both nestedScrollView and tundukCard are missing,
      // the exception names nestedScrollView, since it is checked first.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.openPdfPreview;
      LinearLayout openPdfPreview = ViewBindings.findChildViewById(rootView, id);
      if (openPdfPreview == null) {
        break missingId;
      }

      id = R.id.selfie_block;
      LinearLayout selfieBlock = ViewBindings.findChildViewById(rootView, id);
      if (selfieBlock == null) {
        break missingId;
      }

      id = R.id.selfieCard;
      MaterialCardView selfieCard = ViewBindings.findChildViewById(rootView, id);
      if (selfieCard == null) {
        break missingId;
      }

      id = R.id.selfie_icon;
      ImageView selfieIcon = ViewBindings.findChildViewById(rootView, id);
      if (selfieIcon == null) {
        break missingId;
      }

      id = R.id.takePicture;
      TextView takePicture = ViewBindings.findChildViewById(rootView, id);
      if (takePicture == null) {
        break missingId;
      }

      id = R.id.tundukCard;
      MaterialCardView tundukCard = ViewBindings.findChildViewById(rootView, id);
      if (tundukCard == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another view type, even after every child was found.
      return new FragmentTundukRegistrationBinding((ConstraintLayout) rootView, btnNext, facePhoto,
          nestedScrollView, open, openPdfPreview, selfieBlock, selfieCard, selfieIcon, takePicture,
          tundukCard);
    }
    // Converts the failing ID to its resource name for the message; getResourceName itself throws
    // Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
