/*
 * Shows a list of Category items as cards, each with a title and a thumbnail drawable. The list is
 * held by reference, so the caller's later changes appear once the adapter is notified. Each row
 * view forwards taps to the optional OnItemClickListener with the row's current adapter position.
 */
package com.callatra.milk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.callatra.milk.R;
import com.callatra.milk.model.Category;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>{

private Context mContext;
private List<Category> mData;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * Null until setOnItemClickListener is called. It is read at tap time, so a listener set after
     * rows exist still receives their taps.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

public RecyclerViewAdapter(Context mContext, List<Category> mData) {
        this.mContext = mContext;
        this.mData = mData;
        }

/**
 * Inflates cardview_categories.xml as the row layout.
 */
@Override
public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layout;
        LayoutInflater mInflater;
        mInflater = LayoutInflater.from(mContext);
        layout = mInflater.inflate(R.layout.cardview_categories, parent, false);
        return new MyViewHolder(layout);
        }

/**
 * Puts the title and thumbnail of the category at the given position
 * into the row's text view and image view.
 */
@Override
public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.categories_word.setText(mData.get(position).getTitle());
        // getThumbnail must return a drawable resource id, since setImageResource takes one.
        holder.categories_img_id.setImageResource(mData.get(position).getThumbnail());
        }

        @Override
        public int getItemCount() {
        return mData.size();
        }


public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView categories_word;
    ImageView categories_img_id;
    CardView cardView;

    public MyViewHolder(View itemView) {
        super(itemView);

        // Overwrites the adapter's shared mContext with the row view's context, which
        // onCreateViewHolder then uses for later inflation.
        mContext = itemView.getContext();
        categories_word = itemView.findViewById(R.id.categories_word);
        categories_img_id = itemView.findViewById(R.id.categories_img_id);
        cardView = itemView.findViewById(R.id.cardView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            int position = getAdapterPosition();
            // NO_POSITION appears while a row is being removed or before a pending data change is
            // laid out; such taps are ignored rather than reporting a wrong index.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(itemView, position);
            }
        }
    }
}
}
