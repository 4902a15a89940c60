/*
 * Lets a Runnable trigger one of MainActivity's static toolbar refreshes. Kind 0 calls
 * refreshToolbarTypeface and any other kind calls refreshToolbarBadge, each given the stored
 * activity.
 */
package com.ixveria.estghfar;

public final class MainTaskRunnable implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainTaskRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MainActivity.refreshToolbarTypeface(activity);
                break;
            default:
                MainActivity.refreshToolbarBadge(activity);
                break;
        }
    }
}
