"""Stand-in routes of reservations and pickup (run by server.py in its namespace).

They build on the members' orders of routes_menu.py (state.orders, new_order, order_json): past
orders, changing and cancelling an order (a change takes or gives back meals of the member's cycle;
after reserve_until a cancel is late and its meals stay spent; after cancel_until nothing changes),
pickup attempts (the status is computed from the order, the scanned restaurant, the card and the
time), pick-up links for a friend, the pickup method, and reusable containers.

An order gets these keys here besides the menu's: picked_up_at (an aware datetime),
late_canceled_quantity, container_id (the reusable container scanned for it) and packaging_redeemed.
"""

from urllib.parse import urlencode

PAST_PAGE_SIZE = 10
PICKUP_CONFIRMATION_MINUTES = 3
STATUS_TEXTS = {"picked_up": "Picked up", "upcoming": "Not picked up", "cancelled": "Canceled late"}


def init_reservations_state(state, seed):
    """Past orders from the seed: picked up, not picked up, or partly cancelled late."""
    for entry in seed.get("past_orders", []):
        member = state.member_by_email(entry["member"])
        rule = next(r for r in state.schedules if r["id"] == entry["schedule"])
        city = state.city(member["city_id"])
        day = state.city_today(city) - timedelta(days=entry["days_ago"])
        order = new_order(state, member, rule, day, entry["quantity"], entry["pickup_time"])
        order["status"] = entry["status"]
        order["late_canceled_quantity"] = entry.get("late_canceled_quantity", 0)
        if entry["status"] == "picked_up":
            order["picked_up_at"] = min(utc_now(), state.at(city, day, entry["pickup_time"].split("-")[0]))


STATE_INIT.append(init_reservations_state)


def order_city_day(state, order):
    restaurant = state.restaurants[state.meals[order_rule(state, order)["meal_id"]]["restaurant_id"]]
    return state.city(restaurant["city_id"]), date.fromisoformat(order["date"]), restaurant


def order_deadlines(state, order):
    """(reserve_until, cancel_until, pickup start, redeem_until) of the order, as order_json sends them."""
    answer = order_json(state, order)
    return tuple(datetime.fromisoformat(answer[key]) for key in
                 ("reserve_until", "cancel_until", "pickup_window_start", "redeem_until"))


def member_order(state, member, reference):
    """The member's order named by its own id or by its schedule id (the app sends either)."""
    for order in state.orders:
        if order["member_id"] == member["id"] and order["status"] != "cancelled" and reference in (
                order["id"], schedule_id(order_rule(state, order), date.fromisoformat(order["date"]))):
            return order
    raise not_found("reservation")


def spend_meals(member, product, meals):
    """Takes (or with a negative count gives back) meals of the member's current cycle."""
    cycle = (member["subscriptions"].get(product) or {}).get("cycle")
    if cycle is not None:
        cycle["meals_used"] = max(0, cycle["meals_used"] + meals)


def calendar_link(state, order, meal, restaurant, city):
    """The order's pickup as a calendar event link (text, dates in UTC, location, details) on the
    stand-in site (never called): the app's calendar action reads it."""
    day = date.fromisoformat(order["date"])
    dates = "/".join(state.at(city, day, part).astimezone(timezone.utc).strftime("%Y%m%dT%H%M%SZ")
                     for part in order["pickup_time"].split("-"))
    return "https://website.example/calendar/render?" + urlencode({
        "action": "TEMPLATE", "text": "Pick up %s" % meal["name"], "dates": dates,
        "location": "%s, %s" % (restaurant["name"], restaurant["address"]),
        "details": "%s x%d" % (meal["name"], order["quantity"])})


# -- past orders -------------------------------------------------------------------------------

