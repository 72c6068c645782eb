"""Stand-in routes of the main screen and the menu (run by server.py in its namespace).

The members' orders (one model, below, that the ordering and reservations routes build on), the
menu's purchase prices and discounts, the kitchen-closed screen, favourite restaurants, the
workspace menu and the place search of the geocoding client.
"""

# ---------------------------------------------------------------------------------------------
# ORDER MODEL: state.orders holds every member's orders, one dict each:
#   id            the order's own id ("order_<n>"), the app's reservation_id
#   member_id     the member who reserved it
#   schedule      the seed schedule rule id ("sch_harvest_lunch"); with date it gives the menu's
#                 schedule id (schedule_id(rule, day)), the app's Reservation.id
#   date          yyyy-MM-dd, the day it is picked up or delivered (city local time)
#   quantity      meals reserved (0 once cancelled)
#   pickup_time   "HH:MM-HH:MM", the chosen pickup (or delivery) window, local time
#   for_delivery  delivered rather than picked up; delivery_address then holds the address text
#   pickup_method pickup_for_my_self, pickup_for_others or looking_for_pickup
#   status        upcoming, cancelled or picked_up
# new_order() adds one, order_json() answers it with the keys of the app's domain/Reservation.kt,
# member_orders() lists a member's upcoming ones, those picked up today included (the upcoming_orders answer).
# ---------------------------------------------------------------------------------------------

def new_order(state, member, rule, day, quantity, pickup_time, for_delivery=False,
              delivery_address=None, pickup_method="pickup_for_my_self"):
    with state.lock:
        order = {"id": "order_%d" % (len(state.orders) + 1), "member_id": member["id"],
                 "schedule": rule["id"], "date": day.isoformat(), "quantity": quantity,
                 "pickup_time": pickup_time, "for_delivery": for_delivery,
                 "delivery_address": delivery_address, "pickup_method": pickup_method,
                 "status": "upcoming"}
        state.orders.append(order)
    return order


def member_orders(state, member, today):
    return sorted((o for o in state.orders if o["member_id"] == member["id"] and o["status"] != "cancelled"
                   and date.fromisoformat(o["date"]) >= today),
                  key=lambda o: (o["date"], o["pickup_time"]))


def order_rule(state, order):
    return next(rule for rule in state.schedules if rule["id"] == order["schedule"])


def order_json(state, order):
    rule = order_rule(state, order)
    meal = state.meals[rule["meal_id"]]
    restaurant = state.restaurants[meal["restaurant_id"]]
    city = state.city(restaurant["city_id"])
    day = date.fromisoformat(order["date"])
    product = rule["product"]
    config = state.kitchen_config(city)[product]
    closes = state.at(city, day, config["close_time"])
    pickup_start = state.at(city, day, state.pickup_hours[product]["start"])
    window_start = state.at(city, day, order["pickup_time"].split("-")[0])

    def kitchen(which):
        times = state.kitchen_config(city)[which]
        return (iso_local(state.at(city, day - timedelta(days=1), times["open_time"])),
                iso_local(state.at(city, day, times["close_time"])))

    lunch_open, lunch_close = kitchen("lunch")
    dinner_open, dinner_close = kitchen("dinner")
    return {
        "id": schedule_id(rule, day),
        "reservation_id": order["id"],
        "date": order["date"],
        "product_offering": product,
        "for_delivery": order["for_delivery"],
        "meal": dict(schedule_json(state, city, rule, day)["meal"], ingredients=meal["description"]),
        "restaurant": {
            "dinner_open_at": dinner_open, "dinner_close_at": dinner_close,
            "lunch_open_at": lunch_open, "lunch_close_at": lunch_close,
            "id": restaurant["id"], "delivery_times": None,
            "kitchen_times": pickup_windows(state, city, product, day),
            "name": restaurant["name"], "address": restaurant["address"],
            "coordinates": {"latitude": restaurant["latitude"], "longitude": restaurant["longitude"]},
            "full_address": "%s, %s" % (restaurant["address"], city["name"]),
            "timezone_name": city["timezone"], "pickup_strategy": restaurant.get("pickup_strategy", "qr_codes"), "pickup_strategy_set": None,
            "city_id": city["id"], "city_name": city["name"], "city_state": city["state"],
            "city_timezone_offset_hours": city["timezone_offset_hours"],
        },
        "quantity": order["quantity"],
        "pickup_time": order["pickup_time"],
        "delivery_time": order["pickup_time"],
        "delivery_address": order["delivery_address"],
        "pickup_instructions": None,
        "pickup_method": order["pickup_method"],
        "flexible_pickup_time": order.get("flexible_pickup_time", False),
        "pickup_intent_owner": None,
        "pickup_beneficiaries": None,
        "packaging": rule["packaging"],
        "container_status_display_string": container_status(state, order),
        "meal_credit_price": rule["credit_price"],
        "extended_kitchen_meal_credit_price": None,
        "classic_kitchen_savings_meal_credit_price": None,
        "encoded_google_calendar_link": calendar_link(state, order, meal, restaurant, city),
        "is_fitness": None,
        "pickup_window_start": iso_local(window_start),
        "reserve_until": iso_local(closes),
        # Changes and cancels end when pickup opens; between reserve_until and then a cancel is late.
        "cancel_until": iso_local(pickup_start),
        "late_cancelation_after": iso_local(pickup_start),
        "redeem_until": iso_local(state.at(city, day, state.pickup_hours[product]["end"])),
    }


