/*
 * Validates card details typed by the member, then tokenizes the card, saves it and reloads the
 * member in a coroutine. Every outcome goes into one LiveData: CardError for local failures, then
 * LocalValidationSuccess, InProgress, and finally Success or Error.
 */
package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cardprocessor.CardProcessor
import com.velvovex.mealpal.api.MealPalApi
import com.velvovex.mealpal.api.request.EditCreditCardRequest
import com.velvovex.mealpal.model.states.CreditCardError
import com.velvovex.mealpal.model.states.EditCCState
import com.velvovex.mealpal.service.identity.IdentityManager
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddNewCreditCardViewModel : ViewModel(){

    /**
     * Both fields must be injected before save reaches the network step, or lateinit access
     * throws.
     */
    @Inject
    lateinit var mealPalApi: MealPalApi

    @Inject
    lateinit var identityManager: IdentityManager

    /**
     * Typed Any, so observers must check which EditCCState subtype arrives.
     */
    val _editCardState by lazy { MutableLiveData<Any>() }
    val editCardState: LiveData<Any> get() = _editCardState

    /**
     * Checks the card as typed (number "4242 4242 4242 4242", expiry "MM/YY", CVC), then has the
     * card processor turn it into a token, sends the token as the member's card and reloads the
     * member, so the payment method shows the new card.
     */
    fun save(number: String, expiry: String, cvc: String) {
        val digits = number.filter { !it.isWhitespace() }
        // With no "/" the whole text is read as the month, and the year becomes null.
        val month = expiry.substringBefore("/").trim().toIntOrNull()
        // A two-digit year yy becomes 2000 + yy; four digits such as 2030 become 4030 and fail the
        // 20-year limit.
        val year = expiry.substringAfter("/", "").trim().toIntOrNull()?.let { 2000 + it }
        val now = Calendar.getInstance()
        val errors = mutableSetOf<CreditCardError>()
        if (!isValidNumber(digits)) errors.add(CreditCardError.BAD_NUMBER)
        // A card stays valid until the end of its expiry month.
        if (month == null || month !in 1..12 || year == null || year > now.get(Calendar.YEAR) + 20 ||
            year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        ) errors.add(CreditCardError.BAD_DATE)
        // A CVC such as "12a" or "12345" fails.
        if (cvc.length !in 3..4 || !cvc.all { it.isDigit() }) errors.add(CreditCardError.BAD_CVC)
        if (errors.isNotEmpty()) {
            // All failed checks are reported together, and nothing is sent.
            _editCardState.value = EditCCState.CardError(errors)
            return
        }
        // Both are non-null here, since a null month or year would have added BAD_DATE and
        // returned above.
        val card = CardProcessor.Card(digits, month!!, year!!, cvc)
        _editCardState.value = EditCCState.LocalValidationSuccess(card)
        // Both values are set one after the other, so an active observer sees the validated card
        // before the progress state.
        _editCardState.value = EditCCState.InProgress()
        viewModelScope.launch {
            // Success is set only after both the save and the member reload finish; an exception
            // from either, or from tokenizing, becomes Error.
            _editCardState.value = runCatching {
                mealPalApi.service.editCreditCard(EditCreditCardRequest(CardProcessor.createToken(card)))
                identityManager.updateCurrentUser()
                EditCCState.Success()
            }.getOrElse { EditCCState.Error(it) }
        }
    }

    /** 13 to 19 digits whose Luhn checksum holds. */
    private fun isValidNumber(digits: String): Boolean {
        if (digits.length !in 13..19 || !digits.all { it.isDigit() }) return false
        // Doubles every second digit from the right, subtracting 9 from results over 9; for
        // 4242424242424242 the eight 2s give 16 and the eight doubled 4s give 64, so 80 passes.
        val sum = digits.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }
}