def past_order_json(state, order):
    """A DeliveryReservation: the order as the past orders list sends it."""
    upcoming = order_json(state, order)
    restaurant = upcoming["restaurant"]
    late = order.get("late_canceled_quantity", 0)
    picked_up = order.get("picked_up_at")
    return {
        "id": upcoming["id"],
        "reservation_id": order["id"],
        "date": order["date"],
        "meal": upcoming["meal"],
        "pickup_method": order["pickup_method"],
        "product_offering": upcoming["product_offering"],
        "rating": state.ratings.get(order["id"], {}).get("rating"),  # routes_rating.py
        "rated": order["id"] in state.ratings,
        "restaurant_address": restaurant["address"],
        "restaurant_id": restaurant["id"],
        "restaurant_name": restaurant["name"],
        "status_display_string": "Delivered" if order["for_delivery"] and picked_up else STATUS_TEXTS[order["status"]],
        "picked_up_user": None,
        "pickup_beneficiaries": None,
        # The ordered meals, the late-cancelled ones included (the app splits those off).
        "quantity": order["quantity"] + late,
        "canceled": order["status"] == "cancelled",
        "picked_up_at": iso_seconds_z(picked_up) if picked_up else None,
        "meal_credit_price": upcoming["meal_credit_price"] * (order["quantity"] + late),
        "extended_kitchen_meal_credit_price": None,
        "classic_kitchen_savings_meal_credit_price": None,
        "formatted_saved_amount": None,
        "late_canceled_quantity": late,
        "late_canceled_meal_credits_spent": upcoming["meal_credit_price"] * late,
        "packaging": upcoming["packaging"],
        "container_status_display_string": container_status(state, order),
        "is_fitness": None,
    }


def past_orders(state, req):
    """Orders before the city's today (and those cancelled late), newest first, a page at a time;
    `next` is the offset of the next page."""
    member = req.member
    today = state.city_today(state.city(member["city_id"]))
    orders = sorted((o for o in state.orders if o["member_id"] == member["id"]
                     and (date.fromisoformat(o["date"]) < today
                          or o["status"] == "cancelled" and o.get("late_canceled_quantity"))
                     and (o["quantity"] or o.get("late_canceled_quantity"))),
                    key=lambda o: o["date"], reverse=True)
    start = int((req.query.get("next") or ["0"])[0] or 0)
    page = orders[start:start + PAST_PAGE_SIZE]
    more = start + PAST_PAGE_SIZE < len(orders)
    return {"next": str(start + PAST_PAGE_SIZE) if more else None,
            "orders": [past_order_json(state, o) for o in page]}


def past_fitness_orders(state, req):
    return []


# -- changing and cancelling -------------------------------------------------------------------

def change_quantity(state, member, order, quantity):
    """A new quantity (0 cancels): meals are taken or given back; fewer meals after reserve_until
    is a late cancel, whose meals stay spent; after cancel_until nothing changes."""
    reserve_until, cancel_until, _, _ = order_deadlines(state, order)
    now = utc_now()
    if now > cancel_until:
        raise ApiError(422, "ERROR_TOO_LATE_TO_CHANGE")
    if quantity < 0:
        raise ApiError(422, "ERROR_INVALID_QUANTITY")
    product = order_rule(state, order)["product"]
    with state.lock:
        delta = quantity - order["quantity"]
        if delta < 0 and now >= reserve_until:
            order["late_canceled_quantity"] = order.get("late_canceled_quantity", 0) - delta
        else:
            spend_meals(member, product, delta)
        order["quantity"] = quantity
        if quantity == 0:
            order["status"] = "cancelled"


def update_order(state, req):
    """PUT pickup_orders/{id} and delivery_orders/{id}: the schedule's quantity and time."""
    order = member_order(state, req.member, req.params["order_id"])
    schedules = req.json().get("schedules") or []
    if len(schedules) != 1:
        raise ApiError(422, "ERROR_INVALID_SCHEDULES")
    change_quantity(state, req.member, order, int(schedules[0].get("quantity", order["quantity"])))
    if schedules[0].get("pickup_time"):
        set_pickup_time(state, order, schedules[0]["pickup_time"])
    return {}


