/*
 * Payload-free signup steps; as plain classes, two instances are never equal, so test them with
 * is.
 */
package com.velvovex.mealpal.model.states

sealed class SignupStep {
    class CollectName : SignupStep()
    class CollectWorkspace : SignupStep()
    class VerifyNumber : SignupStep()
    class Completed : SignupStep()
}
