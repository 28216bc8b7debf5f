/*
 * Toggle-group listener bound to a TimePickerView; its callback is empty, so it keeps the view but
 * reacts to no button changes.
 */
package ui.timepicker;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.TimePickerView;

public class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final TimePickerView timePickerView;

    public ToggleGroupListener(TimePickerView timePickerView) {
        this.timePickerView = timePickerView;
    }

    @Override
    public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        // Checking a button triggers no further action.
    }
}
