/*
 * Binds the item_bonus_details layout, a CardView root, to typed fields for its children,
 * including a nested binding for the view found under bonus_schema_detail. inflate inflates the
 * layout and hands the result to bind. bind resolves each required id in order, passes the
 * included view to BonusSchemaDetailBinding.bind, and throws a NullPointerException naming the
 * first id it cannot find. The root card is exposed twice, through getRoot and through the
 * schemaCard field, and both hold the same object.
 */
package kg.beeline.odp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.expansionpanel.ExpansionHeader;
import com.github.florent37.expansionpanel.ExpansionLayout;

import kg.beeline.odp.R;

public final class ItemBonusDetailsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the binding object built from the view found under bonus_schema_detail, not the raw
   * view.
   */
  @NonNull
  public final BonusSchemaDetailBinding bonusSchemaDetail;

  @NonNull
  public final ExpansionLayout expansionLayout;

  @NonNull
  public final AppCompatImageView headerIndicator;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final ExpansionHeader sampleHeader;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CardView schemaCard;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ItemBonusDetailsBinding(@NonNull CardView rootView,
      @NonNull BonusSchemaDetailBinding bonusSchemaDetail,
      @NonNull ExpansionLayout expansionLayout, @NonNull AppCompatImageView headerIndicator,
      @NonNull LinearLayout layoutDetails, @NonNull ExpansionHeader sampleHeader,
      @NonNull CardView schemaCard, @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.bonusSchemaDetail = bonusSchemaDetail;
    this.expansionLayout = expansionLayout;
    this.headerIndicator = headerIndicator;
    this.layoutDetails = layoutDetails;
    this.sampleHeader = sampleHeader;
    this.schemaCard = schemaCard;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bonus_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup so that a break leaves it naming the missing view. For
    // example, a missing text_desc stops the search before text_title is tried.
    missingId: {
      id = R.id.bonus_schema_detail;
      // Looked up as a plain View because only the nested binding, not this view, is stored.
      View bonusSchemaDetail = ViewBindings.findChildViewById(rootView, id);
      if (bonusSchemaDetail == null) {
        break missingId;
      }
      // Runs only after the lookup succeeded, so an exception thrown inside the nested bind passes
      // straight out and is not reported through id.
      BonusSchemaDetailBinding bindingBonusSchemaDetail = BonusSchemaDetailBinding.bind(bonusSchemaDetail);

      id = R.id.expansionLayout;
      ExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = R.id.headerIndicator;
      AppCompatImageView headerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (headerIndicator == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.sampleHeader;
      ExpansionHeader sampleHeader = ViewBindings.findChildViewById(rootView, id);
      if (sampleHeader == null) {
        break missingId;
      }

      // No lookup here, because findChildViewById does not match the root itself; the cast throws
      // ClassCastException if the root is not a CardView.
      CardView schemaCard = (CardView) rootView;

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemBonusDetailsBinding((CardView) rootView, bindingBonusSchemaDetail,
          expansionLayout, headerIndicator, layoutDetails, sampleHeader, schemaCard, textDesc,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
