/*
 * Binds the home_items_card layout, whose root is a CardView, to typed fields for three image
 * views and two text views. inflate builds the tree and delegates to bind. bind checks five child
 * ids in order and throws NullPointerException naming the first one that is missing. The root is
 * exposed both through getRoot and through the public cardView field, and the two hold the same
 * object.
 */
package com.belritix.smartmansions.gpstour.masada.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belritix.smartmansions.gpstour.masada.R;

public final class HomeItemsCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardDemo;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardPurchase;

  @NonNull
  public final TextView cardText;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView cardView;

  private HomeItemsCardBinding(@NonNull CardView rootView, @NonNull ImageView cardDemo,
      @NonNull ImageView cardImage, @NonNull ImageView cardPurchase, @NonNull TextView cardText,
      @NonNull TextView cardTitle, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardDemo = cardDemo;
    this.cardImage = cardImage;
    this.cardPurchase = cardPurchase;
    this.cardText = cardText;
    this.cardTitle = cardTitle;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent sizes the card for that container, and false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.home_items_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemsCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups search only the card's descendants, so the root is taken by the cast further down
      // rather than by id.
      id = R.id.card_demo;
      ImageView cardDemo = ViewBindings.findChildViewById(rootView, id);
      if (cardDemo == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_purchase;
      ImageView cardPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cardPurchase == null) {
        break missingId;
      }

      id = R.id.card_text;
      TextView cardText = ViewBindings.findChildViewById(rootView, id);
      if (cardText == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // This runs after all five lookups, so a root that is not a CardView throws
      // ClassCastException only once every child has been found.
      CardView cardView = (CardView) rootView;

      return new HomeItemsCardBinding((CardView) rootView, cardDemo, cardImage, cardPurchase,
          cardText, cardTitle, cardView);
    }
    // Only the first missing id is named; if card_image and card_title were both absent, the
    // message names card_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
