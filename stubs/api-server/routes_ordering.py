# Ordering (run by server.py in its namespace): new pickup and delivery orders (the cart and the
# time picker), the cart's summary, marketplace (membership) orders, the default delivery
# address, the member's city and saved pickup locations (map addresses). Orders go into the members'
# orders of routes_menu.py (state.orders, new_order); an order here may also carry tip_cents.


def ordering_state(state, seed):
    # Saved locations, one dict each with the keys of the app's MapAddressResponse plus member_id.
    state.map_addresses = [dict(a, id="map_address_%d" % (i + 1), member_id=state.member_by_email(a["member"])["id"])
                           for i, a in enumerate(seed.get("map_addresses", []))]
    state.next_map_address = len(state.map_addresses) + 1
    state.membership_orders = {}    # id -> previewed (then completed) marketplace order
    state.delivery_addresses = {}   # member id -> default delivery address


STATE_INIT.append(ordering_state)


# ---------------------------------------------------------------------------------------------
# New orders
# ---------------------------------------------------------------------------------------------

TIP_OPTIONS_CENTS = (100, 200, 300)   # the tips offered for a delivery
DELIVERY_FEE_CENTS = 299


def schedule_rule(state, schedule):
    """The seed rule and the day that a menu schedule id (<rule id>_<yyyymmdd>) names."""
    rule_id, _, day = (schedule or "").rpartition("_")
    rule = next((r for r in state.schedules if r["id"] == rule_id), None)
    try:
        day = datetime.strptime(day, "%Y%m%d").date()
    except ValueError:
        rule = None
    if rule is None:
        raise not_found("schedule")
    return rule, day


def rule_city(state, rule):
    return state.city(state.restaurants[state.meals[rule["meal_id"]]["restaurant_id"]]["city_id"])


def reserved(state, rule, day):
    return sum(o["quantity"] for o in state.orders if o["status"] != "cancelled" and o["schedule"] == rule["id"]
               and o["date"] == day.isoformat())


def checked_window(state, rule, day, quantity, pickup_time, delivery):
    """Refuses what the kitchen's times or the menu's inventory refuse; answers the window as
    "HH:MM-HH:MM". Same-day ("now") orders draw on the smaller now inventory."""
    city = rule_city(state, rule)
    mode = kitchen_mode(state, city, rule["product"], day, utc_now(), delivery)
    if mode == "closed" or rule not in state.schedules_on(city, rule["product"], day, delivery):
        raise ApiError(422, "ERROR_KITCHEN_CLOSED")
    if quantity < 1:
        raise ApiError(422, "ERROR_INVALID_QUANTITY")
    if reserved(state, rule, day) + quantity > rule["now_inventory" if mode == "now" else "inventory"]:
        raise ApiError(422, "ERROR_MEAL_SOLD_OUT")
    try:  # the app sends "k:mm-k:mm", e.g. "9:00-9:15"
        window = "-".join(parse_hhmm(part).strftime("%H:%M") for part in (pickup_time or "").split("-"))
    except ValueError:
        raise ApiError(422, "ERROR_INVALID_PICKUP_TIME")
    starts = [w["open"] for w in pickup_slots(state, city, rule["product"], day)
              if "%s-%s" % (w["open"][11:16], w["close"][11:16]) == window]
    if not starts or datetime.fromisoformat(starts[0]) <= utc_now():
        raise ApiError(422, "ERROR_PICKUP_TIME_OUTSIDE_OF_PICKUP_HOURS")
    return window


def order_credits(member, rule, quantity):
    """What an order takes from the member's cycle: credits, or meals on a meal plan."""
    sub = member["subscriptions"].get(rule["product"])
    if sub is None or sub.get("cycle") is None:
        raise ApiError(422, "ERROR_CYCLE_END")
    return quantity * (rule["credit_price"] if sub["spending_strategy"] == "credits" else 1), sub


def place_orders(delivery):
    """POST pickup_orders and delivery_orders: every schedule of the body is checked before any is
    ordered; each takes its credits from the member's cycle."""
    def handler(state, req):
        body = req.json()
        address = state.delivery_addresses.get(req.member["id"]) if delivery else None
        if delivery and address is None:
            raise ApiError(422, "ERROR_DELIVERY_OUTSIDE")
        orders, needed = [], {}
        for entry in body.get("schedules") or []:
            rule, day = schedule_rule(state, entry.get("schedule_id"))
            quantity = int(entry.get("quantity") or 0)
            window = checked_window(state, rule, day, quantity, entry.get("pickup_time"), delivery)
            credits, sub = order_credits(req.member, rule, quantity)
            needed[rule["product"]] = needed.get(rule["product"], 0) + credits
            if sub["cycle"]["meals_used"] + needed[rule["product"]] > sub["plan"]["meals_per_cycle"]:
                raise ApiError(422, "ERROR_NO_CREDITS")
            orders.append((rule, day, quantity, window, credits))
        if not orders:
            raise ApiError(422, "ERROR_INVALID_SCHEDULES")
        for rule, day, quantity, window, credits in orders:
            order = new_order(state, req.member, rule, day, quantity, window, for_delivery=delivery,
                              delivery_address=address["full_address"] if delivery else None)
            with state.lock:
                spend_meals(req.member, rule["product"], credits)
                order["tip_cents"] = body.get("tip_amount") if delivery else None
            if order["tip_cents"]:
                print("delivery order %s tip %d cents by %s" % (order["id"], order["tip_cents"], req.member["email"]),
                      file=sys.stderr, flush=True)
        return {}
    return handler


