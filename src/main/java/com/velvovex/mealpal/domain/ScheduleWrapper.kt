/*
 * Marks a Schedule as pickup or delivery, so a when over both cases can be exhaustive.
 */
package com.velvovex.mealpal.domain

sealed class ScheduleWrapper {
    class PickupSchedule(val schedule: Schedule): ScheduleWrapper()
    class DeliverySchedule(val schedule: Schedule): ScheduleWrapper()
}
