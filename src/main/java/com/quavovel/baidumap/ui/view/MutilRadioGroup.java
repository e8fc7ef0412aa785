package com.quavovel.baidumap.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout that keeps at most one RadioButton checked among all its descendants,
 * however deeply they are nested (a RadioGroup only sees direct children). Buttons are picked up
 * when the subtree holding them is added, which is how inflation builds it. The group takes each
 * button's OnCheckedChangeListener for itself.
 */
public class MutilRadioGroup extends LinearLayout {

    private final List<RadioButton> buttons = new ArrayList<>();
    private final CompoundButton.OnCheckedChangeListener checkedListener = (button, isChecked) -> {
        if (!isChecked) {
            return;
        }
        for (RadioButton other : buttons) {
            if (other != button && other.isChecked()) {
                other.setChecked(false);
            }
        }
    };

    public MutilRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        collect(child);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        buttons.removeIf(button -> button == child || isDescendant(child, button));
    }

    private void collect(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // The first checked button found wins; any later one already checked is cleared.
            if (button.isChecked()) {
                for (RadioButton other : buttons) {
                    if (other.isChecked()) {
                        button.setChecked(false);
                        break;
                    }
                }
            }
            button.setOnCheckedChangeListener(checkedListener);
            buttons.add(button);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    private static boolean isDescendant(View ancestor, View view) {
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent == ancestor) {
                return true;
            }
        }
        return false;
    }
}
