/*
 * Base for one-shot events, holding a flag that handlers set once consumed.
 */
package com.velvovex.mealpal.model.event

open class SingleEvent {
  /**
   * JvmField exposes consumed to Java as a plain public field, with no getter or setter.
   */
  @JvmField
  var consumed = false
}
