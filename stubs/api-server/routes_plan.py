# Account and plan routes of the stand-in server (run by server.py in its namespace): the push
# devices that log-in registers and log-out removes, plan changes, holds, cancelation, cycle start,
# reactivation. Each call changes member["subscriptions"][product], so the next getCurrentUser and
# product offerings show the result.


def init_plan_state(state, seed):
    state.devices = {}                # push token -> member id
    state.cancelation_surveys = []    # (member id, score, comments)
    state.hold_count = 0


def register_device(state, req):
    body = req.json()
    token = body.get("device_token")
    if not token:
        raise ApiError(422, "ERROR_INVALID_DEVICE_TOKEN")
    with state.lock:
        state.devices[token] = req.member["id"]
    return {}


def delete_device(state, req):
    with state.lock:
        if state.devices.get(req.params["token"]) != req.member["id"]:
            raise not_found("device")
        del state.devices[req.params["token"]]
    return {}


def member_sub(req, product):
    sub = req.member["subscriptions"].get(product)
    if sub is None:
        raise not_found("subscription")
    return sub


def plan_options(state, product):
    """The plans that members out of a trial are on for the product, by id: what a member may choose."""
    return {sub["plan"]["id"]: sub["plan"] for m in state.members.values() if m["free_trial_status"] != "active"
            for p, sub in m["subscriptions"].items() if p == product}


def meal_price(state, member, plan):
    price = state.price_per_meal[state.city(member["city_id"])["country_code"].lower()]
    return money(plan.get("price_per_meal_cents", price["price"] * 100), price["currency_symbol"]) + " per meal"


def change_plan_options(state, req):
    product = req.product("product")
    member_sub(req, product)
    plans = sorted(plan_options(state, product).values(), key=lambda plan: plan["meals_per_cycle"])
    return {"general_disclaimer": "Your new plan starts with your next cycle.",
            "plans": [{"plan_id": plan["id"], "plan_title": plan["name"],
                       "plan_subtitle_1": "%d meals per cycle" % plan["meals_per_cycle"],
                       "price_per_meal": meal_price(state, req.member, plan),
                       "call_to_action": "Choose"} for plan in plans]}


def change_plan(state, req):
    """The chosen plan becomes the next plan of the member's product that offers it."""
    plan_id = req.json().get("plan_id")
    for product, sub in req.member["subscriptions"].items():
        plan = plan_options(state, product).get(plan_id)
        if plan is not None and sub.get("cycle"):
            with state.lock:
                sub["next_plan"] = plan
            return {}
    raise ApiError(422, "ERROR_INVALID_PLAN")


def special_offers(state, req):
    """A smaller plan offered to a member about to hold or cancel; [null] when there is none."""
    product = (req.query.get("product_offering") or [""])[0]
    sub = member_sub(req, product)
    smaller = [plan for plan in plan_options(state, product).values()
               if plan["meals_per_cycle"] < sub["plan"]["meals_per_cycle"]]
    if not smaller:
        return [None]
    plan = max(smaller, key=lambda p: p["meals_per_cycle"])
    return [{"plan_id": plan["id"], "plan_title": plan["name"], "special_offer_title": "Try a smaller plan",
             "special_offer_subtitle": "Keep your meals for less with %s." % plan["name"],
             "plan_details": ["%d meals per cycle" % plan["meals_per_cycle"], meal_price(state, req.member, plan),
                              "Change back at any time"],
             "call_to_action": "Switch to " + plan["name"]}]


def addon_plans(state, req):
    """The plans of a product the member has no cycle for, offered on the plan screen."""
    product = req.product("product")
    sub = {"plan": None, "spending_strategy": "credits"}
    plans = sorted(plan_options(state, product).values(), key=lambda plan: plan["meals_per_cycle"])
    return [dict(plan_json(state, req.member, sub, plan), city_id=req.params["city_id"], order=str(i),
                 plan_preheading=product.capitalize(), plan_description="%d meals per cycle" % plan["meals_per_cycle"],
                 visible=True, cycle_days=30, product_offering=product, max_reservations=plan["meals_per_cycle"])
            for i, plan in enumerate(plans)]


def addon_campaign(state, req):
    product = req.product("product")
    return {"title": "Add %s to your plan" % product, "subtitle": "Reserve %s as well as your other meals." % product,
            "disclaimer": "Your %s plan renews with each cycle." % product}


def day_offset(state, member, text):
    """A yyyy-MM-dd day as days from the member's city's today."""
    return (parse_day(text) - state.city_today(state.city(member["city_id"]))).days


def cycle_end_offset(sub):
    cycle = sub.get("cycle")
    return cycle["length_days"] - 1 - cycle["started_days_ago"] if cycle else -1


def check_last_day(hold, last):
    """A hold lasts a day at least and 91 days at most (the hold screen's date picker)."""
    if not hold["first_day_offset"] + 1 <= last <= hold["first_day_offset"] + 91:
        raise ApiError(422, "ERROR_INVALID_LAST_DAY")


