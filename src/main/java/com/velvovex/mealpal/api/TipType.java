/*
 * Tip kinds, each with its string, where UNDEFINED has the empty string. The static lookup map is
 * keyed by those strings.
 */
package com.velvovex.mealpal.api;

import java.util.HashMap;

public enum TipType {

  UNDEFINED(""),
  KUDOS ("kudos"),
  CURRENCY ("currency");

  private static final HashMap<String, TipType> lookup = new HashMap<String, TipType>();

  static {
    for (TipType p : TipType.values()) {
      lookup.put(p.type(), p);
    }
  }

  private String type;

  TipType(final String type) {
    this.type = type;
  }

  public final String type() {
    return type;
  }
}
