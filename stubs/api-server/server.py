#!/usr/bin/env python3
"""Stand-in for the app's backend, written from the app's calls (not from the real service).

Serves the calls the app makes at start and log-in from in-memory state built from seed.json:
log in, password reset, current user, cities, product offerings, kitchen times, price-per-meal
defaults, user and subscription tags, the remote config file, the planner, the menu and its
inventories, and lead collection. Standard library only; listens on 127.0.0.1.

    python3 stubs/api-server/server.py --port 8089
    python3 stubs/api-server/server.py --port 0     # first stdout line is the chosen port
"""

import argparse
import json
import os
import re
import secrets
import sys
import threading
import traceback
from datetime import date, datetime, time, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

SEED_PATH = os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")
SESSION_COOKIE = "_mealpal_session"
PRODUCTS = ("lunch", "dinner")
SPENDING_STRATEGIES = ("credits", "meals", "currency")
WEEKDAYS = ("mon", "tue", "wed", "thu", "fri", "sat", "sun")
PLANNER_DAYS = 7


# ---------------------------------------------------------------------------------------------
# Errors and formatting helpers
# ---------------------------------------------------------------------------------------------

class ApiError(Exception):
    """An error answer: HTTP status plus a JSON body of the shape the app reads (code, error)."""

    def __init__(self, status, error, code=None):
        super().__init__(error)
        self.status = status
        self.body = {"error": error} if code is None else {"code": code, "error": error}


def no_current_user():
    # The app logs the member out when the error body contains ERROR_NO_CURRENT_USER. 403 is
    # avoided on purpose: the app treats 403 as a network error and falls back to cached data.
    return ApiError(401, "ERROR_NO_CURRENT_USER", code=209)


def not_found(what):
    return ApiError(404, "ERROR_%s_NOT_FOUND" % what.upper())


def utc_now():
    return datetime.now(timezone.utc)


def iso_millis_z(moment):
    """2026-12-16T13:05:00.000Z, for fields read with yyyy-MM-dd'T'HH:mm:ss.SSS'Z'."""
    return moment.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S.") + "%03dZ" % (moment.microsecond // 1000)


