# Stand-in routes for meal ratings, the prompts the app acts on, and the app's logs. Run
# by server.py in its namespace.
#
# Orders to rate are the member's picked-up orders of the order model (routes_menu.py; the seed's
# past orders, routes_reservations.py, and orders once picked up). A rating is kept per order, and
# an order that has one is no longer unrated. Prompts are kept per member from
# each member's seed "prompts"; an outcome (dismissed or fulfilled) ends a prompt, a postponed one
# stays. Events are recorded and logged on stderr.

RECENT_DAYS = 7          # orders older than this are no longer offered for rating
PORTION_SIZES = (1, 2, 3)  # the app's PortionSize: light, standard, large
PROMPT_OUTCOMES = ("dismissed", "postponed", "fulfilled")


def init_rating_state(state, seed):
    state.ratings = {}   # order id -> the rating sent for it
    state.prompts = {m["id"]: [dict(p) for p in m.get("prompts", [])] for m in seed["members"]}
    state.prompt_outcomes = []  # (member id, prompt name, outcome)
    state.events = []           # (member id or None, event)


STATE_INIT.append(init_rating_state)


def picked_up_orders(state, member):
    return [o for o in state.orders if o["member_id"] == member["id"] and o["status"] == "picked_up"]


def member_past_order(state, member, order_id):
    order = next((o for o in picked_up_orders(state, member) if o["id"] == order_id), None)
    if order is None:
        raise not_found("reservation")
    return order


def unrated_reservation_json(state, order):
    rule = next(r for r in state.schedules if r["id"] == order["schedule"])
    meal = state.meals[rule["meal_id"]]
    restaurant = state.restaurants[meal["restaurant_id"]]
    return {
        "id": order["id"],
        "reservation_date": order["date"],
        "meal": {"name": meal["name"], "description": meal["description"], "image_url": None},
        "restaurant": {"id": restaurant["id"], "name": restaurant["name"]},
        "product_offering": rule["product"],
    }


def recent_unrated_reservations(state, req):
    since = state.city_today(state.city(req.member["city_id"])) - timedelta(days=RECENT_DAYS)
    return [unrated_reservation_json(state, o) for o in picked_up_orders(state, req.member)
            if o["id"] not in state.ratings and date.fromisoformat(o["date"]) >= since]


def rate_reservation(state, req):
    order = member_past_order(state, req.member, req.params["reservation"])
    body = req.json()
    if not body.get("not_rated") and (body.get("rating") not in range(1, 6) or body.get("portion") not in PORTION_SIZES):
        raise ApiError(422, "ERROR_INVALID_RATING")
    with state.lock:
        if order["id"] in state.ratings:
            raise ApiError(422, "ERROR_RESERVATION_ALREADY_RATED")
        state.ratings[order["id"]] = body
    return {}


def own_user(req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    return req.member


def prompts(state, req):
    member = own_user(req)
    return [{"name": p["name"], "metadata": dict(p.get("metadata", {}), dismissable=p.get("dismissable", True),
                                                  coworker_social_sharing_enabled=member["workspace"] is not None)}
            for p in state.prompts[member["id"]]]


def prompt_outcome(state, req):
    member = own_user(req)
    body = req.json()
    outcome = next((key for key in PROMPT_OUTCOMES if body.get(key) is True), None)
    prompt = next((p for p in state.prompts[member["id"]] if p["name"] == body.get("name")), None)
    if outcome is None or prompt is None:
        raise ApiError(422, "ERROR_INVALID_PROMPT")
    with state.lock:
        state.prompt_outcomes.append((member["id"], prompt["name"], outcome))
        if outcome != "postponed":
            state.prompts[member["id"]].remove(prompt)
    print("prompt %s %s by %s" % (prompt["name"], outcome, member["email"]), file=sys.stderr, flush=True)
    return {}


def log_event(state, req):
    body = req.json()
    if not all(body.get(key) for key in ("event_group", "where", "what")):
        raise ApiError(422, "ERROR_INVALID_EVENT")
    with state.lock:
        state.events.append((req.member["id"] if req.member else None, body))
    print("event %s/%s/%s from %s" % (body["event_group"], body["where"], body["what"],
                                      req.member["email"] if req.member else "a visitor"), file=sys.stderr, flush=True)
    return {}


ROUTES += [
    route("GET", "/api/v1/recent_unrated_reservations", recent_unrated_reservations, session=True),
    route("POST", "/api/v2/reservations/{reservation}/ratings", rate_reservation, session=True),
    route("GET", "/api/v1/users/{user_id}/prompts", prompts, session=True),
    route("POST", "/api/v1/users/{user_id}/prompts", prompt_outcome, session=True),
    route("POST", "/api/v1/events", log_event),
]
