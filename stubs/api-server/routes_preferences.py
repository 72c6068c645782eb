# Stand-in routes for the account's preferences, workpals and workspace, phone verification,
# savings, data deletion and the help web pages. Run by server.py in its namespace.

# The web pages the app opens by fixed URL (FAQ, terms, privacy...), which runs point at this
# server: /<page>/ or /<country>/<page>/. Other areas add their pages here by name.
WEB_PAGES = {
    "faq": ("Frequently asked questions", [
        "How do I reserve a meal? Open the menu, pick a meal and a pickup time, and reserve it.",
        "How do I pick up? Scan the restaurant's QR code or show your order number.",
        "Can I put my plan on hold? Yes, from your account's plan screen.",
    ]),
    "terms-and-conditions": ("Terms and conditions", [
        "By using the service you agree to these terms.",
        "Meals are reserved with the credits of your plan; unused credits may roll over as your plan says.",
    ]),
    "privacy-policy": ("Privacy policy", [
        "We keep the data you give us to run your account and your reservations.",
        "You can ask us to delete your data from the app's privacy settings.",
    ]),
    "give-meals-get-meals": ("Give meals, get meals", [
        "For every meal you give, we give one too.",
    ]),
}


def web_page(state, req):
    page = WEB_PAGES.get(req.params["page"])
    if page is None:
        raise not_found("page")
    title, paragraphs = page
    body = "".join("<p>%s</p>" % p for p in paragraphs)
    return Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%s</title></head>"
                "<body><h1>%s</h1>%s</body></html>" % (title, title, body))


ROUTES += [
    route("GET", "/{page}/", web_page),
    route("GET", "/{country}/{page}/", web_page),
]


# Notification preferences (job 42): every member starts with all on; each PUT changes the keys it
# sends.
PREFERENCE_KEYS = ("afternoon_kitchen_open_email", "afternoon_kitchen_open_push", "coworker_meal_recommendation_push",
                   "coworker_social_sharing", "morning_reservation_reminder_email",
                   "morning_reservation_reminder_push", "receipt_emails")


def init_preferences_state(state, seed):
    state.preferences = {m["id"]: {key: True for key in PREFERENCE_KEYS} for m in seed["members"]}


def account_preferences(state, req):
    return dict(state.preferences[req.member["id"]])


def update_account_preferences(state, req):
    body = req.json()
    changes = {key: body[key] for key in PREFERENCE_KEYS if key in body}
    if not changes or not all(isinstance(value, bool) for value in changes.values()):
        raise ApiError(422, "ERROR_INVALID_PREFERENCES")
    with state.lock:
        state.preferences[req.member["id"]].update(changes)
    return account_preferences(state, req)


STATE_INIT.append(init_preferences_state)
ROUTES += [
    route("GET", "/api/v2/account_preference_set", account_preferences, session=True),
    route("PUT", "/api/v2/account_preference_set", update_account_preferences, session=True),
]


# Savings (job 44): what a member saved on the meals picked up so far (the seed's picked_up_meals,
# then each order picked up here: state.orders entries with status picked_up), the retail price
# less the plan's price per meal; the city's levels come from the lifetime total.
SAVINGS_LEVELS = (("starter", 0, 5000), ("saver", 5000, 15000), ("super_saver", 15000, 50000))


def init_savings_state(state, seed):
    state.picked_up_meals = {member_id: list(meals) for member_id, meals in seed.get("picked_up_meals", {}).items()}


def price_per_meal_cents(state, member):
    city = state.city(member["city_id"])
    sub = member["subscriptions"].get("lunch") or member["subscriptions"].get("dinner")
    default = state.price_per_meal[city["country_code"].lower()]["price"] * 100
    return sub["plan"].get("price_per_meal_cents", default) if sub else default


def lifetime_savings_cents(state, member):
    meals = [(meal_id, 1) for meal_id in state.picked_up_meals.get(member["id"], [])]
    rules = {rule["id"]: rule for rule in state.schedules}
    meals += [(rules[o["schedule"]]["meal_id"], o["quantity"]) for o in getattr(state, "orders", [])
              if o["member_id"] == member["id"] and o["status"] == "picked_up"]
    paid = price_per_meal_cents(state, member)
    return sum(max(state.meals[meal_id]["retail_price_cents"] - paid, 0) * quantity for meal_id, quantity in meals)


