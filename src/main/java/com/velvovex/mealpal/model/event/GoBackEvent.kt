/*
 * Carries no data and inherits only the consumed flag from SingleEvent.
 */
package com.velvovex.mealpal.model.event

class GoBackEvent : SingleEvent()
