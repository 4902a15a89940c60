package com.ixveria.estghfar.activies;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** Checked-change listener for {@link Setting_Noti} switches and for a
 *  {@link Chip}'s own listener; {@code kind} picks the callback. */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    /**
     * Typed as KeyEvent.Callback so one field can hold a Setting_Noti or a Chip; kind decides
     * which cast is used.
     */
    public final KeyEvent.Callback target;

    public SettingCheckedListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                Setting_Noti.onVibrationChecked((Setting_Noti) target, buttonView, isChecked);
                break;
            case 1:
                Setting_Noti.onStarsChecked((Setting_Noti) target, buttonView, isChecked);
                break;
            default:
                // For a Chip, the change is passed on to the listener held in e_2. When none is
                // set, the event is dropped.
                CompoundButton.OnCheckedChangeListener chained = ((Chip) target).e_2;
                if (chained != null) {
                    chained.onCheckedChanged(buttonView, isChecked);
                }
                break;
        }
    }
}
