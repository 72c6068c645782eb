package com.velvovex.mealpal.manager;

import com.velvovex.mealpal.domain.MealPalUser;
import com.velvovex.mealpal.domain.PaymentCard;
import com.velvovex.mealpal.domain.PaymentCardStatus;

/**
 * Holds no state; it reads the card state from the user it is given.
 */
public class PaymentCardManager {

    /**
     * True when the user's active card was declined (invalid) at low risk, the card processing
     * error a user can fix. No card gives false.
     */
    public boolean didGotError(MealPalUser user) {
        PaymentCard card = user.getActivePaymentCard();
        return card != null && card.getStatus() == PaymentCardStatus.invalid && "low".equals(card.getRiskLevel());
    }

}
