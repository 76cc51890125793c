package com.talvolix.lifes.override.jd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvolix.lifes.ui.home.Shown;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** What the JD mall tests read off a screen. */
final class JDScreens {
    private JDScreens() {
    }

    /** The activity the intent starts, set up, after checking that it starts type. */
    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown TextView whose text contains part, or null. */
    static TextView find(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view of the given id in the row (of a list) showing name. */
    static View inRow(View root, String name, int id) {
        View row = find(root, name);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    static boolean shows(View root, String part) {
        return find(root, part) != null;
    }

    static void click(View root, String part) {
        TextView view = find(root, part);
        if (view == null) {
            throw new AssertionError("not shown: " + part);
        }
        // The tap goes to the nearest clickable view, as a finger's would.
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    static void screenshot(View root, String name) throws Exception {
        Shown.screenshot(root, "target/" + name + ".png");
    }
}
