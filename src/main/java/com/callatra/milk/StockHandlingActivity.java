package com.callatra.milk;

import android.os.Bundle;
import android.view.View;

/**
 * The stock form of one action (the "action" extra): a MainActivity that shows InstructorFragment
 * in place of the home tab.
 */
public class StockHandlingActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        action = getIntent().getStringExtra("action");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The form has its own back button; the tabs belong to the home screen.
        binding.bottomNavigationView.setVisibility(View.GONE);
    }
}
