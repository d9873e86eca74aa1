/*
 * Renders StockModel entries as rows of account number, account name, phone, stock, price,
 * quantity, total and additional info. The public list field is the list passed to the constructor
 * and is read on every bind, so changes to it appear after the adapter is notified. Taps on a row
 * go to the optional OnItemClickListener with the row's current position.
 */
package com.callatra.milk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callatra.milk.R;
import com.callatra.milk.model.StockModel;

import java.util.List;

public class StockAdapter extends RecyclerView.Adapter<StockAdapter.ViewHolder> {

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * Public, so callers can read or replace entries directly; assigning a new list still needs a
     * notify call before the view updates.
     */
    public List<StockModel> list;

    public StockAdapter(List<StockModel> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.stock_display_layout, parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String accountNo,accountName,stock,price,quantity,total;
        accountNo = list.get(position).getAccountNo();
        accountName = list.get(position).getAccountName();
        stock = list.get(position).getSelectedStock();
        quantity = list.get(position).getQuantity();
        price = list.get(position).getPrice();
        total = list.get(position).getTotal();

        // Phone and additional info are read straight from the model. The arguments follow
        // setData's order, where price comes before quantity, so swapping them would put each
        // value in the other's TextView.
        holder.setData(accountNo,accountName,list.get(position).getPhone(),stock,price,quantity,total,list.get(position).getAdditionalInfo());


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener  {
        TextView accountNoText,stockText,quantityText,priceText,totalText,accountNameText,phoneText,additionalText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.text_account_phone);
            stockText = itemView.findViewById(R.id.text_stock);
            additionalText = itemView.findViewById(R.id.text_additional);
            accountNoText = itemView.findViewById(R.id.text_account);
            accountNameText = itemView.findViewById(R.id.text_account_name);
            quantityText = itemView.findViewById(R.id.text_quantity);
            priceText = itemView.findViewById(R.id.text_price);
            totalText = itemView.findViewById(R.id.text_total);

            // This anonymous listener, not the holder's own onClick, handles row taps. The
            // adapter's listener is read at tap time, so one set after binding still fires.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // Skips taps while the row has no position, such as during removal, so the
                        // listener never receives NO_POSITION.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });
        }

        /**
         * Each call overwrites all eight TextViews, so a recycled row shows nothing from its
         * previous item.
         */
        public void setData(String accountNo, String accountName, String phone, String stock, String price, String qty, String total, String additionalInfo){
            accountNoText.setText(accountNo);
            accountNameText.setText(accountName);
            stockText.setText(stock);
            priceText.setText(price);
            quantityText.setText(qty);
            totalText.setText(total);
            additionalText.setText(additionalInfo);
            phoneText.setText(phone);
        }



        @Override
        public void onClick(View v) {

        }
    }
}
