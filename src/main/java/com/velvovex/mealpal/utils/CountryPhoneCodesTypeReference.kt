package com.velvovex.mealpal.utils

import com.fasterxml.jackson.core.type.TypeReference
import com.velvovex.mealpal.model.CountryPhoneCode

/**
 * Subclassing keeps List<CountryPhoneCode> available at runtime, so Jackson can deserialize it
 * despite erasure.
 */
class CountryPhoneCodesTypeReference : TypeReference<List<CountryPhoneCode>>()
