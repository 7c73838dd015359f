/*
 * Helpers that reach campaign screens as a user does. They find the list in the top
 * CampaignFragment, force rows into layout so they can be tapped, and open cards or details by
 * prize text. launchList waits for a known card and drains activities started during launch. A
 * later getNextStartedActivity therefore sees only what the test's own taps started.
 */
package com.evterel.campaign;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evterel.AppTest;
import com.evterel.R;
import com.evterel.core.MainActivity;
import com.evterel.model.CampaignItem;

import org.robolectric.annotation.Config;

import java.util.List;

/** Reaches the campaign screens as a user does: the campaign tab's list, its cards and their details. */
@Config(qualifiers = "w411dp-h891dp")
public abstract class CampaignTest extends AppTest {

    static RecyclerView list(MainActivity activity) {
        // Only valid while CampaignFragment is on top; otherwise the cast throws.
        return ((CampaignFragment) top(activity)).mBinding.rwCampaignList;
    }

    /** Lays a list out tall enough and returns the row at this position. */
    static View row(RecyclerView rv, int position) {
        // Scrolling comes first, then a forced measure and layout at least 2000 pixels tall. A
        // list not yet laid out has height 0 and would bind no rows.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(rv.getHeight(), 2000), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
        // An unbound position has no view holder, and the call on it throws.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the campaign card with this prize text. */
    static void tapCard(MainActivity activity, String prizeText) {
        RecyclerView rv = list(activity);
        List<CampaignItem> data = ((CampaignAdapter) rv.getAdapter()).getData();
        int position = 0;
        // Takes the first card whose prize text is exactly this. With no match the loop runs past
        // the end and data.get throws.
        while (!prizeText.equals(data.get(position).getPrizeText())) {
            position++;
        }
        // The click goes to the card's rootContainer.
        row(rv, position).findViewById(R.id.rootContainer).performClick();
        idle();
    }

    MainActivity launchList() {
        MainActivity activity = launch();
        waitUntil("the campaign list", () -> texts(activity.getWindow().getDecorView()).contains("50 QUM for every receipt"));
        // the launch's own requests (the notification permission) are not what the jobs start
        while (shadowOf(activity).getNextStartedActivity() != null) {
            idle();
        }
        return activity;
    }

    /**
     * Returns only once the detail on top shows this prize text, so an earlier detail is not
     * mistaken for it.
     */
    static CampaignDetailFragment openDetail(MainActivity activity, String prizeText) {
        tapCard(activity, prizeText);
        waitUntil("the detail", () -> top(activity) instanceof CampaignDetailFragment && texts(top(activity).getView()).contains(prizeText));
        return (CampaignDetailFragment) top(activity);
    }

    /** The text of the newest snackbar. */
    static String snack(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The newest snackbar is taken to be the last child of the content view. If that child has
        // no snackbar text view, the result is null.
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
