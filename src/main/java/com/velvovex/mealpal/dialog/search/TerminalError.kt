/*
 * The last SearchResult the flow emits when it fails outside the per-query handling.
 */
package com.velvovex.mealpal.dialog.search

object TerminalError : SearchResult()
