/*
 * Callback a list row uses to report a click, with the row's view and adapter position.
 */
package com.ellara.shareme.adapters;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