def iso_seconds_z(moment):
    """2026-12-16T13:05:00Z, for fields read with yyyy-MM-dd'T'HH:mm:ss'Z'."""
    return moment.astimezone(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def iso_local(moment):
    """2026-12-16T11:30:00.000-05:00, read by ZonedDateTime.parse and KitchenTimes."""
    return moment.isoformat(timespec="milliseconds")


def parse_hhmm(text):
    hours, minutes = text.split(":")
    return time(int(hours), int(minutes))


def parse_day(text):
    try:
        return date.fromisoformat(text)
    except ValueError:
        raise ApiError(400, "ERROR_INVALID_DATE")


def parse_days(text):
    """The {dates} path segment: one yyyy-MM-dd date or several separated by commas."""
    return [parse_day(part) for part in text.split(",") if part]


def money(cents, symbol):
    return "%s%d.%02d" % (symbol, cents // 100, cents % 100)


# ---------------------------------------------------------------------------------------------
# State
# ---------------------------------------------------------------------------------------------

class State:
    """Everything the server knows, built from seed.json and changed only in memory."""

    def __init__(self, seed):
        self.lock = threading.Lock()
        self.cities = {c["id"]: c for c in seed["cities"]}
        self.kitchen_times = seed["kitchen_times"]
        self.pickup_hours = seed["pickup_hours"]
        self.price_per_meal = seed["price_per_meal"]
        self.app_config = seed["app_config"]
        self.restaurants = {r["id"]: r for r in seed["restaurants"]}
        self.meals = {m["id"]: m for m in seed["meals"]}
        self.schedules = seed["schedules"]
        self.workspaces = {w["id"]: w for w in seed["workspaces"]}
        self.members = {m["id"]: dict(m) for m in seed["members"]}
        self.sessions = {}          # session token (without "r:") -> member id
        self.invites = []           # collected email leads
        self.phone_leads = []       # collected phone leads
        self.password_resets = []   # (email, requested at)
        for init in STATE_INIT:     # each area file's own state
            init(self, seed)

    # -- lookups ------------------------------------------------------------------------------

    def city(self, city_id):
        city = self.cities.get(city_id)
        if city is None:
            raise not_found("city")
        return city

    def member_by_email(self, email):
        email = (email or "").strip().lower()
        return next((m for m in self.members.values() if m["email"].lower() == email), None)

    def member_for_token(self, token):
        member_id = self.sessions.get(token)
        return self.members.get(member_id) if member_id else None

    def start_session(self, member):
        token = secrets.token_hex(20)
        with self.lock:
            self.sessions[token] = member["id"]
            member["last_login_at"] = iso_millis_z(utc_now())
        return token

    # -- time in a city -----------------------------------------------------------------------

    def city_zone(self, city):
        return timezone(timedelta(hours=city["timezone_offset_hours"]))

    def city_today(self, city):
        return utc_now().astimezone(self.city_zone(city)).date()

    def at(self, city, day, hhmm):
        return datetime.combine(day, parse_hhmm(hhmm), self.city_zone(city))

    def kitchen_config(self, city):
        return self.kitchen_times.get(city["city_code"]) or self.kitchen_times["default"]

    def holiday(self, city, day):
        month_day = day.strftime("%m-%d")
        return next((h for h in city.get("holidays", []) if h["month_day"] == month_day), None)

    # -- menu data ----------------------------------------------------------------------------

    def schedules_on(self, city, product, day, delivery=False):
        """Schedule rules served in the city for the product on that day (none on holidays); for
        delivery, only those of restaurants that also deliver ("delivery": true)."""
        if self.holiday(city, day):
            return []
        weekday = WEEKDAYS[day.weekday()]
        found = []
        for rule in self.schedules:
            meal = self.meals[rule["meal_id"]]
            restaurant = self.restaurants[meal["restaurant_id"]]
            if (restaurant["city_id"] == city["id"] and rule["product"] == product
                    and weekday in rule["weekdays"] and (not delivery or restaurant.get("delivery", False))):
                found.append(rule)
        return found

    def serves(self, city, product):
        return any(rule["product"] == product
                   and self.restaurants[self.meals[rule["meal_id"]]["restaurant_id"]]["city_id"] == city["id"]
                   for rule in self.schedules)


# ---------------------------------------------------------------------------------------------
# JSON builders (keys follow the app's @JsonProperty names)
# ---------------------------------------------------------------------------------------------

def city_json(state, city):
    serves_lunch = state.serves(city, "lunch")
    serves_dinner = state.serves(city, "dinner")
    return {
        "id": city["id"],
        "objectId": city["id"],
        "state": city["state"],
        "name": city["name"],
        "city_code": city["city_code"],
        "latitude": city["latitude"],
        "longitude": city["longitude"],
        "timezone": city["timezone"],
        "country_code": city["country_code"],
        "default_locale": city["default_locale"],
        "parent_city_name": None,
        "dinner": serves_dinner,
        "raf": city["raf"],
        "offerings": {
            "lunch_subscription": serves_lunch,
            "dinner_subscription": serves_dinner,
            "lunch_membership": False,
            "lunch_credits": serves_lunch,
            "dinner_suburb": False,
            "dinner_credits": serves_dinner,
            "dinner_delivery": False,
        },
        "countryCodeAlphaTwo": city["country_code_alpha_two"],
        "lunchMarketplace": city["lunch_marketplace"],
        "paused": city["paused"],
        "timezone_offset_hours": city["timezone_offset_hours"],
        "signup_benefits": city["signup_benefits"],
        "stripe_public_key": None,
    }


def payment_card_json(card):
    if card is None:
        return None
    return {
        "id": card["id"],
        "last4": card["last4"],
        "funding": card["funding"],
        "brand": card["brand"],
        "fingerprint": None,
        "externalCardId": card["id"],
        "status": card["status"],
        "riskLevel": card["risk_level"],
    }


def workspace_json(state, workspace_id):
    if workspace_id is None:
        return None
    workspace = state.workspaces[workspace_id]
    address = workspace["address"]
    return {
        "friendlyUrl": workspace["friendly_url"],
        "companyName": workspace["company_name"],
        "companyId": workspace["company_id"],
        "floor": workspace["floor"],
        "address": {
            "id": address["id"],
            "address": address["address"],
            "fullAddress": address["full_address"],
            "region": address["region"],
            "place": address["place"],
            "country": address["country"],
            "lat": address["lat"],
            "long": address["long"],
            "postcode": address["postcode"],
        },
    }


def friendly_url(member):
    """The member's referral link, without its scheme; the site is a stand-in's, never called."""
    return "website.example/r/" + member["invite_code"].lower() if member["invite_code"] else None


def user_json(state, member, session_token=None):
    subscriptions = member["subscriptions"]
    lunch = subscriptions.get("lunch")
    dinner = subscriptions.get("dinner")
    tickets = member["meal_tickets"]

    def plan_type(sub):
        return sub["plan"]["id"] if sub else None

    return {
        "id": member["id"],
        "objectId": member["id"],
        "email": member["email"],
        "sessionToken": session_token,
        "firstName": member["first_name"],
        "lastName": member["last_name"],
        "type": None,
        "emailRemainder": None,
        "status": member["status"],
        "lunch_status": member["status"] if lunch else None,
        "dinner_status": member["status"] if dinner else None,
        "preferenceStep": None,
        "createdAt": member["created_at"],
        "updatedAt": member.get("last_login_at") or member["created_at"],
        "tosAcceptedAt": member["tos_accepted_at"],
        "dinnerPlanType": plan_type(dinner),
        "dinnerRollover": dinner["rollover"] if dinner else None,
        "freeTrialStatus": member["free_trial_status"],
        "inviteCode": member["invite_code"],
        "lunchPlanType": plan_type(lunch),
        "lastTouchUtmContent": None,
        "lunchRollover": lunch["rollover"] if lunch else None,
        "phoneVerifiedAt": member["phone_verified_at"],
        "avatarUrl": None,
        "coworkerSocialSharing": member["workspace"] is not None,
        "tt_visitor_id": None,
        "marketingEmailsConsentRequired": False,
        "brazeIdentifierId": None,
        "populationId": None,
        "howHeard": None,
        "howHeardFriendName": None,
        "friendlyUrl": friendly_url(member),
        "favoriteRestaurants": list(member["favorite_restaurants"]),
        "planType": plan_type(lunch) or plan_type(dinner),
        "lunchSpendingStrategy": lunch["spending_strategy"] if lunch else None,
        "dinnerSpendingStrategy": dinner["spending_strategy"] if dinner else None,
        "inLimbo": False,
        "meal_ticket_send_count": tickets["sent"],
        "meal_ticket_send_limit": tickets["limit"],
        "lastReservationCoordinates": None,
        "activePaymentCard": payment_card_json(member["card"]),
        "availableOnboardingEvents": [],
        "currentStripePublishableKey": None,
        "city": city_json(state, state.city(member["city_id"])),
        "workspaceEnabled": member["workspace"] is not None,
        "workspace": workspace_json(state, member["workspace"]),
        "sawWorkspaceGuideAt": None,
        "recommendationsEnabled": False,
    }


def plan_json(state, member, sub, plan=None):
    """A plan with the keys of the app's domain/Plan.kt; prices from the city's price per meal."""
    plan = plan or sub["plan"]
    city = state.city(member["city_id"])
    price = state.price_per_meal[city["country_code"].lower()]
    per_meal = plan.get("price_per_meal_cents", price["price"] * 100)
    return {
        "id": plan["id"],
        "plan_id": plan["id"],
        "plan_box_title": plan["name"],
        "plan_box_price": money(per_meal * plan["meals_per_cycle"], price["currency_symbol"]),
        "price_per_meal": money(per_meal, ""),  # the app adds the currency symbol
        "currency": price["currency"],
        "formatted_title": plan["name"],
        "spending_strategy": sub["spending_strategy"],
        "membership_fee_amount_cents": plan.get("membership_fee_amount_cents", 0),
        "reserve_in_bulk_enabled": plan.get("reserve_in_bulk_enabled", False),
    }


def cycle_json(state, member, product, sub, today):
    cycle = sub.get("cycle")
    if cycle is None:
        return None
    start = today - timedelta(days=cycle["started_days_ago"])
    end = start + timedelta(days=cycle["length_days"] - 1)
    plan = sub["plan"]
    return {
        "id": "cycle_%s_%s_%d" % (member["id"], product, cycle["number"]),
        "action": cycle.get("action", "renew"),
        "email": member["email"],
        "max_meals": plan["meals_per_cycle"],
        "processed": False,
        "renewal": cycle["number"] > 1,
        "total_meals": cycle["meals_used"],
        "hawker_total_meals": None,
        "hawker_max_meals": None,
        "product_offering": product,
        "cycle_number": cycle["number"],
        "start_date": start.isoformat(),
        "end_date": end.isoformat(),
        "plan": plan_json(state, member, sub),
        "next_plan": None if cycle.get("action") == "cancel" else plan_json(state, member, sub, sub.get("next_plan")),
        "plan_description_markdown": "**%s**, %d meals per cycle" % (plan["name"], plan["meals_per_cycle"]),
        "plan_short_description_markdown": "**%d of %s left**" % (plan["meals_per_cycle"] - cycle["meals_used"], plan["name"]),
        "next_cycle_start_details": "Your next cycle starts on %s." % (end + timedelta(days=1)).isoformat(),
    }


def hold_json(state, member, sub, today):
    hold = sub.get("hold")
    if hold is None:
        return None
    first = today + timedelta(days=hold["first_day_offset"])
    last = today + timedelta(days=hold["last_day_offset"])
    active = first <= today <= last
    resumes = last + timedelta(days=1)
    return {
        "id": hold["id"],
        "first_day": first.isoformat(),
        "last_day": last.isoformat(),
        "succeeding_cycle_start_date": resumes.isoformat(),
        "upcoming": first > today,
        "active": active,
        "expired": last < today,
        "deletable": first > today,
        "updatable": last >= today,
        "early_reactivatable": active and hold["early_reactivatable"],
        "plan": plan_json(state, member, sub),
        "reason": hold["reason"],
        "title_markdown": "Your membership is on hold until **%s**" % last.isoformat(),
        "subtitle_markdown": "Your %s resumes on **%s**." % (sub["plan"]["name"], resumes.isoformat()),
        "reactivation_details_markdown": ("You can reactivate early at any time." if hold["early_reactivatable"]
                                          else "This hold cannot be ended early."),
        "next_cycle_start_details": "Your next cycle starts on %s." % resumes.isoformat(),
        "upcoming_cycle_spending_strategy": sub["spending_strategy"],
    }


def product_json(state, member, product):
    """The member's subscription for one product; every field null when there is none."""
    sub = member["subscriptions"].get(product)
    today = state.city_today(state.city(member["city_id"]))
    cycle = cycle_json(state, member, product, sub, today) if sub else None
    hold = hold_json(state, member, sub, today) if sub else None
    return {
        "cycle": cycle,
        "hold": hold,
        "early_renewal_intent": None,
        "actions": list(sub["actions"]) if sub else [],
        "amount_saved": None,
        "change_cancel_split_oct_2017": None,
        "product_offering": product,
        "disposition": None,
        "last_hold_resumption_date": hold["succeeding_cycle_start_date"] if hold else None,
        "has_upcoming_cycle": bool(sub) and (cycle is not None or hold is not None),
        "upcoming_cycle_spending_strategy": sub["spending_strategy"] if sub else None,
    }


def subscription_tags_json(state, member, product):
    sub = member["subscriptions"].get(product)
    features = sub.get("features", {}) if sub else {}
    city = state.city(member["city_id"])
    today = state.city_today(city)
    delivery_days = [today + timedelta(days=i) for i in range(PLANNER_DAYS)]
    return {
        "cart_checkout_enabled": features.get("cart_checkout_enabled", False),
        "cart_summary_available": features.get("cart_summary_available", False),
        "delivery_available": bool(sub) and any(state.schedules_on(city, product, d, delivery=True)
                                                for d in delivery_days),
        "workpals_enabled": features.get("workpals_enabled", False),
        "delivery_tipping_enabled": features.get("delivery_tipping_enabled", False),
        "flexible_pickup_time_available": features.get("flexible_pickup_time_available", False),
        "credit_card_update_allowed": member["card"] is not None,
    }


def kitchen_mode(state, city, product, day, now, delivery):
    """classic until the reservation close time, now until the same-day close, then closed."""
    if not state.schedules_on(city, product, day, delivery):
        return "closed"
    config = state.kitchen_config(city)[product]
    if now < state.at(city, day, config["close_time"]):
        return "classic"
    if now < state.at(city, day, config["now_close_time"]):
        return "now"
    return "closed"


def planner_day_json(state, city, product, day, now):
    config = state.kitchen_config(city)[product]
    opens = state.at(city, day - timedelta(days=1), config["open_time"])
    closes = state.at(city, day, config["close_time"])
    now_closes = state.at(city, day, config["now_close_time"])
    mode = kitchen_mode(state, city, product, day, now, delivery=False)
    holiday = state.holiday(city, day)
    return {
        "date": day.isoformat(),
        "holiday": {"id": "%s-%s" % (city["city_code"], holiday["month_day"]), "name": holiday["name"]} if holiday else None,
        "kitchen_status": "OPEN" if mode != "closed" and opens <= now < now_closes else "CLOSED",
        "kitchen_mode": mode,
        "delivery_kitchen_mode": kitchen_mode(state, city, product, day, now, delivery=True),
        "reserve_until": iso_seconds_z(now_closes if mode == "now" else closes),
        "redeem_until": iso_seconds_z(state.at(city, day, state.pickup_hours[product]["end"])),
        "borrowed_reservations_pending_cancelation": False,
        "reservations_canceled_due_to_failed_payment": False,
    }


def pickup_windows(state, city, product, day):
    """The day's pickup window (kitchen_times): one entry, from its open to its close, which the app
    cuts into slots of its interval."""
    hours = state.pickup_hours[product]
    return [{"before": None, "interval": str(hours["slot_minutes"]),
             "open": iso_local(state.at(city, day, hours["start"])), "close": iso_local(state.at(city, day, hours["end"]))}]


def pickup_slots(state, city, product, day):
    """The slots of the day's pickup window, the times an order may choose."""
    hours = state.pickup_hours[product]
    start = state.at(city, day, hours["start"])
    end = state.at(city, day, hours["end"])
    step = timedelta(minutes=hours["slot_minutes"])
    slots = []
    while start + step <= end:
        slots.append({"before": None, "interval": str(hours["slot_minutes"]),
                      "open": iso_local(start), "close": iso_local(start + step)})
        start += step
    return slots


def menu_json(state, city, product, day):
    by_restaurant = {}
    for rule in state.schedules_on(city, product, day):
        by_restaurant.setdefault(state.meals[rule["meal_id"]]["restaurant_id"], []).append(rule)

    windows = pickup_windows(state, city, product, day)
    restaurants = []
    for restaurant_id, rules in by_restaurant.items():
        restaurant = state.restaurants[restaurant_id]
        restaurants.append({
            "id": restaurant["id"],
            "name": restaurant["name"],
            "address": restaurant["address"],
            "pickup_times": windows,
            "delivery_times": None,
            "priority": restaurant["priority"],
            "schedules": [schedule_json(state, city, rule, day) for rule in sorted(rules, key=lambda r: r["priority"])],
            "kitchen_times": windows,
            "coordinates": {"latitude": restaurant["latitude"], "longitude": restaurant["longitude"]},
            "neighborhood": restaurant["neighborhood"],
        })
    restaurants.sort(key=lambda r: r["priority"])
    return {
        "generated_at": iso_millis_z(utc_now()),
        "date": day.isoformat(),
        "restaurants": restaurants,
        "city": city_json(state, city),
        "full_address": None,
    }


def schedule_id(rule, day):
    return "%s_%s" % (rule["id"], day.strftime("%Y%m%d"))


def schedule_json(state, city, rule, day):
    meal = state.meals[rule["meal_id"]]
    return {
        "id": schedule_id(rule, day),
        "priority": rule["priority"],
        "is_featured": rule["featured"],
        "tier": rule["tier"],
        "meal": {
            "id": meal["id"],
            "name": meal["name"],
            "description": meal["description"],
            "cuisine": meal["cuisine"],
            "image": None,
            "image_url": None,
            "veg": meal["veg"],
            "healthy": meal["healthy"],
            "portion_size_key": meal["portion_size_key"],
            "discount_percentage_markdown": None,
            "retail_price_display_string": money(meal["retail_price_cents"], city["currency_symbol"]),
            "portion": None,
        },
        "meal_credit_price": rule["credit_price"],
        "extended_kitchen_meal_credit_price": None,
        "classic_kitchen_savings_meal_credit_price": None,
        "packaging": rule["packaging"],
    }


# ---------------------------------------------------------------------------------------------
# Handlers: each takes (state, request) and returns the JSON to send with 200, or raises ApiError
# ---------------------------------------------------------------------------------------------

def login(state, req):
    body = req.json()
    email = body.get("email") or body.get("username")
    member = state.member_by_email(email)
    if member is None or body.get("password") != member["password"]:
        raise ApiError(404, "An error occurred while logging in. Please check your email and password and try again.", code=101)
    token = state.start_session(member)
    req.set_cookie(token)
    # The app stores sessionToken from this body and sends it back as the cookie (minus "r:").
    return user_json(state, member, session_token="r:" + token)


def request_password_reset(state, req):
    member = state.member_by_email(req.json().get("email"))
    if member is not None:
        with state.lock:
            state.password_resets.append((member["email"], iso_millis_z(utc_now())))
        print("password reset link sent to %s" % member["email"], file=sys.stderr, flush=True)
    return {}


def current_user(state, req):
    return {"result": user_json(state, req.member)}


def cities(state, req):
    return [city_json(state, city) for city in state.cities.values()]


def kitchen_time_configuration(state, req):
    def times(config):
        return {"open_time": config["open_time"], "close_time": config["close_time"],
                "mealpal_now_open_time": config["now_open_time"],
                "mealpal_now_close_time": config["now_close_time"]}

    return {key: {product: times(entry[product]) for product in PRODUCTS}
            for key, entry in state.kitchen_times.items()}


def price_per_meal_defaults(state, req):
    return {country: {"price": entry["price"], "currency": entry["currency"],
                      "currency_symbol": entry["currency_symbol"]}
            for country, entry in state.price_per_meal.items()}


def config_file(state, req):
    config = dict(state.app_config)
    config["is_local_file"] = False
    config["enabled_pause_for_cities"] = [c["city_code"] for c in state.cities.values() if c["paused"]]
    config["feature_delivery_supported_postcodes"] = []
    config["signup_screen_tiles_utms"] = None
    return config


def product_offering(state, req):
    product = req.product("product_offering")
    return product_json(state, req.member, product)


def user_tags(state, req):
    if req.params["user_id"] != req.member["id"]:
        raise not_found("user")
    tags = req.member["tags"]
    return {"eligible_for_new_designs": tags["eligible_for_new_designs"],
            "gift_a_meal_available": tags["gift_a_meal_available"]}


def subscription_tags(state, req):
    return subscription_tags_json(state, req.member, req.product("product"))


def planner(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product")
    now = utc_now()
    today = state.city_today(city)
    return [planner_day_json(state, city, product, today + timedelta(days=i), now)
            for i in range(PLANNER_DAYS)]


def menu(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product_offering")
    if req.params["spending_strategy"] not in SPENDING_STRATEGIES:
        raise not_found("spending_strategy")
    days = parse_days(req.params["dates"])
    if not days:
        raise ApiError(400, "ERROR_INVALID_DATE")
    return menu_json(state, city, product, days[0])


def menu_inventories(state, req):
    city = state.city(req.params["city_id"])
    product = req.product("product_offering")
    return [{"id": schedule_id(rule, day), "date": day.strftime("%Y%m%d"),
             "amount": rule["inventory"], "mpn_amount": rule["now_inventory"]}
            for day in parse_days(req.params["dates"])
            for rule in state.schedules_on(city, product, day)]


def email_lookup(state, req):
    if state.member_by_email(req.params["email"]) is None:
        raise not_found("email")
    return {}


def create_invite(state, req):
    invite = req.json().get("invite") or {}
    email = (invite.get("email") or "").strip().lower()
    if "@" not in email:
        raise ApiError(422, "ERROR_INVALID_EMAIL")
    country = (invite.get("country_code") or "").lower()
    city = next((c for c in state.cities.values()
                 if country in (c["country_code"].lower(), c["country_code_alpha_two"].lower())), None)
    member = state.member_by_email(email)
    with state.lock:
        duplicate = member is not None or any(i["email"] == email for i in state.invites)
        record = {
            "id": "invite_%d" % (len(state.invites) + 1),
            "city_id": city["id"] if city else None,
            "email": email,
            "zip": invite.get("zip") or invite.get("post_code") or invite.get("us_zipcode")
                   or invite.get("other_locations_zipcode"),
            "duplicate": duplicate,
            "skip_waitlist": city is not None and not city["paused"],
            "user_id": member["id"] if member else None,
        }
        state.invites.append(record)
    return {"invite": record}


def create_phone_lead(state, req):
    body = req.json()
    phone = re.sub(r"\D", "", str(body.get("phone_number") or body.get("phone") or ""))
    if len(phone) < 6:
        raise ApiError(422, "ERROR_INVALID_PHONE_NUMBER")
    with state.lock:
        lead = {"id": "phone_lead_%d" % (len(state.phone_leads) + 1), "phone_number": phone,
                "country_code": body.get("country_code"),
                "zip": body.get("zip") or body.get("us_zipcode"),
                "utm": body.get("utm_content") or body.get("utm")}
        state.phone_leads.append(lead)
    return {"phone_number_lead": {"id": lead["id"]}}


# ---------------------------------------------------------------------------------------------
# Router
# ---------------------------------------------------------------------------------------------

def route(method, pattern, handler, session=False):
    regex = re.sub(r"\{(\w+)\}", r"(?P<\1>[^/]+)", pattern)
    return method, re.compile("^" + regex + "$"), handler, session


ROUTES = [
    # Relative to the app's base URL <host>/1/
    route("POST", "/1/login", login),
    route("POST", "/1/requestPasswordReset", request_password_reset),
    route("POST", "/1/functions/getCurrentUser", current_user, session=True),
    # Rooted at the host
    route("GET", "/api/v5/cities", cities),
    route("GET", "/api/mobile/v1/kitchen_time_configuration", kitchen_time_configuration),
    route("GET", "/api/v1/price_per_meal_defaults", price_per_meal_defaults),
    route("GET", "/api/v1/product_offerings/{product_offering}", product_offering, session=True),
    route("GET", "/api/v1/users/{user_id}/tags", user_tags, session=True),
    route("GET", "/api/v1/subscriptions/{product}/tags", subscription_tags, session=True),
    route("GET", "/api/v3/cities/{city_id}/product_offerings/{product}/planner", planner, session=True),
    route("GET", "/api/v6/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}"
                 "/spending_strategies/{spending_strategy}/menu", menu),
    route("GET", "/api/v1/cities/{city_id}/dates/{dates}/product_offerings/{product_offering}"
                 "/menu_inventories", menu_inventories),
    route("GET", "/api/v1/emails/{email}", email_lookup),
    route("POST", "/api/v1/invites", create_invite),
    route("POST", "/api/v1/phone_number_leads", create_phone_lead),
    # The remote config file (the app fetches it by full URL; point that URL here)
    route("GET", "/android_config_prod.json", config_file),
]
STATE_INIT = []  # functions (state, seed) that the area files add their state with


class Page:
    """A non-JSON answer (a web page, a redirect): status, content type, body and extra headers."""

    def __init__(self, body, status=200, content_type="text/html; charset=utf-8", headers=None):
        self.body = body
        self.status = status
        self.content_type = content_type
        self.headers = headers or {}


# Each area's routes live in a file of their own beside this one (routes_<area>.py), run here in
# this module's namespace so that they share its helpers; each appends to ROUTES and STATE_INIT.
for _name in sorted(os.listdir(os.path.dirname(os.path.abspath(__file__)))):
    if _name.startswith("routes_") and _name.endswith(".py"):
        _path = os.path.join(os.path.dirname(os.path.abspath(__file__)), _name)
        with open(_path, encoding="utf-8") as _f:
            exec(compile(_f.read(), _path, "exec"), globals())


class Request:
    """What a handler sees: path params, JSON body, the session's member, and a reply cookie."""

    def __init__(self, params, raw_body, member):
        self.params = params
        self.raw_body = raw_body
        self.member = member
        self.cookie = None

    def json(self):
        if not self.raw_body:
            return {}
        try:
            body = json.loads(self.raw_body)
        except ValueError:
            raise ApiError(400, "ERROR_INVALID_JSON")
        if not isinstance(body, dict):
            raise ApiError(400, "ERROR_INVALID_JSON")
        return body

    def product(self, name):
        product = self.params[name]
        if product not in PRODUCTS:
            raise not_found("product_offering")
        return product

    def set_cookie(self, token):
        self.cookie = "%s=%s; Path=/; HttpOnly" % (SESSION_COOKIE, token)


def session_token(cookie_headers):
    for header in cookie_headers:
        for part in header.split(";"):
            name, _, value = part.strip().partition("=")
            if name == SESSION_COOKIE and value:
                return value.replace("r:", "")
    return None


class Handler(BaseHTTPRequestHandler):
    server_version = "MealAppStandIn/1.0"
    protocol_version = "HTTP/1.1"  # every answer carries Content-Length, so connections are reused
    state = None  # set in main()

    def do_GET(self):
        self.dispatch("GET")

    def do_POST(self):
        self.dispatch("POST")

    def do_PUT(self):
        self.dispatch("PUT")

    def do_PATCH(self):
        self.dispatch("PATCH")

    def do_DELETE(self):
        self.dispatch("DELETE")

    def dispatch(self, method):
        url = urlsplit(self.path)
        length = int(self.headers.get("Content-Length") or 0)
        raw_body = self.rfile.read(length) if length else b""
        try:
            matched = [(m, r, h, s) for m, r, h, s in ROUTES if r.match(url.path)]
            if not matched:
                raise ApiError(404, "ERROR_NOT_FOUND")
            entry = next((e for e in matched if e[0] == method), None)
            if entry is None:
                raise ApiError(405, "ERROR_METHOD_NOT_ALLOWED")
            _, regex, handler, needs_session = entry
            params = {k: unquote(v) for k, v in regex.match(url.path).groupdict().items()}
            member = self.state.member_for_token(session_token(self.headers.get_all("Cookie") or []))
            if needs_session and member is None:
                raise no_current_user()
            req = Request(params, raw_body, member)
            req.query = parse_qs(url.query)
            req.headers = self.headers
            answer = handler(self.state, req)
            if isinstance(answer, Page):
                self.send_page(answer, req.cookie)
            else:
                self.send_json(200, answer, req.cookie)
        except ApiError as error:
            self.send_json(error.status, error.body)
        except Exception:  # a bug here should still answer, and show up in the log
            traceback.print_exc()
            self.send_json(500, {"error": "ERROR_INTERNAL"})

    def send_page(self, page, cookie=None):
        payload = page.body.encode("utf-8")
        self.send_response(page.status)
        self.send_header("Content-Type", page.content_type)
        self.send_header("Content-Length", str(len(payload)))
        for name, value in page.headers.items():
            self.send_header(name, value)
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(payload)

    def send_json(self, status, body, cookie=None):
        payload = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        if cookie:
            self.send_header("Set-Cookie", cookie)
        self.end_headers()
        self.wfile.write(payload)


def main(argv=None):
    parser = argparse.ArgumentParser(description="Local stand-in for the app's backend.")
    parser.add_argument("--port", type=int, default=8089, help="port on 127.0.0.1; 0 picks a free one")
    parser.add_argument("--seed", default=SEED_PATH, help="seed data file (default: seed.json here)")
    args = parser.parse_args(argv)

    with open(args.seed, encoding="utf-8") as f:
        Handler.state = State(json.load(f))
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print(server.server_address[1], flush=True)
    print("serving on http://127.0.0.1:%d (app base URL http://127.0.0.1:%d/1/)"
          % (server.server_address[1], server.server_address[1]), file=sys.stderr, flush=True)
    try:
        server.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        server.server_close()


if __name__ == "__main__":
    main()
