/*
 * Supplies a UTM content string to code that holds an implementation.
 */
package com.velvovex.mealpal.api.delegate;

public interface UtmContentProvider {
	String getUtmContent();
}
