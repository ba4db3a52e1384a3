/*
 * Handles clicks on the autocopy details screen, where the mode passed in at construction decides
 * what a click does. Modes 0, 1 and 2 open the leader trader's profile. Mode 3 acts on the kind of
 * feed event. Any other mode opens the Intercom message composer with a question about the event
 * already filled in. Every branch reads the activity feed from the fragment's arguments at click
 * time, so the fragment must still hold those arguments when the click arrives.
 */
package autocopy;

import android.view.View;

import app.extensions.CommonExtensionsKt;
import app.mapping.DelegatedProperty;
import app.ui.util.FragmentExtensionKt;

import com.landarix.nagapay.R;
import com.landarix.nagapay.presentation.entity.ActivityFeed;
import com.landarix.nagapay.presentation.main.invest.autocopy.details.AutocopyDetailsFragment;


import io.intercom.android.sdk.Intercom;


public final class AutocopyClickListener implements android.view.View.OnClickListener {
    /**
     * Held for the listener's whole lifetime; every branch reads its arguments and calls back into
     * it.
     */
    public final AutocopyDetailsFragment fragment;
    /**
     * Fixed at construction; any value other than 0 to 3 falls to the default branch.
     */
    public final int mode;

    public AutocopyClickListener(AutocopyDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AutocopyDetailsFragment fragment;
        DelegatedProperty[] properties;
        // Modes 0, 1 and 2 run the same code, each opening the leader's profile by user id.
        switch (mode) {
            case 0:
                fragment = this.fragment;
                properties = AutocopyDetailsFragment.delegatedProperties;
                fragment.navigateToTrader(fragment.getArgs().activityFeed.getLeader().getUserId());
                break;
            case 1:
                fragment = this.fragment;
                properties = AutocopyDetailsFragment.delegatedProperties;
                fragment.navigateToTrader(fragment.getArgs().activityFeed.getLeader().getUserId());
                break;
            case 2:
                fragment = this.fragment;
                properties = AutocopyDetailsFragment.delegatedProperties;
                fragment.navigateToTrader(fragment.getArgs().activityFeed.getLeader().getUserId());
                break;
            case 3: {
                fragment = this.fragment;
                properties = AutocopyDetailsFragment.delegatedProperties;
                // Missed events start a top-up check through a newly created view model, and
                // ignored events open the leader's profile. Copying, closed and no-event entries
                // first post the request_open_investments result to the previous back stack entry,
                // then call the finish helper, so the result is set before the activity may close.
                switch (fragment.getArgs().activityFeed.getEventName()) {
                    case MISSED: {
                        // launches the view model's coroutine in its scope
                        AutocopyDetailsViewModel viewModel = fragment.createViewModel();
                        AutocopyDetailsCalls.launchTopupCheck(viewModel);
                        break;
                    }
                    case IGNORED:
                        fragment.navigateToTrader(fragment.getArgs().activityFeed.getLeader().getUserId());
                        break;

                    case COPYING:
                    case CLOSED:
                    case NONE:
                        FragmentExtensionKt.setPreviousBackStackResult(fragment, "request_open_investments", kotlin.Unit.INSTANCE);
                        FragmentExtensionKt.finishActivityIfNoBackStack(fragment);
                        break;
                }
                break;
            }

            default: {
                final AutocopyDetailsFragment fragment_ = this.fragment;
                properties = AutocopyDetailsFragment.delegatedProperties;
                final ActivityFeed feed = fragment_.getArgs().activityFeed;
                // Filled positionally for R.string.autocopy_details_question: event label,
                // original ticket, leader username, feed name, then formatted event time.
                final String[] array = new String[5];

                // Stays empty for any event kind other than copying, missed and ignored; a closed
                // event, for example, puts an empty label in the question.
                String pStr = ""; // event type label
                switch (fragment_.getArgs().activityFeed.getEventName()) {
                    case COPYING: {
                        String str_COPIED = fragment_.getString(R.string.autocopy_copied);
                        // toLowerCase() with no locale uses the device default, so the label comes
                        // out lower case in the current language.
                        pStr = str_COPIED.toLowerCase();
                        break;
                    }
                    case MISSED: {
                        String str = fragment_.getString(R.string.autocopy_missed);
                        pStr = str.toLowerCase();
                        break;
                    }
                    case IGNORED: {
                        String str = fragment_.getString(R.string.autocopy_skipped);
                        pStr = str.toLowerCase();
                        break;
                    }
                }

                array[0] = pStr;
                array[1] = feed.getOriginalTicket();
                array[2] = feed.getLeader().getLeaderUsername();
                array[3] = feed.getName();
                // The pattern gives a two-digit day, abbreviated month name, four-digit year, then
                // 24-hour hours and minutes.
                array[4] = CommonExtensionsKt.formatDate(fragment_.getArgs().activityFeed.getEventTime(), "dd MMM yyyy, HH:mm");


                // The Intercom client is fetched on each click, not stored, and the question text
                // is built from the five arguments just before it is shown.
                Intercom.client().displayMessageComposer(fragment_.getString(R.string.autocopy_details_question, array));
                break;
            }
        }
    }
}
