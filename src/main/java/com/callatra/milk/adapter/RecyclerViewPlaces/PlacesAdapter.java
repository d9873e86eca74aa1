/*
 * Shows place results in a RecyclerView, one row per entry of the shared items list. Each row is
 * inflated from the place item layout, wrapped in a PlacesViewHolder that receives the click
 * listener, and filled with that entry's name.
 */
package com.callatra.milk.adapter.RecyclerViewPlaces;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.callatra.milk.R;
import com.callatra.milk.adapter.ClickListener;
import com.callatra.milk.model.placesapi.Results;

import java.util.ArrayList;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesViewHolder> {

    public Context context;
    public ArrayList<Results> items;
    public PlacesViewHolder viewHolder;
    public ClickListener listener;


    public PlacesAdapter(Context context, ArrayList<Results> items, ClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public PlacesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_place_item, parent, false);
        // Besides returning the new holder, stores it in the public viewHolder field, which
        // therefore refers only to the most recently created holder.
        return viewHolder = new PlacesViewHolder(view, listener);

    }

    @Override
    public void onBindViewHolder(PlacesViewHolder holder, int position) {
        // Only the name is written. Position must lie between 0 and items.size() minus one.
        holder.tvPlaceName.setText(items.get(position).name);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
