/*
 * Lists address kinds, each paired with its lowercase string, e.g. HOME with "home". A static map
 * from those strings back to the constants is filled when the enum loads.
 */
package com.velvovex.mealpal.api;

import java.util.HashMap;
import java.util.Map;

public enum AddressType {
  WORK ("work"),
  HOME ("home"),
  OTHER ("other"),
  SUBURB ("suburb"),
  CURRENT ("current");

  private String type;
  private static final Map<String, AddressType> lookup = new HashMap<String, AddressType>();

  static {
    for (AddressType s : AddressType.values()) {
      lookup.put(s.type(), s);
    }
  }

  AddressType (final String type) {
    this.type = type;
  }

  public final String type () {
    return type;
  }

}
