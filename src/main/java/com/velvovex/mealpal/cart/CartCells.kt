/*
 * Defines the rows of the cart list, each tied to one data-binding layout. In each row, bind casts
 * the generic binding to its own binding type, so a mismatched layout throws ClassCastException.
 * bindToLifecycle then sets that row's variables. Compared rows treat any two rows of the same
 * class as the same item and use isContentTheSame to tell them apart. The Tips row keeps its own
 * coroutine scope, which collects cartSummary and rebuilds one tip view per amount inside a
 * flexbox. bind clears those views and cancels the scope.
 */
package com.velvovex.mealpal.cart

import android.view.LayoutInflater
import androidx.core.view.children
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.flexbox.FlexboxLayout
import com.velvovex.mealpal.R
import com.velvovex.mealpal.databinding.CellCartDeliveryBinding
import com.velvovex.mealpal.databinding.CellCartHeaderBinding
import com.velvovex.mealpal.databinding.CellCartMealBinding
import com.velvovex.mealpal.databinding.CellCartPricesBinding
import com.velvovex.mealpal.databinding.CellCartRestaurantBinding
import com.velvovex.mealpal.databinding.CellCartTimeBinding
import com.velvovex.mealpal.databinding.CellCartTipBinding
import com.velvovex.mealpal.databinding.CellCartTipsBinding
import com.velvovex.mealpal.domain.CartSummaryResponse
import com.velvovex.mealpal.service.cart.CartItem
import com.velvovex.mealpal.utils.recycler.BindingCell
import com.velvovex.mealpal.utils.recycler.ComparedBindingCell
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CartCells {

    class Title(private val textResId: Int): BindingCell<ViewDataBinding> {
        override val layoutId: Int
            get() = R.layout.cell_cart_header

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartHeaderBinding)
        }

        /**
         * The title string is resolved from the resource id through the root view's context at
         * bind time.
         */
        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartHeaderBinding).apply {
                root.context.let {
                    setText(it.getString(textResId))
                }
            }
        }
    }

    class Cart(private val cartItem: CartItem, private val viewModel: CartViewModel): ComparedBindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_meal

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartMealBinding)
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartMealBinding).apply {
                setViewModel(viewModel)
                setItem(cartItem)
            }
        }

        /**
         * If other is not a Cart, the safe cast yields null, and null never equals the non-null
         * cartItem, so the result is false. Otherwise the result depends on CartItem's equals.
         */
        override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean {
            val otherCart = other as? Cart
            return otherCart?.cartItem == cartItem
        }

        /**
         * The identity check ignores cartItem, so isContentTheSame is the only thing that tells
         * two Cart rows apart.
         */
        override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
            return other is Cart
        }
    }

    class Restaurant(private val restaurant: CartRestaurantGroup): ComparedBindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_restaurant

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartRestaurantBinding)
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartRestaurantBinding).apply {
                setRestaurantGroup(restaurant)
            }
        }

        override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean {
            val otherRestaurant = other as? Restaurant
            // Only restaurantName is compared, so a change to any other field of the group counts
            // as unchanged content.
            return otherRestaurant?.restaurant?.restaurantName == restaurant.restaurantName
        }

        override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
            return other is Restaurant
        }
    }

    class RestaurantTimePicker(private val restaurant: CartRestaurantGroup, private val viewModel: CartViewModel): ComparedBindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_time

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartTimeBinding)
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartTimeBinding).apply {
                setViewModel(viewModel)
                setRestaurantGroup(restaurant)
            }
        }

        override fun isContentTheSame(other: ComparedBindingCell<*>): Boolean {
            // Returning false means the picker is always treated as changed and is rebound on
            // every comparison.
            return false
        }

        override fun isItemTheSame(other: ComparedBindingCell<*>): Boolean {
            return other is RestaurantTimePicker
        }
    }

    class Delivery(private val viewModel: CartViewModel): BindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_delivery

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartDeliveryBinding)
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartDeliveryBinding).apply {
                setViewModel(viewModel)
            }
        }
    }

    class Summary(private val viewModel: CartViewModel): BindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_prices

        override fun bind(binding: ViewDataBinding) {
            super.bind(binding as CellCartPricesBinding)
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartPricesBinding).apply {
                setViewModel(viewModel)
            }
        }
    }

    class Tips(private val viewModel: CartViewModel): BindingCell<ViewDataBinding> {
        override val layoutId = R.layout.cell_cart_tips

        /**
         * Holds the collector scope started by the latest bindToLifecycle. It is null until the
         * first call.
         */
        private var scope: CoroutineScope? = null

        override fun bind(binding: ViewDataBinding) {
            (binding as CellCartTipsBinding).apply {
                // Passing an empty list releases and removes every current tip view. Cancelling
                // the scope then stops updates from the previous summary collection.
                renderTips(emptyList(), tipsContainer, null)
                scope?.cancel()
            }
        }

        override fun bindToLifecycle(binding: ViewDataBinding, lifecycleOwner: LifecycleOwner) {
            (binding as CellCartTipsBinding).apply {
                setViewModel(viewModel)
                // A new job for each call means that cancelling it ends only this collector. The
                // scope is not tied to lifecycleOwner, so it stops only when bind cancels it.
                val newJob = SupervisorJob()
                // Dispatchers.Main is needed because renderTips adds and removes views.
                val newScope = CoroutineScope(newJob + Dispatchers.Main)
                scope = newScope
                viewModel.cartSummary.onEach {
                    // A null summary or a null tipOptions leaves the current tip views as they
                    // are. An empty list clears them.
                    it?.tipOptions?.let { tips ->
                        renderTips(tips, tipsContainer, lifecycleOwner)
                    }
                }.launchIn(newScope)
            }
        }

        // Releases the bindings of the current tip views and inflates one view per amount.
        private fun renderTips(
            amounts: List<CartSummaryResponse.Amount>,
            flexboxLayout: FlexboxLayout,
            lifecycleOwner: LifecycleOwner?) {
            // Each tip view stores its binding in its tag (set below), which lets this loop unbind
            // it and drop its lifecycle owner before the view is removed.
            flexboxLayout.children.forEach { child ->
                val childBinding = child.tag
                if (childBinding is ViewDataBinding) {
                    childBinding.unbind()
                    childBinding.setLifecycleOwner(null)
                }
            }
            flexboxLayout.removeAllViews()
            val layoutInflater = LayoutInflater.from(flexboxLayout.context)
            amounts.forEach {
                // Inflates with attachToParent true, so each tip view is added straight to the
                // flexbox. For example, three amounts give three tip views in list order, all
                // sharing the same viewModel.
                val amountCell: CellCartTipBinding =
                    CellCartTipBinding.inflate(layoutInflater, flexboxLayout, true)
                amountCell.setAmount(it)
                amountCell.setViewModel(viewModel)
                // When called from bind, lifecycleOwner is null, but the list is empty then, so no
                // view receives it.
                amountCell.setLifecycleOwner(lifecycleOwner)
                // The tag is what the release loop reads on the next render.
                amountCell.root.tag = amountCell
            }
        }
    }
}
