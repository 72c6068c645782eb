package com.velvovex.mealpal.domain

import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A menu schedule as the server sends it: its packaging decides whether a container is scanned. */
class ScheduleTest {

    private fun schedule(extra: String): Schedule = ObjectMapper().readValue(
        """{"id":"s1","priority":1,"is_featured":false,"tier":null,"meal":null,"meal_credit_price":4,$extra}""",
        Schedule::class.java
    )

    @Test
    fun packagingAndDeliveryComeFromTheServerKeys() {
        val reusable = schedule(""""packaging":"single_use_or_reusable","free_delivery":false,"unknown":1""")
        assertTrue(reusable.hasPackaging())
        assertTrue(reusable.isDelivery)
        assertEquals(4, reusable.mealCreditPrice)

        val singleUse = schedule(""""packaging":"single_use"""")
        assertFalse(singleUse.hasPackaging())
        assertFalse(singleUse.isDelivery)
        assertFalse(schedule(""""packaging":null""").hasPackaging())
    }
}