def cart_summary(state, req):
    """The cart's prices: its meals' credits (or the member's price in money), a delivery fee and
    the chosen tip for a delivery, and the tips a delivery offers. The app asks for a delivery
    cart's prices under dinner whatever its meals' product; a pickup cart's meals are the path's."""
    body = req.json()
    product = req.product("product_offering")
    delivery = body.get("strategy") == "delivery"
    city = state.city(req.member["city_id"])
    symbol = city["currency_symbol"]
    credits = cents = 0
    for item in body.get("cart_items") or []:
        rule, _ = schedule_rule(state, item.get("schedule_id"))
        if rule["product"] != product and not delivery:
            raise ApiError(422, "ERROR_INVALID_SCHEDULES")
        credits += order_credits(req.member, rule, int(item.get("quantity") or 0))[0]
        cents += round(member_meal_cents(state, city, rule)) * int(item.get("quantity") or 0)
    tip = body.get("tip_amount") if delivery and body.get("tip_amount") in TIP_OPTIONS_CENTS else None
    extra = (DELIVERY_FEE_CENTS + (tip or 0)) if delivery else 0
    in_credits = body.get("spending_strategy") in ("credits", "meals")
    return {
        "meals_price_display_string": ("%d credits" % credits) if in_credits else money(cents, symbol),
        "delivery_price_display_string": money(DELIVERY_FEE_CENTS, symbol) if delivery else None,
        "total_price_display_string": (("%d credits" % credits) + (" + " + money(extra, symbol) if extra else "")
                                       if in_credits else money(cents + extra, symbol)),
        "tip_amount": tip,
        "tip_options": [{"value": v, "display_string": money(v, symbol)} for v in TIP_OPTIONS_CENTS] if delivery else [],
    }


# ---------------------------------------------------------------------------------------------
# Marketplace (membership) orders: a preview priced at the member's meal price plus the city's tax,
# then its completion, which charges the card and places the order
# ---------------------------------------------------------------------------------------------

def price(cents, symbol):
    return {"display_string": money(cents, symbol), "unit_amount": cents}


def create_membership_order(state, req):
    body = req.json()
    rule, day = schedule_rule(state, body.get("schedule_id"))
    quantity = int(body.get("quantity") or 0)
    city = rule_city(state, rule)
    symbol = city["currency_symbol"]
    unit = round(member_meal_cents(state, city, rule))
    tax = round(unit * quantity * city.get("tax_rate", 0))
    with state.lock:
        order_id = "membership_order_%d" % (len(state.membership_orders) + 1)
        state.membership_orders[order_id] = {"member_id": req.member["id"], "schedule": body["schedule_id"],
                                             "quantity": quantity, "total_cents": unit * quantity + tax,
                                             "status": "previewed"}
    return {
        "id": order_id, "currency": state.price_per_meal[city["country_code"].lower()]["currency"],
        "country_code_alpha_two": city["country_code_alpha_two"], "utm_content": body.get("utm_content"),
        "order_items": [{"name": state.meals[rule["meal_id"]]["name"], "quantity": quantity,
                         "unit_price_details": price(unit, symbol), "total_price_details": price(unit * quantity, symbol)}],
        "tax_details": price(tax, symbol), "discount_details": None, "membership_fee_details": None,
        "total_details": price(unit * quantity + tax, symbol),
        "requires_tax_plus_disclaimer": False, "requires_full_receipt": False,
        "payment_source_details": {"type": "card" if req.member["card"] else "none"},
    }


def complete_membership_order(state, req):
    preview = state.membership_orders.get(req.params["id"])
    if preview is None or preview["member_id"] != req.member["id"] or preview["status"] != "previewed":
        raise not_found("membership_order")
    body = req.json()
    rule, day = schedule_rule(state, body.get("schedule_id") or preview["schedule"])
    window = checked_window(state, rule, day, preview["quantity"], body.get("pickup_time"), False)
    card = req.member["card"]
    if card is None or card["status"] != "valid" or body.get("credit_card_id") not in (None, card["id"]):
        raise ApiError(402, "ERROR_PAYMENT_FAILED")
    with state.lock:
        preview["status"] = "completed"
    new_order(state, req.member, rule, day, preview["quantity"], window)
    return {}


