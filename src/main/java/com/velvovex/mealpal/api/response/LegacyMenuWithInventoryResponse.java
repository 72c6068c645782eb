/*
 * Bundles a LegacyMenuResponse, a list of MenuInventoryResponse entries and a
 * MenuPurchasePricesResponse, so all three travel as one JSON object under the keys menu,
 * inventory and prices.
 */
package com.velvovex.mealpal.api.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LegacyMenuWithInventoryResponse {
    private LegacyMenuResponse menu;
    private List<MenuInventoryResponse> inventory;
    private MenuPurchasePricesResponse prices;

    public LegacyMenuWithInventoryResponse() {}

    /**
     * Stores the three references as given, without copying the inventory list or checking for
     * null.
     */
    public LegacyMenuWithInventoryResponse(LegacyMenuResponse menu,
                                           List<MenuInventoryResponse> inventory,
                                           MenuPurchasePricesResponse prices) {
        this.menu = menu;
        this.inventory = inventory;
        this.prices = prices;
    }

    /**
     * Two-argument form for callers without price data; prices is set to null explicitly, so
     * getPrices must be null-checked.
     */
    public LegacyMenuWithInventoryResponse(LegacyMenuResponse menu, List<MenuInventoryResponse> inventory) {
        this.menu = menu;
        this.inventory = inventory;
        this.prices = null;
    }

    public List<MenuInventoryResponse> getInventory() {
        return inventory;
    }

    public LegacyMenuResponse getMenu() {
        return menu;
    }

    public MenuPurchasePricesResponse getPrices() {
        return prices;
    }

    public void setInventory(List<MenuInventoryResponse> inventory) {
        this.inventory = inventory;
    }

    public void setMenu(LegacyMenuResponse menu) {
        this.menu = menu;
    }

    public void setPrices(MenuPurchasePricesResponse prices) {
        this.prices = prices;
    }
}
