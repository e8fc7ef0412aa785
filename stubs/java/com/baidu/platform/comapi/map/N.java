/* Stand-in for the Baidu map SDK (not served): the map's own zoom buttons, a child of every MapView that an app may hide. */
package com.baidu.platform.comapi.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class N extends View {
    public N(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }
}
