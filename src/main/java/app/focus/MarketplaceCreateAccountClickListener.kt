/*
 * Action codes are fixed at construction; any action other than 0 closes the marketplace
 * create-account flow by setting the view model's login state to DismissedByUser.
 */
package app.focus

class MarketplaceCreateAccountClickListener(
    val fragment: com.velvovex.mealpal.fragment.MarketplaceCreateAccountFragment,
    val action: Int
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (this.action) {
            // The binding is not available here, so this always fails
            0 -> kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding")
           else -> this.fragment.viewModel.getLoginState().value =
                com.velvovex.mealpal.model.states.MarketplaceLoginState.DismissedByUser()
        }
    }
}
