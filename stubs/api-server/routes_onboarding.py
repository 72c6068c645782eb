"""Onboarding routes of the backend stand-in (run by server.py in its namespace): early
reactivation from a hold, and the web pages the app opens in its WebViews: the accessible log-in
page, the sign-up page and the card page. Each page is a plain form; its answer sets the session
cookie where the app reads one, then redirects to the app's link."""

import html

SIGNUP_SUCCESS_LINK = "exampleqa://signup?status=success"   # SignupWebViewClient.SUCCESS_URL
CARD_UPDATED_LINK = "mealpal://payments/credit-card?status=updated"   # UpdateCCWebViewClient's scheme
CARD_BRANDS = {"3": "American Express", "4": "Visa", "5": "MasterCard", "6": "Discover"}


def early_reactivation(state, req):
    """Ends the member's active hold at once: a new cycle starts today and the member is active."""
    member = req.member
    sub = next((s for s in member["subscriptions"].values()
                if s.get("hold") and s["hold"]["id"] == req.params["hold_id"]), None)
    if sub is None:
        raise not_found("hold")
    hold = sub["hold"]
    if not (hold["early_reactivatable"] and hold["first_day_offset"] <= 0 <= hold["last_day_offset"]):
        raise ApiError(422, "ERROR_HOLD_NOT_EARLY_REACTIVATABLE")
    with state.lock:
        del sub["hold"]
        sub["cycle"] = {"number": sub.get("cycle", {}).get("number", 0) + 1, "started_days_ago": 0,
                        "length_days": 30, "meals_used": 0}
        if not any(s.get("hold") for s in member["subscriptions"].values()):
            member["status"] = 3
    return {}


# -- web pages ---------------------------------------------------------------------------------

def form_fields(req):
    return {k: v[0].strip() for k, v in parse_qs(req.raw_body.decode("utf-8")).items()}


def page(title, body, status=200):
    return Page("<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width\">"
                "<title>%s</title></head><body><h1>%s</h1>%s</body></html>"
                % (html.escape(title), html.escape(title), body), status=status)


def form_page(title, action, fields, error=None, status=200):
    """fields: (name, label, type, value); hidden ones have no label; a list value makes a select."""
    rows = []
    for name, label, kind, value in fields:
        if isinstance(value, list):
            options = "".join('<option value="%s">%s</option>' % (html.escape(v), html.escape(t)) for v, t in value)
            rows.append('<p><label>%s <select name="%s">%s</select></label></p>' % (label, name, options))
        elif label is None:
            rows.append('<input type="hidden" name="%s" value="%s">' % (name, html.escape(value or "")))
        else:
            rows.append('<p><label>%s <input type="%s" name="%s" value="%s"></label></p>'
                        % (label, kind, name, html.escape(value or "")))
    error_html = '<p class="error">%s</p>' % html.escape(error) if error else ""
    return page(title, '%s<form method="post" action="%s">%s<button type="submit">%s</button></form>'
                % (error_html, action, "".join(rows), html.escape(title)), status)


def redirect(location):
    return Page("", status=302, headers={"Location": location})


def card_error(number):
    digits = [int(d) for d in number if d.isdigit()]
    if len(digits) != len(number.replace(" ", "")) or not 13 <= len(digits) <= 19:
        return "Enter the card number."
    checksum = sum(d if i % 2 == 0 else (d * 2 - 9 if d > 4 else d * 2) for i, d in enumerate(reversed(digits)))
    return None if checksum % 10 == 0 else "This card number is not valid."


def new_card(member, number):
    digits = number.replace(" ", "")
    return {"id": "card_%s_%s" % (member["id"], digits[-4:]), "last4": digits[-4:],
            "brand": CARD_BRANDS.get(digits[0], "Card"), "funding": "credit", "status": "valid", "risk_level": "low"}


def signup_plans(state):
    """The plans members subscribe to, by id: (product, plan)."""
    return {sub["plan"]["id"]: (product, sub["plan"]) for m in state.members.values()
            for product, sub in m["subscriptions"].items()}


def signup_lead(state, fields):
    """The invite or phone lead that the page was opened for, if any."""
    leads = state.invites if fields.get("invite_id") else state.phone_leads
    lead_id = fields.get("invite_id") or fields.get("phone_number_lead_id")
    return next((lead for lead in leads if lead["id"] == lead_id), None)


def signup_form(state, req, fields, error=None, status=200):
    member = req.member
    lead = signup_lead(state, fields) or {}
    plans = [(plan_id, plan["name"]) for plan_id, (_, plan) in sorted(signup_plans(state).items())]
    return form_page("Sign up", "/signup", [
        ("invite_id", None, "hidden", fields.get("invite_id")),
        ("phone_number_lead_id", None, "hidden", fields.get("phone_number_lead_id")),
        ("first_name", "First name", "text", fields.get("first_name") or (member or {}).get("first_name")),
        ("last_name", "Last name", "text", fields.get("last_name") or (member or {}).get("last_name")),
        ("email", "Email", "email", fields.get("email") or (member or {}).get("email") or lead.get("email")),
        ("password", "Password", "password", None),
        ("plan_id", "Plan", "select", plans),
        ("card_number", "Card number", "text", None),
    ], error, status)


