/*
 * Serves as the click listener for the counter buttons of two different adapters. The mode decides
 * which adapter type the stored BaseAdapter is cast to, and which static handler gets the
 * position, the button and the clicked view.
 */
package com.ixveria.estghfar.activies;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

public final class ListItemClickListener implements View.OnClickListener {
    /**
     * Held as BaseAdapter so one class serves both adapters; its runtime type must match the mode.
     */
    public final BaseAdapter adapter;
    public final Button button;
    public final int mode;
    public final int position;

    public ListItemClickListener(BaseAdapter baseAdapter, int position, Button button, int mode) {
        this.mode = mode;
        this.adapter = baseAdapter;
        this.position = position;
        this.button = button;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Mode 0 requires a ListAdapterAzkar; any other mode casts to ListAdapterDiffrent,
                // and a mismatched pair throws ClassCastException on click, not at construction.
                AzkarActivity.ListAdapterAzkar.repeatClick((AzkarActivity.ListAdapterAzkar) this.adapter, this.position, this.button, view);
                break;
            default:
                FormActivity.ListAdapterDiffrent.counterClick((FormActivity.ListAdapterDiffrent) this.adapter, this.position, this.button, view);
                break;
        }
    }
}