def serving_day(state, city, rule, first):
    """The first day from `first` on (within two weeks) on which the rule's meal is served."""
    return next(day for day in (first + timedelta(days=i) for i in range(14))
                if rule in state.schedules_on(city, rule["product"], day))


def init_menu_state(state, seed):
    state.orders = []
    state.fitness_orders = []   # FitnessReservation answers; none are seeded
    state.places = seed.get("places", [])
    for entry in seed.get("orders", []):
        member = state.member_by_email(entry["member"])
        rule = next(r for r in state.schedules if r["id"] == entry["schedule"])
        city = state.city(member["city_id"])
        day = serving_day(state, city, rule, state.city_today(city) + timedelta(days=entry["days_ahead"]))
        new_order(state, member, rule, day, entry["quantity"], entry["pickup_time"])


STATE_INIT.append(init_menu_state)


def upcoming_orders(state, req):
    today = state.city_today(state.city(req.member["city_id"]))
    return [order_json(state, o) for o in member_orders(state, req.member, today)]


def upcoming_fitness_orders(state, req):
    return [o for o in state.fitness_orders if o.get("member_id") == req.member["id"]]


# ---------------------------------------------------------------------------------------------
# Menu prices and discounts
# ---------------------------------------------------------------------------------------------

def member_meal_cents(state, city, rule):
    """What a meal costs a member: its credits at the city's price per meal."""
    return rule["credit_price"] * state.price_per_meal[city["country_code"].lower()]["price"] * 100


