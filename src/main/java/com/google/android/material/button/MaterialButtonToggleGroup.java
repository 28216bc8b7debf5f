package com.google.android.material.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of buttons that tells its listeners when one of them is checked or unchecked.
 */
public class MaterialButtonToggleGroup extends LinearLayout {
    /**
     * Called when a button of the group is checked or unchecked.
     */
    public interface e {
        void a(MaterialButtonToggleGroup group, int checkedId, boolean isChecked);
    }

    public final List<e> listeners = new ArrayList<>();

    public MaterialButtonToggleGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnButtonCheckedListener(e listener) {
        listeners.add(listener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getId() == View.NO_ID) {
            child.setId(View.generateViewId());
        }
        if (child instanceof CompoundButton) {
            ((CompoundButton) child).setOnCheckedChangeListener((button, isChecked) -> {
                for (e listener : listeners) {
                    listener.a(this, button.getId(), isChecked);
                }
            });
        }
    }
}
