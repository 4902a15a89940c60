/*
 * Switch listener that routes each checked change, with the button and its new state, to a static
 * Setting_Noti handler chosen by kind.
 */
package com.ixveria.estghfar.activies;

import android.widget.CompoundButton;

/** Checked-change listener for {@link Setting_Noti} switches; {@code kind} picks the callback. */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Setting_Noti target;

    public SettingCheckedListener(Setting_Noti target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Kind 0 goes to the vibration handler and 1 to the rotation handler; any other kind has
        // no case, so the change is ignored.
        switch (kind) {
            case 0:
                Setting_Noti.onVibrationChecked(target, buttonView, isChecked);
                break;
            case 1:
                Setting_Noti.onRotationChecked(target, buttonView, isChecked);
                break;
        }
    }
}
