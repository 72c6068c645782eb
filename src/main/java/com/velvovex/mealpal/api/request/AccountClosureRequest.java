/*
 * Holds an account closure key and a new city id as plain strings. They are set through the
 * two-argument constructor or the setters; the no-argument constructor leaves both null.
 */
package com.velvovex.mealpal.api.request;

public class AccountClosureRequest {
  private String account_closure_key;
  private String new_city_id;

  public AccountClosureRequest() { }

  public String getAccount_closure_key() {
    return account_closure_key;
  }

	public String getNew_city_id() {
		return new_city_id;
	}

  public void setAccount_closure_key(String account_closure_key) {
    this.account_closure_key = account_closure_key;
  }

  public void setNew_city_id(String new_city_id) {
    this.new_city_id = new_city_id;
  }

  public AccountClosureRequest(String account_closure_key, String new_city_id) {
    this.account_closure_key = account_closure_key;
    this.new_city_id = new_city_id;
  }
}
