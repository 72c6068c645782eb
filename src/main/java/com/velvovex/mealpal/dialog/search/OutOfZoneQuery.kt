/*
 * A singleton SearchResult case that carries no data, so every use refers to the same instance.
 */
package com.velvovex.mealpal.dialog.search

object OutOfZoneQuery : SearchResult()
