package app.consent.core.tracking;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions taken in the banner and the dialogs it opens, which share one tracker.
 */
public class ConsentActionTracker {

    public final List<ConsentAction> actions = new ArrayList<>();

    public void track(ConsentAction action) {
        actions.add(action);
        OTLogger.d("ConsentAction", "action " + action.type);
    }

    public void trackAction(ConsentAction action) {
        track(action);
    }
}