def signup_page(state, req):
    return signup_form(state, req, {k: v[0] for k, v in req.query.items()})


def signup(state, req):
    """Makes the lead a member with the chosen plan and card, starts a session in the cookie and
    sends the browser to the app's success link."""
    fields = form_fields(req)
    member = req.member
    email = fields.get("email", "").lower()
    other = state.member_by_email(email)
    plan = signup_plans(state).get(fields.get("plan_id"))
    error = ("Enter your name." if not fields.get("first_name") or not fields.get("last_name") else
             "Enter a valid email address." if not re.match(r"[^@\s]+@[^@\s]+\.\w+$", email) else
             "This email already has an account. Log in instead." if other is not None and other is not member else
             "Your password must be at least 6 characters." if len(fields.get("password", "")) < 6 else
             "Choose a plan." if plan is None else card_error(fields.get("card_number", "")))
    if error:
        return signup_form(state, req, fields, error, status=422)
    lead = signup_lead(state, fields) or {}
    city_id = lead.get("city_id") or next(c["id"] for c in state.cities.values() if not c["paused"])
    product, plan = plan
    with state.lock:
        if member is None:
            member = {"id": "user_%d" % (len(state.members) + 1), "created_at": iso_millis_z(utc_now()),
                      "phone_verified_at": None, "favorite_restaurants": [], "workspace": None,
                      "tags": {"eligible_for_new_designs": True, "gift_a_meal_available": False},
                      "meal_tickets": {"sent": 0, "limit": 0}}
            state.members[member["id"]] = member
        member.update({
            "email": email, "password": fields["password"], "first_name": fields["first_name"],
            "last_name": fields["last_name"], "status": 3, "free_trial_status": "off", "city_id": city_id,
            "tos_accepted_at": iso_millis_z(utc_now()), "invite_code": fields["first_name"].upper() + "5",
            "card": new_card(member, fields["card_number"]),
            "subscriptions": {product: {"plan": plan, "spending_strategy": "credits", "rollover": False,
                                        "cycle": {"number": 1, "started_days_ago": 0, "length_days": 30,
                                                  "meals_used": 0},
                                        "actions": [], "features": {}}},
        })
    req.set_cookie(state.start_session(member))
    return redirect(SIGNUP_SUCCESS_LINK)


def card_form(req, error=None, status=200):
    card = req.member["card"]
    current = "<p>Current card: %s ending in %s</p>" % (html.escape(card["brand"]), card["last4"]) if card else ""
    action = "/my-account/%s/payments/credit-card" % req.product("product")
    answer = form_page("Update your card", action, [("card_number", "Card number", "text", None),
                                                      ("expiry", "Expiry (MM/YY)", "text", None)], error, status)
    answer.body = answer.body.replace("<form", current + "<form", 1)
    return answer


def card_page(state, req):
    if req.member is None:
        return page("Please log in again", "<p>Your session has ended.</p>", status=401)
    return card_form(req)


def update_card(state, req):
    """Records the new card on the member as valid (its card prompt ends), then sends the browser to the app's link."""
    if req.member is None:
        return page("Please log in again", "<p>Your session has ended.</p>", status=401)
    fields = form_fields(req)
    error = card_error(fields.get("card_number", "")) or (
        None if re.match(r"(0[1-9]|1[0-2])/\d\d$", fields.get("expiry", "")) else "Enter the expiry as MM/YY.")
    if error:
        return card_form(req, error, status=422)
    with state.lock:
        req.member["card"] = new_card(req.member, fields["card_number"])
        state.prompts[req.member["id"]] = [p for p in state.prompts[req.member["id"]] if p["name"] != "credit_card"]
    return redirect(CARD_UPDATED_LINK)


def web_login_page(state, req):
    return form_page("Log in", "/login", [("email", "Email", "email", None), ("password", "Password", "password", None)])


def web_login(state, req):
    """The accessible log-in page: logs the member in on the web (the session cookie)."""
    fields = form_fields(req)
    member = state.member_by_email(fields.get("email"))
    if member is None or fields.get("password") != member["password"]:
        return form_page("Log in", "/login", [("email", "Email", "email", fields.get("email")),
                                              ("password", "Password", "password", None)],
                         "Please check your email and password and try again.", status=422)
    req.set_cookie(state.start_session(member))
    return page("You're logged in", "<p>Welcome back, %s.</p>" % html.escape(member["first_name"]))


ROUTES.extend([
    route("POST", "/api/v1/hold_intents/{hold_id}/early_reactivation", early_reactivation, session=True),
    route("GET", "/login", web_login_page),
    route("POST", "/login", web_login),
    route("GET", "/signup", signup_page),
    route("POST", "/signup", signup),
    route("GET", "/my-account/{product}/payments/credit-card", card_page),
    route("POST", "/my-account/{product}/payments/credit-card", update_card),
])
