/*
 * Holds the name TextView of one row and passes each tap to the ClickListener with
 * getAdapterPosition(), which RecyclerView gives as NO_POSITION (-1) while the row is not bound.
 */
package com.callatra.milk.adapter.RecyclerViewPlaces;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.callatra.milk.R;
import com.callatra.milk.adapter.ClickListener;

/**
 * One place row; a tap reports the row's position to the listener.
 */
public class PlacesViewHolder extends RecyclerView.ViewHolder {
    public TextView tvPlaceName;

    public PlacesViewHolder(View itemView, ClickListener listener) {
        super(itemView);
        tvPlaceName = itemView.findViewById(R.id.tvPlaceName);
        itemView.setOnClickListener(view -> listener.onClick(view, getAdapterPosition()));
    }
}
