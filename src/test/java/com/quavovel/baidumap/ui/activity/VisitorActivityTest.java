/*
 * Robolectric test that walks from the visitor home page to its settings page and on to the
 * privacy page. Each step is checked through the intent the previous activity started. Ui.open
 * turns that intent into a live activity so the next click runs on it. clickableImage finds the
 * title bar's button by searching the view tree.
 */
package com.quavovel.baidumap.ui.activity;

import static testing.Ui.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovel.baidumap.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {
    /** The visible image in the view tree that answers clicks (the title bar's right button). */
    private static View clickableImage(View view) {
        // Only a visible ImageView with a click listener counts, so hidden or decorative images in
        // the title bar are passed over.
        if (view instanceof ImageView && view.getVisibility() == View.VISIBLE && view.hasOnClickListeners()) {
            return view;
        }
        // Searches depth-first in child order. The loop condition also guards the cast, so a leaf
        // view that fails the check above returns null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickableImage(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void visitorHomeOpensSettingsWithTheVersionAndThePrivacyPolicy() {
        VisitorActivity visitor = open(new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION));
        assertTrue(Ui.text(visitor).contains("访客模式"));
        // If no matching image exists, clickableImage returns null and this line throws a
        // NullPointerException rather than an assertion failure.
        clickableImage(visitor.findViewById(R.id.pageTitle)).performClick();
        VisitorSettingActivity settings = open(Ui.nextStarted(visitor));

        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.LABEL)).getText().toString());
        settings.findViewById(R.id.TOP_ROW).performClick();
        Intent privacy = Ui.nextStarted(settings);
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        // This is the same "type" value "1" that the welcome page's consent link sends to the
        // privacy page.
        assertEquals("1", privacy.getStringExtra("type"));
    }
}
