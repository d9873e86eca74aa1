/*
 * Shows a three-column grid of category tiles built from a fixed one-entry list, and tapping a
 * tile opens UserProfileViewActivity.
 */
package com.callatra.milk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatra.milk.adapter.RecyclerViewAdapter;
import com.callatra.milk.model.Category;

import java.util.ArrayList;
import java.util.List;

public class CategoryItems extends AppCompatActivity {
    List<Category> categories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_items);

        RecyclerView recyclerView=findViewById(R.id.rv_id);
        categories=new ArrayList<>();
        categories.add(new Category("Produits Laitiers",R.drawable.produits_laitierss));
        RecyclerViewAdapter adapter = new RecyclerViewAdapter(this,categories);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is not read, so every tile opens the same screen with the
                // same fixed sessionID extra.
                Intent intent = new Intent(CategoryItems.this, UserProfileViewActivity.class);
                intent.putExtra("sessionID", "ayx");
                startActivity(intent);
            }
        });
    }


}
