# Stand-in routes for the account's preferences, workpals and workspace, phone verification,
# savings, data deletion and the help web pages (issue 17). Run by server.py in its namespace.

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