def set_pickup_time(state, order, window):
    """The window must be one of the slots of the restaurant's pickup window that day."""
    city, day, _ = order_city_day(state, order)
    windows = ["%s-%s" % (datetime.fromisoformat(w["open"]).strftime("%H:%M"),
                          datetime.fromisoformat(w["close"]).strftime("%H:%M"))
               for w in pickup_slots(state, city, order_rule(state, order)["product"], day)]
    try:  # the app may send "9:00-9:15"
        window = "-".join(parse_hhmm(part).strftime("%H:%M") for part in window.split("-"))
    except ValueError:
        raise ApiError(422, "ERROR_INVALID_PICKUP_TIME")
    if window not in windows:
        raise ApiError(422, "ERROR_INVALID_PICKUP_TIME")
    with state.lock:
        order["pickup_time"] = window


def update_pickup_time(state, req):
    order = member_order(state, req.member, req.params["order_id"])
    if utc_now() > order_deadlines(state, order)[1]:
        raise ApiError(422, "ERROR_TOO_LATE_TO_CHANGE")
    set_pickup_time(state, order, req.json().get("pickup_time") or "")
    return {}


PICKUP_METHODS = ("pickup_for_my_self", "pickup_for_others", "looking_for_pickup")


def update_pickup_method(state, req):
    order = member_order(state, req.member, req.params["order_id"])
    method = req.json().get("pickup_method")
    if method not in PICKUP_METHODS:
        raise ApiError(422, "ERROR_INVALID_PICKUP_METHOD")
    with state.lock:
        order["pickup_method"] = method
        order["flexible_pickup_time"] = bool(req.json().get("flexible_pickup_time"))
    return {}


def available_pickup_intents(state, req):
    """Workpals who pick up for others at the same restaurant on the order's day."""
    order = member_order(state, req.member, req.params["order_id"])
    _, _, restaurant = order_city_day(state, order)
    intents = []
    for other in state.orders:
        owner = state.members[other["member_id"]]
        if (other["pickup_method"] == "pickup_for_others" and other["date"] == order["date"]
                and other["status"] == "upcoming" and owner["id"] != req.member["id"]
                and owner["workspace"] == req.member["workspace"]
                and order_city_day(state, other)[2] is restaurant):
            intents.append({"id": other["id"], "pickup_time": other["pickup_time"].split("-")[0],
                            "pickup_intent_owner": {"id": owner["id"], "avatar": "",
                                                    "full_name": "%s %s" % (owner["first_name"], owner["last_name"])}})
    return intents


def pickup_links(state, req):
    """A link for a friend to pick up the order; the order is then looking for a pickup."""
    order = member_order(state, req.member, req.json().get("schedule_id") or "")
    with state.lock:
        order["pickup_method"] = "looking_for_pickup"
    return {"pickup_link_url": "https://website.example/pickup/%s" % order["id"]}


# -- pickup ------------------------------------------------------------------------------------

def pickup_attempt(state, req):
    """The status of a pickup at the scanned restaurant, from the member's order of the day
    (the one named, else the one at that restaurant), the card and the time; a forced attempt
    (pick up anyway) skips the restaurant, time and duplicate checks."""
    body = req.json()
    member = req.member
    restaurant = state.restaurants.get(body.get("restaurant_id"))
    if restaurant is None:
        raise not_found("restaurant")
    city = state.city(member["city_id"])
    today = state.city_today(city).isoformat()
    product = body.get("product_offering")
    todays = [o for o in state.orders if o["member_id"] == member["id"] and o["date"] == today
              and o["status"] != "cancelled" and product in (None, order_rule(state, o)["product"])]
    named = [o for o in todays if body.get("reservation_id") in
             (o["id"], schedule_id(order_rule(state, o), date.fromisoformat(o["date"])))]
    here = [o for o in todays if order_city_day(state, o)[2] is restaurant]
    order = (named or here or [None])[0]
    forced = bool(body.get("forced_success"))
    answer = {"confirmation_screen_name": "default_%s_pickup_confirmation" % (product or "lunch"),
              "pickup_instructions": restaurant.get("pickup_instructions", ""),
              "restaurant_name": restaurant["name"], "restaurant_address": restaurant["address"]}
    now = utc_now()
    if member["card"] is None or member["card"]["status"] != "valid":
        return dict(answer, status="invalid_payment")
    if order is None or not forced and order_city_day(state, order)[2] is not restaurant:
        return dict(answer, status="no_reservations")
    meal = state.meals[order_rule(state, order)["meal_id"]]
    answer.update(quantity=order["quantity"], meal_name=meal["name"],
                  meals=[{"name": meal["name"], "quantity": order["quantity"]}])
    if not forced and order.get("picked_up_at"):
        return dict(answer, status="duplicate", picked_up_at=iso_seconds_z(order["picked_up_at"]))
    _, _, window_start, redeem_until = order_deadlines(state, order)
    if not forced and not window_start - timedelta(minutes=30) <= now <= redeem_until:
        return dict(answer, status="invalid_time")
    with state.lock:
        order["status"] = "picked_up"
        order.setdefault("picked_up_at", now)
    return dict(answer, status="forced_success" if forced else "successful",
                picked_up_at=iso_seconds_z(order["picked_up_at"]),
                expires_at=iso_local(now + timedelta(minutes=PICKUP_CONFIRMATION_MINUTES)))


