/*
 * Callback for a tap on a list row, given the view and its position.
 */
package com.callatra.milk.adapter;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
}
