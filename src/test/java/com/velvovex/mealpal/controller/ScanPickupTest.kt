package com.velvovex.mealpal.controller

import com.google.mlkit.common.MlKitException
import com.velvovex.mealpal.ApiServer
import com.velvovex.mealpal.barcode.mlkit.BarcodeScannerProcessor
import com.velvovex.mealpal.myreservations.Reservations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScanPickupTest {
    companion object {
        @BeforeClass @JvmStatic
        fun server() = Reservations.server("scan")
    }

    @Test
    fun theRestaurantsCodePicksUpTheMealAndAnUnknownCodeDoesNotBelong() {
        Reservations.grantCamera()
        val main = Reservations.openTab()
        val notOurs = Reservations.pickUpWithCode(main, "Salmon Poke", "https://example.org/menu")
        ApiServer.idleUntil { Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant.") }
        assertTrue(Reservations.texts(notOurs).toString(), Reservations.texts(notOurs).contains("This QR code doesn't belong to a MealPal restaurant."))

        val success = Reservations.pickUpWithCode(main, "Salmon Poke", "https://lunchapp.example/pickup?restaurant_id=rest_harbor_poke")
        ApiServer.idleUntil { Reservations.texts(success).contains("I picked up my meals") }
        assertTrue(Reservations.texts(success).toString(), Reservations.texts(success).contains("Harbor Poke"))
        assertEquals("Container not scanned", Reservations.upcoming("Salmon Poke").getString("container_status_display_string"))
    }

    @Test
    fun framesThatCannotBeReadShowOneErrorAndTheCameraRunsAgainOnceItIsClosed() {
        Reservations.grantCamera()
        val scanner = Reservations.openScanner(Reservations.openTab(), "Salmon Poke")
        val preview = Reservations.preview(scanner)
        val processor = preview.cameraSource.frameProcessor as BarcodeScannerProcessor
        repeat(2) { processor.onFailure(MlKitException("The frame is not an NV21 image")) }
        Reservations.idle()
        assertEquals(1, scanner.supportFragmentManager.fragments.count { it.tag == "MealPalDialog" })
        assertNull(preview.cameraSource.camera)

        Reservations.tap(scanner, "OK")
        Reservations.scan(scanner, "https://lunchapp.example/pickup?restaurant_id=rest_harbor_poke")
        // The code was read and handed on to the pickup.
        assertTrue(scanner.isFinishing)
    }
}
