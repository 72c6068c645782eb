/*
 * Builds a new ErrorHandler on each get(), wrapping the ErrorMessageProvider supplied by
 * errorMessageProviderProvider.
 */
package com.velvovex.mealpal.inject.module

import com.velvovex.mealpal.ErrorHandler
import com.velvovex.mealpal.utils.ErrorMessageProvider

import javax.inject.Provider

class AppModule_ProvideErrorHandlerFactory(
    val module: AppModule,
    val errorMessageProviderProvider: Provider<ErrorMessageProvider>,
    userCountryCodeFactory: AppModule_ProvidesUserCountryCodeFactory
) : Provider<ErrorHandler> {
    /**
     * Storing the factory as Provider<String> compiles only because
     * AppModule_ProvidesUserCountryCodeFactory implements Provider<String>.
     */
    val userCountryCodeProvider: Provider<String> = userCountryCodeFactory

    override fun get(): ErrorHandler {
        val errorMessageProvider = errorMessageProviderProvider.get()
        // The user country is resolved but not passed on to the handler
        userCountryCodeProvider.get()
        return ErrorHandler(errorMessageProvider)
    }
}
