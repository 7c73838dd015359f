/*
 * Gives the account tests one way to reach the Profile tab and to drive and read whatever screen
 * is on top. profileTab must run first: it stores the launched activity in the field that top,
 * view, click and screen all read. Clicks and picks settle the app afterwards, so the next
 * assertion sees their result.
 */
package com.evterel.login;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.core.MainActivity;
import com.evterel.profile.ProfileFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Starts the account jobs where their users start them: the Profile tab (bottom menu tab 3). */
public abstract class AccountTest extends AppTest {
    protected MainActivity activity;

    protected MainActivity profileTab() {
        activity = launch();
        // The profile menu click only works once tab navigation exists, so this wait has to come
        // before it.
        waitUntil("the tabs", () -> activity.getFragNavController() != null);
        click(R.id.container_menu_profile);
        // The click alone does not switch screens at once; waiting for ProfileFragment on top
        // keeps later lookups off the previous tab.
        waitUntil("the profile tab", () -> top() instanceof ProfileFragment);
        return activity;
    }

    protected Fragment top() {
        return top(activity);
    }

    /** Clicks the view with this id on the screen on top and lets the app handle it. */
    protected void click(int id) {
        view(id).performClick();
        settle();
    }

    /**
     * Sets the text without settling, so anything the app does in reaction runs on a later click
     * or settle.
     */
    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** The view with this id in the screen on top, else in the activity (the bottom menu). */
    protected View view(int id) {
        // Both steps can be null, with no fragment on top yet or its view not built. Either case,
        // or an id the fragment lacks, falls back to a search of the whole activity.
        View view = top() != null && top().getView() != null ? top().getView().findViewById(id) : null;
        return view != null ? view : activity.findViewById(id);
    }

    protected List<String> screen() {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialogs that are showing. */
    protected static List<String> dialog() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list can still hold dialogs that were later dismissed, so only
            // those still showing are read.
            if (dialog.isShowing()) {
                out.addAll(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** Picks the item with this text in the list dialog on top. */
    protected static void pick(String item) {
        // Takes the most recently shown dialog, which must be an AlertDialog with a list, or the
        // cast fails.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Matches on each item's toString. Every matching row is clicked, with its position
            // passed as both position and row id.
            if (item.equals(list.getItemAtPosition(i).toString())) {
                list.performItemClick(null, i, i);
            }
        }
        settle();
    }
}
