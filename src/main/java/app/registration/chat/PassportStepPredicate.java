/*
 * Matches chat steps whose type is PASSPORT, shared through one stateless instance; an argument
 * that is not a ChatStep fails the cast with ClassCastException.
 */
package app.registration.chat;

import registration.chat.ChatStep;

import com.landarix.nagapay.presentation.auth.registration.steps.RegistrationChatStepType;

import java.util.function.Predicate;

public final class PassportStepPredicate implements Predicate {
    public static final PassportStepPredicate instance = new PassportStepPredicate();

    @Override
    public final boolean test(Object it) {
        ChatStep step = (ChatStep) it;
        return step.getType() == RegistrationChatStepType.PASSPORT;
    }
}