# ---------------------------------------------------------------------------------------------
# Default delivery address
# ---------------------------------------------------------------------------------------------

DELIVERY_ADDRESS_KEYS = ("address", "full_address", "short_address", "region", "country", "locality", "place",
                         "lat", "long", "neighborhood", "postcode", "floor", "phone_number", "instructions")


def own_user(req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")


def get_delivery_address(state, req):
    own_user(req)
    address = state.delivery_addresses.get(req.member["id"])
    if address is None:
        raise not_found("delivery_address")
    return dict(address, userId=req.member["id"])


def set_delivery_address(state, req):
    own_user(req)
    body = req.json()
    if not (body.get("full_address") or "").strip():
        raise ApiError(422, "ERROR_INVALID_ADDRESS")
    with state.lock:
        state.delivery_addresses[req.member["id"]] = {key: body.get(key) for key in DELIVERY_ADDRESS_KEYS}
    return get_delivery_address(state, req)


# ---------------------------------------------------------------------------------------------
# City and saved locations
# ---------------------------------------------------------------------------------------------

def update_user_city(state, req):
    city = state.city(req.json().get("city_id"))
    with state.lock:
        req.member["city_id"] = city["id"]
    return {}


MAP_ADDRESS_KEYS = ("id", "lat", "long", "full_address", "short_address", "name", "address_type", "is_default", "city_id")
ADDRESS_TYPES = ("work", "home", "other", "suburb", "current")


def map_address_json(address):
    return {key: address.get(key) for key in MAP_ADDRESS_KEYS}


def own_map_address(state, req):
    address = next((a for a in state.map_addresses if a["id"] == req.params["id"]), None)
    if address is None or address["member_id"] != req.member["id"]:
        raise not_found("map_address")
    return address


def map_address_fields(body, address):
    """Checks and copies the body's fields; a new default takes the flag from the city's others."""
    address_type = (body.get("address_type") or "").lower()
    if address_type not in ADDRESS_TYPES:
        raise ApiError(422, "ERROR_INVALID_ADDRESS_TYPE")
    if not (body.get("full_address") or "").strip():
        raise ApiError(422, "ERROR_INVALID_ADDRESS")
    address.update(address_type=address_type, full_address=body["full_address"].strip(),
                   lat=float(body.get("lat") or 0), long=float(body.get("long") or 0),
                   is_default=bool(body.get("is_default")))
    return address


def list_map_addresses(state, req):
    city_id = (req.query.get("city_id") or [None])[0]
    return [map_address_json(a) for a in state.map_addresses
            if a["member_id"] == req.member["id"] and (city_id is None or a["city_id"] == city_id)]


def create_map_address(state, req):
    body = req.json()
    city = state.city(body.get("city_id"))
    with state.lock:
        address = map_address_fields(body, {"member_id": req.member["id"], "city_id": city["id"],
                                            "short_address": None, "name": None})
        address["id"] = "map_address_%d" % state.next_map_address
        state.next_map_address += 1
        state.map_addresses.append(address)
        set_default(state, address)
    return map_address_json(address)


def update_map_address(state, req):
    address = own_map_address(state, req)
    with state.lock:
        map_address_fields(req.json(), address)
        set_default(state, address)
    return map_address_json(address)


def set_default(state, address):
    """A city has one default location: a new default clears the flag of the member's others there."""
    if address["is_default"]:
        for other in state.map_addresses:
            if (other is not address and other["member_id"] == address["member_id"]
                    and other["city_id"] == address["city_id"]):
                other["is_default"] = False


def delete_map_address(state, req):
    address = own_map_address(state, req)
    with state.lock:
        state.map_addresses.remove(address)
    return {}


ROUTES += [
    route("POST", "/api/v1/pickup_orders", place_orders(False), session=True),
    route("POST", "/api/v1/delivery_orders", place_orders(True), session=True),
    route("POST", "/api/v2/product_offerings/{product_offering}/cart_summaries", cart_summary, session=True),
    route("POST", "/api/v1/membership_orders", create_membership_order, session=True),
    route("POST", "/api/v1/membership_orders/{id}/completion", complete_membership_order, session=True),
    route("GET", "/api/v1/users/{user_id}/default_delivery_address", get_delivery_address, session=True),
    route("POST", "/api/v1/users/{user_id}/default_delivery_address", set_delivery_address, session=True),
    route("POST", "/1/functions/updateUserCity", update_user_city, session=True),
    route("GET", "/api/mobile/v1/map_addresses", list_map_addresses, session=True),
    route("POST", "/api/mobile/v1/map_addresses", create_map_address, session=True),
    route("PUT", "/api/mobile/v1/map_addresses/{id}", update_map_address, session=True),
    route("DELETE", "/api/mobile/v1/map_addresses/{id}", delete_map_address, session=True),
]
