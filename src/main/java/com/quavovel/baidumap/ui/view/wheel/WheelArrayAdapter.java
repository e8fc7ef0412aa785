package com.quavovel.baidumap.ui.view.wheel;

import android.content.Context;

/**
 * The items a WheelView shows, from an array; each item is shown as its toString().
 */
public class WheelArrayAdapter<T> {

    private final T[] items;

    /**
     * The context is taken for the adapter's usual construction; the wheel draws the text itself.
     */
    public WheelArrayAdapter(Context context, T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) {
            return null;
        }
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
