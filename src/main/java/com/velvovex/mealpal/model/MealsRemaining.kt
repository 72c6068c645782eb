package com.velvovex.mealpal.model

class MealsRemaining(val labelStringRes: Int, val quantity: Int) {
    /**
     * Any two instances are equal, whatever their label or quantity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MealsRemaining) return false
        return true
    }

    // Equality ignores the fields, so every instance shares one hash
    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "MealsRemaining(labelStringRes=$labelStringRes, quantity=$quantity)"
    }
}
