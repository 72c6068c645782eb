/*
 * An empty view model for the contact-support screen that keeps no state.
 */
package com.velvovex.mealpal.onboarding.contactsupport

import com.velvovex.mealpal.service.identity.IdentityManager
import com.velvovex.mealpal.viewmodel.DisposableViewModel

open class ContactSupportViewModel(identityManager: IdentityManager) : DisposableViewModel() {

}
