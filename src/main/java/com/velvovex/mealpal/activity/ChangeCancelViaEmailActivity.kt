/*
 * Tells the user to email support to cancel and offers two other choices: putting the plan on hold
 * or switching plans. The support address depends on the app user's country and is shown as a
 * clickable span that opens a mailto intent. The hold link passes on the special offer and hold
 * taken from the launching intent, and a view event for the product type is logged at the end of
 * onCreate.
 */
package com.velvovex.mealpal.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.api.response.SpecialOfferResponse
import com.velvovex.mealpal.databinding.ActivityChangeCancelViaEmailBindingImpl
import com.velvovex.mealpal.domain.Hold
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.log.api.LogTag
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.StringUtils

class ChangeCancelViaEmailActivity : AppCompatActivity() {

    lateinit var binding: ActivityChangeCancelViaEmailBindingImpl
    var specialOffer: SpecialOfferResponse? = null
    var hold: Hold? = null
    lateinit var productType: ProductType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_cancel_via_email)

        specialOffer = intent.getSerializableExtra("specialOffer") as? SpecialOfferResponse
        // Null when the intent carries no hold; it is passed on to HoldPlanActivity either way.
        hold = intent.getParcelableExtra("hold")
        intent.getSerializableExtra("productType")?.let {
            // productType is assigned only when the extra exists; a value of another type falls
            // back to lunch.
            productType = it as? ProductType ?: ProductType.lunch
        }

        val supportEmail = Localization.getSupportEmail(MPApp.app.userCountry)
        // The span only receives taps when the TextView uses LinkMovementMethod.
        binding.pleaseEmailText.movementMethod = LinkMovementMethod.getInstance()
        binding.pleaseEmailText.text = StringUtils.withClickableSpan(
            getString(
                R.string.please_email_to_cancel,
                supportEmail
            ),
            supportEmail,
            ContextCompat.getColor(this, R.color.butterfly_red)
        ) { _ ->
            startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$supportEmail")))
        }
        binding.putOnHoldText.setOnClickListener { HoldPlanActivity.start(this, productType, specialOffer, hold, false) }
        binding.switchPlanText.setOnClickListener {
            val intent = Intent(this, PlanActivity::class.java)
            // CLEAR_TOP brings an existing PlanActivity in the back stack to the front and closes
            // the activities above it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }

        LogTag.CancelEmailUs.View(productType).log()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
