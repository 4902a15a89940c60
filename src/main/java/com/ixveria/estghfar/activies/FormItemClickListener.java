/*
 * Carries a row position and mode into a click on a FormActivity.ListAdapterDiffrent row,
 * forwarding adapter, position and view to one of its static handlers.
 */
package com.ixveria.estghfar.activies;

import android.view.View;

public final class FormItemClickListener implements View.OnClickListener {
    public final FormActivity.ListAdapterDiffrent adapter;
    public final int mode;
    public final int position;

    public FormItemClickListener(FormActivity.ListAdapterDiffrent listAdapterDiffrent, int position, int mode) {
        this.mode = mode;
        this.adapter = listAdapterDiffrent;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The mapping is the reverse of AzkarItemClickListener: here mode 0 calls loveClick and
        // every other mode calls shareClick, so callers must pick the mode per listener class.
        switch (mode) {
            case 0:
                FormActivity.ListAdapterDiffrent.loveClick(this.adapter, this.position, view);
                break;
            default:
                FormActivity.ListAdapterDiffrent.shareClick(this.adapter, this.position, view);
                break;
        }
    }
}
