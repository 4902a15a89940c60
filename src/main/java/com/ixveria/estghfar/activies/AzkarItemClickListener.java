/*
 * Binds a list row position and a mode to a click, so that the static ListAdapterAzkar handlers
 * receive the adapter, that position and the clicked view.
 */
package com.ixveria.estghfar.activies;

import android.view.View;

public final class AzkarItemClickListener implements View.OnClickListener {
    public final AzkarActivity.ListAdapterAzkar adapter;
    public final int mode;
    public final int position;

    public AzkarItemClickListener(AzkarActivity.ListAdapterAzkar listAdapterAzkar, int position, int mode) {
        this.mode = mode;
        this.adapter = listAdapterAzkar;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Mode 0 goes to shareClick; any other mode, not just 1, goes to loveItClick.
        switch (mode) {
            case 0:
                AzkarActivity.ListAdapterAzkar.shareClick(this.adapter, this.position, view);
                break;
            default:
                AzkarActivity.ListAdapterAzkar.loveItClick(this.adapter, this.position, view);
                break;
        }
    }
}