def menu_purchase_prices(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product_offering")
    prices = []
    for day in parse_days(req.params["dates"]):
        for rule in state.schedules_on(city, product, day):
            retail = state.meals[rule["meal_id"]]["retail_price_cents"]
            purchase = member_meal_cents(state, city, rule)
            prices.append({"id": schedule_id(rule, day),
                           "price_including_tax": round(purchase * (1 + city["tax_rate"])) / 100.0,
                           "purchase_price": purchase / 100.0, "retail_price": retail / 100.0,
                           "discount_percentage": max(0, round(100 - 100.0 * purchase / retail))})
    return {"city_id": city["id"], "tax_rate": city["tax_rate"], "currency_symbol": city["currency_symbol"],
            "schedule_purchase_prices": prices}


def menu_meal_discounts(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product")
    if req.params["strategy"] not in SPENDING_STRATEGIES:
        raise not_found("spending_strategy")
    discounts = []
    for day in parse_days(req.params["date"]):
        for rule in state.schedules_on(city, product, day):
            retail = state.meals[rule["meal_id"]]["retail_price_cents"]
            percent = round(100 - 100.0 * member_meal_cents(state, city, rule) / retail)
            if percent > 0:
                discounts.append({"id": schedule_id(rule, day),
                                  "discount_percentage_markdown": "%d%% off the retail price" % percent})
    return discounts


# ---------------------------------------------------------------------------------------------
# Kitchen closed, favourites, onboarding events
# ---------------------------------------------------------------------------------------------

def kitchen_closed_screen(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product")
    delivery = req.params["strategy"] == "delivery"
    now = utc_now()
    today = state.city_today(city)

    def next_open(for_delivery):
        return next((day for day in (today + timedelta(days=i) for i in range(PLANNER_DAYS))
                     if kitchen_mode(state, city, product, day, now, for_delivery) != "closed"), None)

    def day_text(day):
        return day.strftime("%A, %B ") + str(day.day)

    opens = next_open(delivery)
    pickup = next_open(False)
    if opens:
        title = "The %s kitchen opens again on %s" % (product, day_text(opens))
    elif delivery:
        title = "%s delivery is not available here yet" % product.capitalize() + (
            "; pick up is open on %s" % day_text(pickup) if pickup else "")
    else:
        title = "The %s kitchen is closed for the next %d days" % (product, PLANNER_DAYS)
    open_time = datetime.combine(today, parse_hhmm(state.kitchen_config(city)[product]["open_time"]))
    return {
        "title_markdown": title,
        "subtitle_markdown": "Reservations open at **%s** the day before." % open_time.strftime("%-I:%M %p"),
        "body_first_line_markdown": "Invite a friend while you wait:",
        "body_third_line_markdown": "Your friend skips the waitlist.",
    }


def favorite_restaurant(add):
    """POST marks the body's restaurant as the member's favourite, DELETE unmarks it."""
    def handler(state, req):
        restaurant_id = req.json().get("restaurant_id")
        if restaurant_id not in state.restaurants:
            raise not_found("restaurant")
        favorites = req.member["favorite_restaurants"]
        with state.lock:
            if add and restaurant_id not in favorites:
                favorites.append(restaurant_id)
            elif not add and restaurant_id in favorites:
                favorites.remove(restaurant_id)
        return {}
    return handler


def accept_terms(state, req):
    """The main screen's terms dialog: records when the member accepted the terms and privacy policy."""
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    accepted = (req.query.get("tos_accepted_at") or [None])[0]
    if not accepted:
        raise ApiError(422, "ERROR_INVALID_TOS_ACCEPTED_AT")
    with state.lock:
        req.member["tos_accepted_at"] = accepted
    return {}


def onboarding_event(state, req):
    event = req.json().get("event")
    if not event:
        raise ApiError(422, "ERROR_INVALID_EVENT")
    with state.lock:
        req.member.setdefault("onboarding_events", []).append(event)
    return {}


# ---------------------------------------------------------------------------------------------
# Workspace menu: the orders of the member's workspace on a date
# ---------------------------------------------------------------------------------------------

def workspace_menu(state, req):
    day = parse_day(req.params["date"])
    workspace = req.member["workspace"]
    groups = []
    for member in state.members.values():
        if workspace is None or member["workspace"] != workspace:
            continue
        for order in member_orders(state, member, day):
            if order["date"] != day.isoformat():
                continue
            rule = order_rule(state, order)
            meal = state.meals[rule["meal_id"]]
            restaurant = state.restaurants[meal["restaurant_id"]]
            name = "%s %s." % (member["first_name"], member["last_name"][:1])
            groups.append({
                "coworker": {"id": member["id"], "is_current_user": member is req.member,
                             "pickup_time": order["pickup_time"], "name": name, "avatar": None,
                             "floor": state.workspaces[workspace]["floor"]},
                "reservation": {
                    "id": order["id"], "pickup_time": order["pickup_time"],
                    "pickup_method": order["pickup_method"], "for_delivery": order["for_delivery"],
                    "schedule": {"id": schedule_id(rule, day), "amount": rule["inventory"],
                                 "meal_credit_price": rule["credit_price"]},
                    "meal": {"id": meal["id"], "name": meal["name"], "description": meal["description"],
                             "image": None, "meal_group": rule["tier"]},
                    "restaurant": {"id": restaurant["id"], "name": restaurant["name"],
                                   "address": restaurant["address"]},
                },
            })
    return {"coworker_reservations": groups}


# ---------------------------------------------------------------------------------------------
# Place search: the geocoding client's forward and reverse search (GeoJSON features) over the
# seeded places
# ---------------------------------------------------------------------------------------------

def geocoding(state, req):
    query = req.params["query"].strip().lower()
    countries = [c.lower() for c in (req.query.get("country") or [""])[0].split(",") if c]
    types = [t for t in (req.query.get("types") or [""])[0].split(",") if t]
    limit = int((req.query.get("limit") or ["5"])[0])
    places = [p for p in state.places if (not countries or p["country_code"].lower() in countries)
              and (not types or p["type"] in types)]
    point = re.match(r"^(-?[\d.]+),\s*(-?[\d.]+)$", query)
    if point:  # reverse search "longitude,latitude": the nearest place first
        lng, lat = float(point.group(1)), float(point.group(2))
        places.sort(key=lambda p: (float(p["longitude"]) - lng) ** 2 + (float(p["latitude"]) - lat) ** 2)
    else:
        places = [p for p in places if query in p["name"].lower()]
    features = []
    for place in places:
        context = [{"id": "%s.%s" % (kind, place["id"]), "text": text}
                   for kind, text in place["context"].items()]
        point = [float(place["longitude"]), float(place["latitude"])]
        features.append({
            "id": "%s.%s" % (place["type"], place["id"]), "type": "Feature", "place_type": [place["type"]],
            "text": place["name"], "place_name": ", ".join([place["name"]] + [c["text"] for c in context]),
            "center": point, "geometry": {"type": "Point", "coordinates": point},
            "properties": {}, "context": context,
        })
    return {"type": "FeatureCollection", "query": query.split(), "features": features[:limit],
            "attribution": "Stand-in place search over seeded places"}


ROUTES += [
    route("GET", "/api/v6/upcoming_orders", upcoming_orders, session=True),
    route("GET", "/api/v1/upcoming_fitness_orders", upcoming_fitness_orders, session=True),
    route("GET", "/api/v1/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}"
                 "/menu_purchase_prices", menu_purchase_prices),
    route("GET", "/api/v1/cities/{city_id}/dates/{date}/product_offerings/{product}"
                 "/spending_strategies/{strategy}/menu_meal_discounts", menu_meal_discounts),
    route("GET", "/api/v1/cities/{city_id}/product_offerings/{product}/pickup_strategies/{strategy}"
                 "/kitchen_closed_screen", kitchen_closed_screen),
    route("POST", "/api/v1/restaurant_favorites", favorite_restaurant(True), session=True),
    route("DELETE", "/api/v1/restaurant_favorites", favorite_restaurant(False), session=True),
    route("POST", "/api/v1/user_onboarding_events", onboarding_event, session=True),
    route("PUT", "/api/v1/users/{user_id}", accept_terms, session=True),
    route("GET", "/api/v3/dates/{date}/workspace_menu", workspace_menu, session=True),
    route("GET", "/geocoding/v5/{mode}/{query}.json", geocoding),
]
