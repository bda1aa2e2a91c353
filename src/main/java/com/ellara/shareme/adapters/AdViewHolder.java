/*
 * Holds the container into which MessageAdapter puts a native ad view when the row is bound.
 */
package com.ellara.shareme.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AdViewHolder extends RecyclerView.ViewHolder {
    final MessageAdapter adapter;

    AdViewHolder(MessageAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

    }
}
