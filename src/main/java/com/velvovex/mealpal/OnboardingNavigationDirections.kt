/*
 * Builds the navigation requests for three onboarding actions. Each private class pairs a fixed
 * action id from R.id with a Bundle of arguments. The companion factories are the only way to
 * create them, since the classes and the outer constructor are private. Navigation reads
 * getActionId and getArguments from the returned NavDirections. Equality and hashing cover every
 * argument value, so two requests built from the same values compare equal.
 */
package com.velvovex.mealpal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.velvovex.mealpal.domain.Hold
import java.io.Serializable

class OnboardingNavigationDirections private constructor() {
  private class ActionOnHold(
    val hold: Hold,
    val countryCode: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_on_hold

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The Hold type is checked at runtime on each call, and Parcelable wins over Serializable.
        // If Hold is neither, this call throws, not the construction of the object.
        if (Parcelable::class.java.isAssignableFrom(Hold::class.java)) {
          result.putParcelable("hold", this.hold as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Hold::class.java)) {
          result.putSerializable("hold", this.hold as Serializable)
        } else {
          throw UnsupportedOperationException(Hold::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A null countryCode is stored as a null string under its key, so the key is always
        // present.
        result.putString("countryCode", this.countryCode)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOnHold) return false
      if (this.hold != other.hold) return false
      if (this.countryCode != other.countryCode) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.hold.hashCode()
      // A null countryCode adds 0. For example, with a hold hash of 7 the result is 31 * 7 = 217.
      return 31 * result + (countryCode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionOnHold(hold=${this.hold}, countryCode=${this.countryCode})"
  }

  /**
   * Carries the same arguments as ActionOnHold but is bound to the donation-hold action id. The
   * order of puts into the Bundle has no effect on lookups.
   */
  private class ActionDonationHold(
    val hold: Hold,
    val countryCode: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_donation_hold

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("countryCode", this.countryCode)
        if (Parcelable::class.java.isAssignableFrom(Hold::class.java)) {
          result.putParcelable("hold", this.hold as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Hold::class.java)) {
          result.putSerializable("hold", this.hold as Serializable)
        } else {
          throw UnsupportedOperationException(Hold::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionDonationHold) return false
      if (this.hold != other.hold) return false
      if (this.countryCode != other.countryCode) return false
      return true
    }

    override fun hashCode(): Int {
      val result = this.hold.hashCode()
      return 31 * result + (countryCode?.hashCode() ?: 0)
    }

    override fun toString(): String =
        "ActionDonationHold(hold=${this.hold}, countryCode=${this.countryCode})"
  }

  private class ActionSignup(
    val utmContent: String?,
    val invitationId: String?,
    val leadCollection: Boolean
  ) : NavDirections {
    /**
     * It is always null and no constructor sets it, yet it is still written to the Bundle and
     * included in equals, hashCode and toString.
     */
    val btnRef: String? = null

    override fun getActionId(): Int = R.id.action_signup

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("utmContent", this.utmContent)
        result.putString("btnRef", this.btnRef)
        result.putString("invitationId", this.invitationId)
        // leadCollection is a primitive boolean, so it always has a value, while the string keys
        // may hold null.
        result.putBoolean("leadCollection", this.leadCollection)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionSignup) return false
      if (this.utmContent != other.utmContent) return false
      if (this.btnRef != other.btnRef) return false
      if (this.invitationId != other.invitationId) return false
      return this.leadCollection == other.leadCollection
    }

    override fun hashCode(): Int {
      var result = utmContent?.hashCode() ?: 0
      result = 31 * result + (btnRef?.hashCode() ?: 0)
      result = 31 * result + (invitationId?.hashCode() ?: 0)
      // The boolean folds in as 1 or 0. For example, with all three strings null and
      // leadCollection true, the result goes 0, 0, 0, then 1.
      result = 31 * result + (if (leadCollection) 1 else 0)
      return result
    }

    override fun toString(): String =
        "ActionSignup(utmContent=${this.utmContent}, btnRef=${this.btnRef}, " +
            "invitationId=${this.invitationId}, leadCollection=${this.leadCollection})"
  }

  companion object {
    /**
     * The defaults let callers omit every argument: actionSignup() navigates with null utmContent
     * and invitationId and with leadCollection true.
     */
    fun actionSignup(
      utmContent: String? = null,
      invitationId: String? = null,
      leadCollection: Boolean = true
    ): NavDirections = ActionSignup(utmContent, invitationId, leadCollection)

    /**
     * It returns the interface type, so callers never see the private class, and countryCode may
     * be null.
     */
    fun actionOnHold(hold: Hold, countryCode: String?): NavDirections =
        ActionOnHold(hold, countryCode)

    fun actionDonationHold(hold: Hold, countryCode: String?): NavDirections =
        ActionDonationHold(hold, countryCode)
  }
}