# -- reusable containers -----------------------------------------------------------------------

def reusable(state, order):
    return order_rule(state, order)["packaging"].startswith("reusable")


def container_status(state, order):
    if not reusable(state, order) or not order.get("picked_up_at"):
        return None
    return "Container scanned" if order.get("container_id") else "Container not scanned"


def missing_container_scans(state, req):
    """The member's picked-up orders in a reusable container whose container was not scanned."""
    orders = [o for o in state.orders if o["member_id"] == req.member["id"] and reusable(state, o)
              and o.get("picked_up_at") and not o.get("container_id") and not o.get("packaging_redeemed")]
    return {"reservations": [{"id": o["id"], "picked_up_at": iso_millis_z(o["picked_up_at"]),
                              "restaurant_name": order_city_day(state, o)[2]["name"],
                              "restaurant_address": order_city_day(state, o)[2]["address"]} for o in orders]}


def reusable_container_scan(state, req):
    """Records the container scanned for a picked-up reusable order; a container is used once."""
    body = req.json()
    order = member_order(state, req.member, body.get("reservation_id") or "")
    container = (body.get("container_id") or "").strip()
    if not container or not reusable(state, order) or not order.get("picked_up_at"):
        raise ApiError(422, "ERROR_INVALID_CONTAINER")
    if any(o.get("container_id") == container for o in state.orders):
        raise ApiError(422, "ERROR_DUPLICATED_CONTAINER")
    with state.lock:
        order["container_id"] = container
    return {}


def missing_container_redeems(state, req):
    """The member answers for a container never scanned (returned as single-use, or a reason)."""
    body = req.json()
    order = member_order(state, req.member, body.get("reservation_id") or "")
    with state.lock:
        order["packaging_redeemed"] = {"packaging": body.get("packaging"), "answer_id": body.get("answer_id")}
    return "ok"


ROUTES += [
    route("GET", "/api/v5/past_orders", past_orders, session=True),
    route("GET", "/api/v1/past_fitness_orders", past_fitness_orders, session=True),
    route("PUT", "/api/v1/pickup_orders/{order_id}", update_order, session=True),
    route("PUT", "/api/v1/delivery_orders/{order_id}", update_order, session=True),
    route("PUT", "/api/v1/pickup_orders/{order_id}/pickup_time", update_pickup_time, session=True),
    route("PUT", "/api/v1/pickup_orders/{order_id}/pickup_method", update_pickup_method, session=True),
    route("GET", "/api/v1/pickup_orders/{order_id}/available_pickup_intents", available_pickup_intents, session=True),
    route("POST", "/api/v1/pickup_links", pickup_links, session=True),
    route("POST", "/api/v3/pickup_attempts", pickup_attempt, session=True),
    route("GET", "/api/v1/reusable_container_missing_scans", missing_container_scans, session=True),
    route("POST", "/api/v1/reusable_container_scan", reusable_container_scan, session=True),
    route("POST", "/api/v1/missing_container_redeems", missing_container_redeems, session=True),
]
