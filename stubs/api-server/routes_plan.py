# Account and plan routes of the stand-in server (run by server.py in its namespace): the push
# devices that log-in registers and log-out removes, plan changes, holds, cancelation, cycle start,
# reactivation. Each call changes member["subscriptions"][product], so the next getCurrentUser and
# product offerings show the result.


def init_plan_state(state, seed):
    state.devices = {}                # push token -> member id
    state.cancelation_surveys = []    # (member id, score, comments)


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


STATE_INIT.append(init_plan_state)
ROUTES += [
    route("POST", "/api/mobile/v1/devices", register_device, session=True),
    route("DELETE", "/api/mobile/v1/devices/{token}", delete_device, session=True),
    route("GET", "/api/v1/subscriptions/{product}/change_plan_options", change_plan_options, session=True),
    route("POST", "/api/v1/plan_change", change_plan, session=True),
    route("GET", "/api/v1/plan_change_special_offers", special_offers, session=True),
    route("GET", "/api/v2/cities/{city_id}/product_offerings/{product}/addon_plans", addon_plans, session=True),
    route("GET", "/api/v1/cities/{city_id}/product_offerings/{product}/addon_campaign", addon_campaign, session=True),
]
