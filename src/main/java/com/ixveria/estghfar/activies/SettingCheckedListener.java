package com.ixveria.estghfar.activies;

import android.view.KeyEvent;
import android.widget.CompoundButton;

/** Checked-change listener for {@link Setting_Noti} switches; {@code kind} picks the callback. */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    /**
     * Typed as KeyEvent.Callback; it holds the Setting_Noti screen.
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
        }
    }
}
