/*
 * Binds the cardview_categories layout, whose root CardView holds an image view and a text view.
 * bind takes the root itself as cardView and looks up categories_img_id and then categories_word.
 * It throws a NullPointerException naming the first of those that is missing.
 */
package com.callatra.milk.databinding;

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

import com.callatra.milk.R;

public final class CardviewCategoriesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; this field is public while rootView is reached
   * through getRoot.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView categoriesImgId;

  @NonNull
  public final TextView categoriesWord;

  private CardviewCategoriesBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView categoriesImgId, @NonNull TextView categoriesWord) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoriesImgId = categoriesImgId;
    this.categoriesWord = categoriesWord;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cardview_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up, so it never sets id and cannot be reported missing; a
      // root that is not a CardView throws ClassCastException here before either child is
      // searched.
      CardView cardView = (CardView) rootView;

      id = R.id.categories_img_id;
      ImageView categoriesImgId = ViewBindings.findChildViewById(rootView, id);
      if (categoriesImgId == null) {
        break missingId;
      }

      id = R.id.categories_word;
      TextView categoriesWord = ViewBindings.findChildViewById(rootView, id);
      if (categoriesWord == null) {
        break missingId;
      }

      // Both CardView arguments are the same object: the cast root and the cardView local taken
      // from it.
      return new CardviewCategoriesBinding((CardView) rootView, cardView, categoriesImgId,
          categoriesWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
