/*
 * Holds two test modes selected by kind. Kind 0 checks whether a weak-registry entry's referent
 * has been cleared, and any other kind checks whether a chat step has the POR type. NOT_BOUND and
 * IS_POR_STEP are shared instances for the two modes.
 */
package app.auth.filter;

import app.checks.NullChecks;

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType;

import registration.chat.ChatStep;

import java.util.function.Predicate;

public final class StepPredicate implements Predicate {

    public static final StepPredicate NOT_BOUND = new StepPredicate(0);
    public static final StepPredicate IS_POR_STEP = new StepPredicate(1);
    public final int kind;

    @Override
    public final boolean test(Object o) {
        // Each branch casts its argument, so passing the wrong object type for the chosen kind
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                // Matches entries whose referent has been cleared
                WeakRegistry.Entry entry = (WeakRegistry.Entry) o;
                NullChecks.checkNotNull(entry, "it");
                return entry.reference.get() == null;
            }
            // Every kind other than 0 lands here, not only 1.
            default: {
                ChatStep step = (ChatStep) o;
                NullChecks.checkNotNull(step, "it");
                return step.getType() == RegistrationChatStepType.POR;
            }
        }
    }

    public StepPredicate(int kind) {
        this.kind = kind;
    }
}
