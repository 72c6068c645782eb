package com.velvovex.mealpal.manager;

/**
 * Declares no members, so it holds no state and adds nothing beyond Object.
 */
public class PaymentCardManager {

}
