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

/**
 * Shows a three-column grid of categories with one entry.
 */
public class CategoryItems extends AppCompatActivity {
    List<Category> lstCategories;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_items);

        RecyclerView myrv=(RecyclerView) findViewById(R.id.rv_id);
        lstCategories=new ArrayList<>();
        lstCategories.add(new Category("Produits Laitiers",R.drawable.produits_laitierss));
        RecyclerViewAdapter myadapter = new RecyclerViewAdapter(this,lstCategories);
        myrv.setLayoutManager(new GridLayoutManager(this,3));
        myrv.setAdapter(myadapter);

        myadapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every item opens the same profile screen with a fixed sessionID, whatever
                // position was tapped.
                Intent in = new Intent(CategoryItems.this, UserProfileViewActivity.class);
                in.putExtra("sessionID", "ayx");
                startActivity(in);
            }
        });
    }


}
