/*
 * Binds a list of ListItemModel rows to RecyclerView items inflated from list_item_design. Each
 * ViewHolder looks up its six views once, and onBindViewHolder passes the model's six display
 * strings to setData. setData fills the texts and has Picasso load the image behind a profile
 * placeholder. Taps on an item reach the listener set through setOnItemClickListener, together
 * with the item's adapter position.
 */
package com.callatra.milk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ListItemAdapter extends RecyclerView.Adapter<ListItemAdapter.ViewHolder> {


    private OnItemClickListener listener;
    /**
     * The constructor stores the reference it is given. After the list changes, the matching
     * RecyclerView notify call is needed before the screen updates.
     */
    public List<ListItemModel> list;

    public ListItemAdapter( List<ListItemModel> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_design, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //set the data in items
        holder.setData(list.get(position).getListItemImage(), list.get(position).getListItemName(), list.get(position).getListItemTime(),
                list.get(position).getListItemInfo(), list.get(position).getListItemDivider(), list.get(position).getListItemDateTime());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    //onClick the listitem
    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * Until this is called the listener is null and taps do nothing. A later call replaces the
     * earlier listener.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView nameText;
        TextView timeText;
        TextView dividerText;
        TextView infoText;
        TextView dateTimeText;
        CircleImageView profileImage;

        public ViewHolder(final View itemView) {
            super(itemView);

            //adding all the fields in the items
            nameText = itemView.findViewById(R.id.list_item_name);
            timeText = itemView.findViewById(R.id.list_item_time);
            dividerText = itemView.findViewById(R.id.list_item_line);
            infoText = itemView.findViewById(R.id.list_item_info);
            dateTimeText = itemView.findViewById(R.id.list_item_datetime);
            profileImage = itemView.findViewById(R.id.list_item_image);

            //implement onClick itemView
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // getAdapterPosition returns NO_POSITION for an item that is being removed
                        // or is not yet laid out, and such taps are dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });


        }


        //setting data on the items in the listitem
        public void setData(String imageUrl, String name, String time, String info,String divider, String dateTime) {
            // Picasso shows the profile drawable until the image at imageUrl has loaded.
            Picasso.get().load(imageUrl).placeholder(R.drawable.profile).into(profileImage);
            nameText.setText(name);
            timeText.setText(time);
            dividerText.setText(divider);
            infoText.setText(info);
            dateTimeText.setText(dateTime);

        }

        @Override
        public void onClick(View v) {
        }
    }




}
