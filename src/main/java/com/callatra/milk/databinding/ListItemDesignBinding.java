/*
 * Binds R.layout.list_item_design, giving typed access to a card, a circular image and five text
 * views inside a RelativeLayout root. The inflate overloads inflate the layout and hand the root
 * to bind, and bind finds the seven children by ID, in order, before constructing the instance.
 * Any missing child stops binding with a NullPointerException naming the first absent ID.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ViewBinding, so the card's root is available through getRoot wherever a ViewBinding
 * is expected.
 */
public final class ListItemDesignBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final references set once in the constructor; bind finds each one before construction, so all
   * of them are non-null.
   */
  @NonNull
  public final CardView listItemCardview;

  @NonNull
  public final TextView listItemDatetime;

  /**
   * Must be a CircleImageView in the layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView listItemImage;

  @NonNull
  public final TextView listItemInfo;

  @NonNull
  public final TextView listItemLine;

  @NonNull
  public final TextView listItemName;

  @NonNull
  public final TextView listItemTime;

  /**
   * Private so that only bind, after a full successful lookup, can build an instance.
   */
  private ListItemDesignBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView listItemCardview, @NonNull TextView listItemDatetime,
      @NonNull CircleImageView listItemImage, @NonNull TextView listItemInfo,
      @NonNull TextView listItemLine, @NonNull TextView listItemName, @NonNull TextView listItemTime) {
    this.rootView = rootView;
    this.listItemCardview = listItemCardview;
    this.listItemDatetime = listItemDatetime;
    this.listItemImage = listItemImage;
    this.listItemInfo = listItemInfo;
    this.listItemLine = listItemLine;
    this.listItemName = listItemName;
    this.listItemTime = listItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout attributes get no parent to turn them into layout
   * parameters, and nothing is attached.
   */
  @NonNull
  public static ListItemDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that inflate returns the item's own root; a given parent still provides
    // matching layout parameters, which the three-argument form with false supplies without adding
    // the view.
    View root = inflater.inflate(R.layout.list_item_design, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a failed bind leaves root already inside parent.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all seven IDs somewhere under it.
   */
  @NonNull
  public static ListItemDesignBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // id always holds the ID being looked up, so if both list_item_info and list_item_name are
      // missing, the message names list_item_info, because it is checked first.
      id = R.id.list_item_cardview;
      CardView listItemCardview = ViewBindings.findChildViewById(rootView, id);
      if (listItemCardview == null) {
        break missingId;
      }

      id = R.id.list_item_datetime;
      TextView listItemDatetime = ViewBindings.findChildViewById(rootView, id);
      if (listItemDatetime == null) {
        break missingId;
      }

      id = R.id.list_item_image;
      CircleImageView listItemImage = ViewBindings.findChildViewById(rootView, id);
      if (listItemImage == null) {
        break missingId;
      }

      id = R.id.list_item_info;
      TextView listItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (listItemInfo == null) {
        break missingId;
      }

      id = R.id.list_item_line;
      TextView listItemLine = ViewBindings.findChildViewById(rootView, id);
      if (listItemLine == null) {
        break missingId;
      }

      id = R.id.list_item_name;
      TextView listItemName = ViewBindings.findChildViewById(rootView, id);
      if (listItemName == null) {
        break missingId;
      }

      id = R.id.list_item_time;
      TextView listItemTime = ViewBindings.findChildViewById(rootView, id);
      if (listItemTime == null) {
        break missingId;
      }

      // Only reached once all seven lookups returned views; the cast fails with ClassCastException
      // if the root is not a RelativeLayout.
      return new ListItemDesignBinding((RelativeLayout) rootView, listItemCardview,
          listItemDatetime, listItemImage, listItemInfo, listItemLine, listItemName, listItemTime);
    }
    // Turns the numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