def create_hold(state, req):
    """A hold from the end of the current cycle (or today) to last_day; a donated cycle is held whole."""
    member, query = req.member, req.query
    product = (query.get("product_offering") or [""])[0]
    reason = (query.get("reason") or [""])[0]
    sub = member_sub(req, product)
    if sub.get("hold"):
        raise ApiError(422, "ERROR_HOLD_EXISTS")
    first = cycle_end_offset(sub) + 1
    hold = {"reason": reason, "first_day_offset": first, "early_reactivatable": reason != "donate_a_cycle"}
    if reason == "donate_a_cycle":
        last = first + (sub.get("cycle") or {}).get("length_days", 30) - 1
    else:
        last = day_offset(state, member, (query.get("last_day") or [""])[0])
        check_last_day(hold, last)
    with state.lock:
        state.hold_count += 1
        hold.update(id="hold_%s_%d" % (member["id"], state.hold_count), last_day_offset=last)
        sub["hold"] = hold
        if first <= 0:
            member["status"] = 6
    return {}


def member_hold(req):
    sub = next((sub for sub in req.member["subscriptions"].values()
                if sub.get("hold") and sub["hold"]["id"] == req.params["hold_id"]), None)
    if sub is None:
        raise not_found("hold")
    return sub


def update_hold(state, req):
    hold = member_hold(req)["hold"]
    last = day_offset(state, req.member, req.json().get("last_day") or "")
    if hold["last_day_offset"] < 0 or last < 0:
        raise ApiError(422, "ERROR_HOLD_NOT_UPDATABLE")
    check_last_day(hold, last)
    with state.lock:
        hold["last_day_offset"] = last
    return {}


def delete_hold(state, req):
    sub = member_hold(req)
    if sub["hold"]["first_day_offset"] <= 0:
        raise ApiError(422, "ERROR_HOLD_NOT_DELETABLE")
    with state.lock:
        del sub["hold"]
    return {}


def cancelation_fees(state, req):
    """Reactivating after a cancel costs a fee, waived while the first cycle runs."""
    cycle = member_sub(req, req.product("product")).get("cycle") or {}
    return {"strategy": "waived_fee" if cycle.get("number") == 1 else "reactivation_fee",
            "title": None, "description": None}


def cancel_subscription(state, req):
    """The cycle runs to its end and does not renew."""
    sub = member_sub(req, req.product("product"))
    reason = req.json().get("reason")
    if not reason:
        raise ApiError(422, "ERROR_INVALID_REASON")
    if sub.get("cycle") is None or sub["cycle"].get("action") == "cancel":
        raise ApiError(422, "ERROR_NOTHING_TO_CANCEL")
    with state.lock:
        sub["cycle"].update(action="cancel", cancel_reason=reason)
        sub.pop("next_plan", None)
    return {}


def cancelation_survey(state, req):
    body = req.json()
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    if body.get("score") not in range(11):
        raise ApiError(422, "ERROR_INVALID_SCORE")
    with state.lock:
        state.cancelation_surveys.append((req.member["id"], body["score"], body.get("comments")))
    return {}


def start_cycle(sub):
    """A new cycle starts today on the next plan."""
    cycle = sub.get("cycle") or {"number": 0, "length_days": 30}
    sub["plan"] = sub.pop("next_plan", sub["plan"])
    sub["cycle"] = {"number": cycle["number"] + 1, "started_days_ago": 0,
                    "length_days": cycle["length_days"], "meals_used": 0}


def cycle_start(state, req):
    """Ends the running cycle early and starts the next one today."""
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    sub = member_sub(req, req.json().get("product_offering"))
    if "start_cycle" not in sub["actions"] or sub.get("cycle") is None:
        raise ApiError(422, "ERROR_CYCLE_START_NOT_ALLOWED")
    with state.lock:
        start_cycle(sub)
    return {}


def reactivate(state, req):
    """A cycle set to cancel renews again; a member on hold, or with no cycle, starts one today."""
    member = req.member
    sub = member_sub(req, req.product("product"))
    cycle = sub.get("cycle")
    with state.lock:
        if cycle is not None and cycle.get("action") == "cancel":
            cycle["action"] = "renew"
        elif member["status"] in (4, 5, 6):
            sub.pop("hold", None)
            start_cycle(sub)
            member["status"] = 3
        else:
            raise ApiError(422, "ERROR_NOTHING_TO_REACTIVATE")
    return {}


STATE_INIT.append(init_plan_state)
ROUTES += [
    route("POST", "/api/mobile/v1/devices", register_device, session=True),
    route("DELETE", "/api/mobile/v1/devices/{token}", delete_device, session=True),
    route("GET", "/api/v1/subscriptions/{product}/change_plan_options", change_plan_options, session=True),
    route("POST", "/api/v1/plan_change", change_plan, session=True),
    route("GET", "/api/v1/plan_change_special_offers", special_offers, session=True),
    route("POST", "/api/v1/hold_intents", create_hold, session=True),
    route("PATCH", "/api/v1/hold_intents/{hold_id}", update_hold, session=True),
    route("DELETE", "/api/v1/hold_intents/{hold_id}", delete_hold, session=True),
    route("GET", "/api/v1/subscriptions/{product}/cancelation_fees", cancelation_fees, session=True),
    route("POST", "/api/v1/subscriptions/{product}/cancelations", cancel_subscription, session=True),
    route("POST", "/1/users/{user_id}/cancellation_survey_responses", cancelation_survey, session=True),
    route("POST", "/1/users/{user_id}/cycle_start", cycle_start, session=True),
    route("POST", "/api/v1/subscriptions/{product}/reactivations", reactivate, session=True),
    route("GET", "/api/v2/cities/{city_id}/product_offerings/{product}/addon_plans", addon_plans, session=True),
    route("GET", "/api/v1/cities/{city_id}/product_offerings/{product}/addon_campaign", addon_campaign, session=True),
]
