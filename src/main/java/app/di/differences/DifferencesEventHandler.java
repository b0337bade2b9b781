/*
 * Turns fragment callbacks into actions on DifferencesFragment: a state pair may open the
 * instructions popup through the navigation controller, and a touch on one image view is replayed
 * on the other so both see one gesture. While replaying, the receiving view's touch-position
 * callback is set to null, and the fragment's touch listeners are rebound once the gesture ends
 * with ACTION_UP.
 */
package app.di.differences;

import android.view.MotionEvent;

import androidx.navigation.fragment.NavHostFragment;
import app.binding.FragmentDifferencesBinding;

import kotlin.Unit;

import nl.garnolin.donaldduck.components.puzzle.differences.DuckDifferencesImageView;
import nl.garnolin.donaldduck.presentation.R;
import nl.garnolin.donaldduck.presentation.puzzle.differences.DifferencesFragment;
import nl.garnolin.donaldduck.presentation.reader.dialogs.dtos.PopupItem;

/**
 * One class handles three fragment callbacks, chosen by kind: 0 handles state updates, 1 touches
 * on the top image (handed on to the bottom one), and any other value touches on the bottom one
 * (handed on to the top one). Every call returns unit.
 */
public final class DifferencesEventHandler implements kotlin.jvm.functions.Function1 {

    public final DifferencesFragment fragment;

    public final int kind;

    public DifferencesEventHandler(DifferencesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        DifferencesFragment differencesFragment = this.fragment;
        switch (kind) {
            case 0: {
                kotlin.Pair differenceState = (kotlin.Pair) obj;
                String description = (String) differenceState.getFirst();
                String imageUrl = (String) differenceState.getSecond();
                // Navigates when either string is non-null; a pair of two nulls does nothing.
                // Example: (null, "x.png") still opens the popup with a null description. The
                // title always comes from the title_instructions resource, and the last PopupItem
                // argument is false.
                if (description != null || imageUrl != null) {
                    NavHostFragment.findNavController(differencesFragment).navigate(new ToInstructionsPopupDirections(new PopupItem(differencesFragment.getString(R.string.title_instructions), description, imageUrl, false)));
                }
                break;
            }
            case 1: {
                MotionEvent motionEvent = (MotionEvent) obj;
                DuckDifferencesImageView duckDifferencesImageView = null;
                // getBinding may return null; then no view receives the event, but an ACTION_UP
                // still triggers bindTouchListeners.
                FragmentDifferencesBinding differencesBinding = differencesFragment.getBinding();
                if (differencesBinding != null) {
                    duckDifferencesImageView = differencesBinding.bottomImage;
                }
                if (duckDifferencesImageView != null) {
                    // The callback is cleared before dispatching, so it is already null when the
                    // bottom view handles the replayed event.
                    duckDifferencesImageView.setOnTouchPositionEvent(null);
                }
                if (duckDifferencesImageView != null) {
                    duckDifferencesImageView.dispatchTouchEvent(motionEvent);
                }
                // An ACTION_DOWN followed by ACTION_MOVE events is forwarded with no rebinding;
                // only the final ACTION_UP calls bindTouchListeners, after it has been dispatched.
                if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    differencesFragment.bindTouchListeners();
                }
                break;
            }
            default: {
                MotionEvent motionEvent2 = (MotionEvent) obj;
                // Mirror of the branch above with the views swapped: the event came from the
                // bottom image and is replayed on the top one.
                DuckDifferencesImageView duckDifferencesImageView2 = null;
                FragmentDifferencesBinding differencesBinding2 = differencesFragment.getBinding();
                if (differencesBinding2 != null) {
                    duckDifferencesImageView2 = differencesBinding2.topImage;
                }
                if (duckDifferencesImageView2 != null) {
                    duckDifferencesImageView2.setOnTouchPositionEvent(null);
                }
                if (duckDifferencesImageView2 != null) {
                    duckDifferencesImageView2.dispatchTouchEvent(motionEvent2);
                }
                if (motionEvent2 != null && motionEvent2.getAction() == MotionEvent.ACTION_UP) {
                    differencesFragment.bindTouchListeners();
                }
                break;
            }
        }
        return unit;
    }
}