def user_savings(state, req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    total = lifetime_savings_cents(state, req.member)
    level = next((name for name, low, high in SAVINGS_LEVELS if total < high), SAVINGS_LEVELS[-1][0])
    symbol = state.city(req.member["city_id"])["currency_symbol"]
    return {"level": level, "total_amount_cents": total, "formatted_total_amount": money(total, symbol)}


def savings_settings(state, req):
    city = state.city(req.params["city_id"])
    symbol = city["currency_symbol"]
    levels = [{
        "level": name,
        "current_level_markdown": "You're a **%s**" % name.replace("_", " "),
        "image_url": "",
        "title_markdown": "**%s**" % name.replace("_", " ").capitalize(),
        "subtitle_markdown": "Save from %s to %s" % (money(low, symbol), money(high, symbol)),
        "description_markdown": "Reach **%s** in savings to pass this level." % money(high, symbol),
        "formatted_upper_limit_amount": money(high, symbol),
        "lower_limit_amount_cents": low,
        "upper_limit_amount_cents": high,
    } for name, low, high in SAVINGS_LEVELS]
    return {"title_markdown": "**Your savings**",
            "subtitle_markdown": "Every meal costs you less than its menu price in %s." % city["name"],
            "levels": levels}


STATE_INIT.append(init_savings_state)
ROUTES += [
    route("GET", "/api/v1/users/{user_id}/lifetime_savings", user_savings, session=True),
    route("GET", "/api/v1/cities/{city_id}/lifetime_savings_settings", savings_settings, session=True),
]


# Delete my data (job 45): the request is recorded for the member; the member's data stays until
# it is handled.
def init_deletion_state(state, seed):
    state.data_deletion_requests = []


def data_deletion_request(state, req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    with state.lock:
        state.data_deletion_requests.append({"user_id": req.member["id"], "email": req.json().get("email"),
                                             "requested_at": iso_millis_z(utc_now())})
    return {}


STATE_INIT.append(init_deletion_state)
ROUTES.append(route("POST", "/api/v1/users/{user_id}/data_deletion_requests", data_deletion_request, session=True))


# Workspace (job 43): a member's workspace is a company's address and a floor, or an address alone
# (no company). Companies and their addresses are the seed's workspaces; saving a workspace for an
# address (or a new place) and a floor makes that workspace, which the user object then carries.
def workspace_model_json(state, workspace_id):
    workspace = state.workspaces[workspace_id]
    address = workspace["address"]
    reservations = sum(1 for m in state.members.values() if m["workspace"] == workspace_id)
    return {"company_name": workspace["company_name"] or "", "company_id": workspace["company_id"] or "",
            "formatted_company_address": "%s, floor %s" % (address["full_address"], workspace["floor"]),
            "company_details_enabled": True, "work_address_update_allowed": True,
            "reservations_count": str(reservations)}


def member_workspace(state, req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    if req.member["workspace"] is None:
        raise ApiError(400, "ERROR_NO_WORKSPACE")
    return workspace_model_json(state, req.member["workspace"])


def companies(state, req):
    term = (req.query.get("search_term") or [""])[0].strip().lower()
    found = {}
    for w in state.workspaces.values():
        if w["company_name"] and term in w["company_name"].lower():
            found.setdefault(w["company_id"], {"id": w["company_id"], "name": w["company_name"], "logo_url": None})
    return list(found.values())


def company_addresses(state, req):
    found = {}
    for w in state.workspaces.values():
        if w["company_id"] == req.params["company_id"]:
            a = w["address"]
            found.setdefault(a["id"], {"id": a["id"], "address": a["address"], "full_address": a["full_address"], "floor": None})
    if not found:
        raise not_found("company")
    return list(found.values())


def store_workspace(state, req):
    body = req.json()
    company_name = (body.get("company_name") or "").strip()
    company_id = body.get("company_id")
    address = next((w["address"] for w in state.workspaces.values() if w["address"]["id"] == body.get("address_id")), None)
    if address is None:
        if not body.get("address"):
            raise ApiError(422, "ERROR_INVALID_ADDRESS")
        address = {"id": "addr_%d" % (len(state.workspaces) + 1), "address": body["address"],
                   "full_address": body.get("full_address") or body["address"], "region": body.get("region"),
                   "place": body.get("place"), "country": body.get("country"), "lat": str(body.get("lat")),
                   "long": str(body.get("long")), "postcode": body.get("postcode")}
    if company_id is None and company_name:
        company_id = next((w["company_id"] for w in state.workspaces.values()
                           if (w["company_name"] or "").lower() == company_name.lower()), "co_%d" % (len(state.workspaces) + 1))
    company_name = company_name or next((w["company_name"] for w in state.workspaces.values() if w["company_id"] == company_id), None)
    floor = body.get("floor") or "Main"
    with state.lock:
        workspace = next((w for w in state.workspaces.values() if w["company_id"] == company_id
                          and w["address"]["id"] == address["id"] and w["floor"] == floor), None)
        if workspace is None:
            workspace = {"id": "ws_%d" % (len(state.workspaces) + 1), "company_id": company_id, "company_name": company_name,
                         "friendly_url": company_name and company_name.lower().replace(" ", "-"), "floor": floor, "address": address}
            state.workspaces[workspace["id"]] = workspace
        req.member["workspace"] = workspace["id"]
    return {}


def invite_workpals(state, req):
    body = req.json()
    emails = body.get("emails") or []
    coworkers = body.get("coworker_ids") or []
    if not emails and not coworkers or any("@" not in e for e in emails) \
            or any(c not in state.members for c in coworkers):
        raise ApiError(422, "ERROR_INVALID_INVITATION")
    with state.lock:
        state.workpal_invitations.append({"from": req.member["id"], "emails": emails, "coworker_ids": coworkers,
                                          "reservation_id": body.get("reservation_id")})
    return {}


# Phone verification (job 43): the server makes a four-digit code and writes the text message it
# would send to its log (stderr), where a run reads it.
def init_workpals_state(state, seed):
    state.workpal_invitations = []
    state.phone_numbers = {}  # member id -> {"number", "country_code", "code"}


def phone_number(state, req):
    body = req.json()
    number = re.sub(r"\D", "", str(body.get("phone_number") or ""))
    if len(number) < 6:
        raise ApiError(422, "ERROR_INVALID_PHONE_NUMBER")
    with state.lock:
        state.phone_numbers[req.member["id"]] = {"number": number, "code": None,
                                                 "country_code": re.sub(r"\D", "", str(body.get("phone_country_code") or ""))}
    return {}


def verification_code(state, req):
    phone = state.phone_numbers.get(req.member["id"])
    if phone is None:
        raise ApiError(422, "ERROR_NO_PHONE_NUMBER")
    phone["code"] = "%04d" % secrets.randbelow(10000)
    print("SMS to +%s %s: Your verification code is %s" % (phone["country_code"], phone["number"], phone["code"]),
          file=sys.stderr, flush=True)
    return {}


def verify_phone(state, req):
    phone = state.phone_numbers.get(req.member["id"])
    if phone is None or phone["code"] is None or req.json().get("verification_code") != phone["code"]:
        raise ApiError(422, "VERIFICATION_CODE_INVALID_ERROR")
    with state.lock:
        req.member["phone_verified_at"] = iso_millis_z(utc_now())
        phone["code"] = None
    return {}


STATE_INIT.append(init_workpals_state)
ROUTES += [
    route("GET", "/api/v1/workspaces/{user_id}", member_workspace, session=True),
    route("POST", "/api/v1/workspaces", store_workspace, session=True),
    route("POST", "/api/v1/signup_workspaces", store_workspace, session=True),
    route("GET", "/api/v1/companies", companies, session=True),
    route("GET", "/api/v1/companies/{company_id}/addresses", company_addresses, session=True),
    route("POST", "/api/v1/workspace_bulk_invitations", invite_workpals, session=True),
    route("POST", "/api/v1/workspace_bulk_meal_invitations", invite_workpals, session=True),
    route("POST", "/api/v1/phone_numbers", phone_number, session=True),
    route("POST", "/api/v1/phone_numbers/verification_codes", verification_code, session=True),
    route("POST", "/api/v1/phone_numbers/verifications", verify_phone, session=True),
]
