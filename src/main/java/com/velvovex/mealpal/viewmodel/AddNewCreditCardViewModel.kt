package com.velvovex.mealpal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AddNewCreditCardViewModel : ViewModel(){

    /**
     * Created on first access. It holds a value of any type.
     */
    val _editCardState by lazy { MutableLiveData<Any>() }

}
