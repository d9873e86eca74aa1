/*
 * Binds the category items layout: a LinearLayout root holding a RecyclerView and an included
 * toolbar, exposed as its own AppBarLayoutBinding. bind checks both children in turn and throws,
 * naming the first missing one. inflate creates the layout and hands its root to bind.
 */
package com.callatra.milk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callatra.milk.R;

public final class ActivityCategoryItemsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvId;

    /**
     * A nested binding rather than a view, so the toolbar's children are reached through it.
     */
    @NonNull
    public final AppBarLayoutBinding toolbarSettings;

    private ActivityCategoryItemsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvId, @NonNull AppBarLayoutBinding toolbarSettings) {
        this.rootView = rootView;
        this.rvId = rvId;
        this.toolbarSettings = toolbarSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout parameters, while attachToRoot false makes the returned
        // view the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_category_items, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryItemsBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the throw with id still holding that view's id. rv_id is checked
        // before toolbar_settings.
        missingId: {
            id = R.id.rv_id;
            RecyclerView rvId = ViewBindings.findChildViewById(rootView, id);
            if (rvId == null) {
                break missingId;
            }

            id = R.id.toolbar_settings;
            View toolbarSettings = ViewBindings.findChildViewById(rootView, id);
            if (toolbarSettings == null) {
                break missingId;
            }
            // AppBarLayoutBinding.bind applies its own checks to the toolbar's children, and its
            // exceptions propagate from here.
            AppBarLayoutBinding binding_toolbarSettings = AppBarLayoutBinding.bind(toolbarSettings);

            // The cast requires the root view to be a LinearLayout. Any other type throws
            // ClassCastException.
            return new ActivityCategoryItemsBinding((LinearLayout) rootView, rvId,
                    binding_toolbarSettings);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
