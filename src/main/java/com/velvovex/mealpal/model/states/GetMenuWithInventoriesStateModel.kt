/*
 * Sealed states for loading a menu with inventories: in progress, an error, or success carrying a
 * legacy menu-with-inventory response.
 */
package com.velvovex.mealpal.model.states

import com.velvovex.mealpal.api.response.LegacyMenuWithInventoryResponse

sealed class GetMenuWithInventoriesStateModel {
  class Error protected constructor() : GetMenuWithInventoriesStateModel() {
    val error: Throwable?
      get() = null
  }

  class InProgress : GetMenuWithInventoriesStateModel()

  class Success protected constructor() : GetMenuWithInventoriesStateModel() {
    val response: LegacyMenuWithInventoryResponse?
      get() = null
  }
}
