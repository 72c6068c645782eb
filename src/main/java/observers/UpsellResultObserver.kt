package observers

import com.velvovex.mealpal.model.states.UpsellState
import com.velvovex.mealpal.viewmodel.UpsellViewModel
import io.reactivex.functions.Consumer
import retrofit2.HttpException
import retrofit2.Response

/**
 * Result of the add-on plan request, posted to the shared upsell state. Kind 0 receives the
 * response: a successful one is SUCCESS, any other is ERROR with its HttpException. Every other
 * kind receives the failure and posts ERROR with it.
 */
class UpsellResultObserver(val viewModel: UpsellViewModel, val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val response = t as Response<*>
                viewModel.upsellState.value = if (response.isSuccessful) {
                    UpsellState(UpsellState.Code.SUCCESS, null)
                } else {
                    UpsellState(UpsellState.Code.ERROR, HttpException(response))
                }
            }
            else -> viewModel.upsellState.value = UpsellState(UpsellState.Code.ERROR, t as Throwable)
        }
    }
}
