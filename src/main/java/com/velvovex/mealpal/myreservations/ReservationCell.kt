/*
 * Supplies the rows of the reservations list. A sealed base binds itself to the cell_reservation
 * layout, which then reads the title, subtitle, badge, image, reusable flag and meal title from it
 * and routes clicks through it. Upcoming wraps a Reservation plus per-product delivery
 * availability, and Past wraps a DeliveryReservation. Both build the meal title with the shared
 * withColoredQuantity helper and send clicks to the shared MyReservationsViewModel.
 */
package com.velvovex.mealpal.myreservations

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.velvovex.mealpal.MPApp
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellReservationBinding
import com.velvovex.mealpal.domain.DeliveryReservation
import com.velvovex.mealpal.domain.ProductType
import com.velvovex.mealpal.domain.Reservation
import com.velvovex.mealpal.utils.Localization
import com.velvovex.mealpal.utils.boldAll
import com.velvovex.mealpal.utils.getProductColor
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import com.velvovex.mealpal.utils.setUtcTimeZone
import java.util.Date

sealed class ReservationCell(
  val viewModel: MyReservationsViewModel
) : ComparedBindingCell<CellReservationBinding> {
  override val layoutId: Int = R.layout.cell_reservation

  /**
   * Only the cell itself goes into the binding, so every shown value is pulled through the getters
   * below when the layout binds.
   */
  override fun bindToLifecycle(binding: CellReservationBinding, lifecycleOwner: LifecycleOwner) {
    binding.cell = this
  }

  abstract fun getTitle(context: Context): String
  abstract fun getSubTitle(context: Context): String
  abstract fun getBadge(context: Context): CharSequence?
  abstract val imageUrl2: String?
  abstract val isReusable: Boolean

  abstract fun onClick()

  abstract fun getMealTitle(context: Context): CharSequence

  class Upcoming(
    private val reservation: Reservation,
    private val availabilityByProduct: Map<ProductType, Boolean>,
    viewModel: MyReservationsViewModel
  ) : ReservationCell(viewModel) {

    private val imageUrl = reservation.meal.imageUrl
    /**
     * True for REUSABLE packaging, or whenever any container status is present even without that
     * packaging.
     */
    private val hasReusableContainer =
      reservation.packaging == "REUSABLE" || reservation.containerStatus != null

    /**
     * Identity is the reservation id, so a changed reservation with the same id counts as an
     * update, while content compares the whole Reservation with equals.
     */
    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean =
      (any as? Upcoming)?.reservation?.id == reservation.id
    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = (any as? Upcoming)?.reservation == reservation

    /**
     * Date and delivery line.
     */
    override fun getSubTitle(context: Context): String {
      val mealDate = reservation.dateInMills()
      // An empty availability map leaves the subtitle as just the date.
      val deliveryLine = if (availabilityByProduct.isEmpty()) {
        null
      } else {
        // The product name is shown only when the map holds more than one product, e.g. both lunch
        // and dinner.
        val productName = if (availabilityByProduct.size > 1) {
          when (reservation.product_offering) {
              ProductType.lunch -> context.getString(R.string.lunch)
              ProductType.dinner -> context.getString(R.string.dinner)
            }
        } else {
          null
        }
        // A product missing from the map or without delivery adds no mode, and if both parts drop
        // out the blank result becomes null. Example: two products, lunch supporting delivery and
        // for_delivery false, gives the lunch string, a space, then the pick-up title.
        listOf(
          productName,
          availabilityByProduct[reservation.product_offering]?.let { supportsDelivery ->
            if (supportsDelivery) {
              if (reservation.for_delivery) {
                context.getString(R.string.menu_delivery_title)
              } else {
                context.getString(R.string.menu_pick_up_title)
              }
            } else {
              null
            }
          }
        ).filterNotNull()
          .joinToString(" ")
          .ifBlank { null }
      }
      return buildString {
        append(
          Localization.getDateFormatForCountry(MPApp.app.userCountry)
            .apply { setUtcTimeZone() }
            .format(Date(mealDate))
        )
        // The separator appears only with a delivery line, giving "date | delivery line".
        if (deliveryLine != null) {
          append(" | $deliveryLine")
        }
      }
    }

    override fun getTitle(context: Context): String = reservation.restaurant.name.orEmpty()

    override fun getBadge(context: Context): CharSequence? = null

    /**
     * Meal and quantity:
     *  'Something Delicious', 'blue bag x2'
     */
    override fun getMealTitle(context: Context): CharSequence = withColoredQuantity(
      reservation.meal.name,
      reservation.totalQuantity,
      reservation.product_offering,
      context
    )

    override val imageUrl2: String? get() = imageUrl

    override val isReusable: Boolean
      get() = hasReusableContainer

    /**
     * A non-null isFitness, true or false, goes to the fitness handler, and only null goes to the
     * regular one.
     */
    override fun onClick() {
      if (reservation.isFitness == null) {
        viewModel.onReservationClick(reservation)
      } else {
        viewModel.onFitnessReservationClick(reservation)
      }
    }
  }

  /**
   * Cells for past orders. The subtitle parses model.date with the default format and reformats it
   * for the user's country, giving an empty string when parsing returns null.
   */
  class Past(
    val model: DeliveryReservation,
    viewModel: MyReservationsViewModel,
  ) : ReservationCell(viewModel) {

    override fun isItemTheSame(any: ComparedBindingCell<*>): Boolean = (any as? Past)?.model?.id == model.id
    override fun isContentTheSame(any: ComparedBindingCell<*>): Boolean = (any as? Past)?.model == model

    private val imageUrl = model.meal.imageUrl
    private val hasReusableContainer = model.packaging == "REUSABLE" || model.containerStatus != null

    /**
     * Reservation date.
     */
    override fun getSubTitle(context: Context): String =
      Localization.defaultDateFormat.parse(model.date)
        ?.let { reservationDate ->
          Localization.getDateFormatForCountry(MPApp.app.userCountry).apply { setUtcTimeZone() }
            .format(reservationDate)
        }.orEmpty()

    override fun getTitle(context: Context): String = model.restaurant_name

    /**
     * The badge is the saved amount in uppercase and bolded throughout, or no badge when the
     * amount is null.
     */
    override fun getBadge(context: Context): CharSequence? =
      model.formatted_saved_amount
        ?.uppercase()
        ?.let { boldAll(it) }

    override val imageUrl2: String? get() = imageUrl

    override val isReusable: Boolean get() = hasReusableContainer

    /**
     * Only reservations whose isFitness is null react to a click.
     */
    override fun onClick() {
      if (model.isFitness == null) {
        viewModel.onReservationClick(model)
      }
    }

    /**
     * Meal and quantity:
     *  'Something Delicious', 'blue bag x2'
     */
    override fun getMealTitle(
      context: Context
    ): CharSequence = withColoredQuantity(
      model.meal.name,
      model.quantity,
      model.product_offering,
      context
    )
  }

  companion object {
    @JvmStatic
    fun withColoredQuantity(
      name: String,
      quantity: Int?,
      productType: ProductType,
      context: Context
    ): CharSequence {
      // A quantity of null, 0 or 1 returns the plain name with no span.
      return if (quantity != null && quantity > 1) {
        val fullMealName = "$name %s"
        val quantityStr = "x$quantity"
        val packItemColor = ContextCompat.getColor(context, productType.getProductColor())
        // The placeholder position marks where the quantity starts after replacement. Example:
        // "Salad" with quantity 2 becomes "Salad x2" with index 6, so characters 6 to 8 take the
        // product color.
        val quantityIndex = fullMealName.indexOf("%s")
        val span: Spannable = SpannableString(fullMealName.replace("%s", quantityStr))
        span.setSpan(ForegroundColorSpan(packItemColor), quantityIndex, quantityIndex + quantityStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span
      } else {
        name
      }
    }
  }
}
