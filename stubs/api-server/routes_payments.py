# Payments and referrals (run by server.py in its namespace): the member's card, wallet,
# auto-refill and its bonuses; refer-a-friend invitations, links, tracker and reminders; gift meals.
import base64
import math
from collections import defaultdict

WALLET_MAXIMUM_CENTS = 100000  # the app's WalletResponse.WALLET_MAXIMUM_ALLOWABLE_BALANCE
REMINDER_WAIT_HOURS = 24       # an invitation can be reminded once a day
THRESHOLD_INVITATIONS = 5      # the fifth invitation crosses the "on a roll" threshold


def payments_state(state, seed):
    state.refer_campaigns = seed.get("refer_campaigns", {})
    state.card_tokens = set()   # tokens already used (each is single-use)
    state.deposits = []         # (member id, cents, reason)
    state.auto_refills = {}     # member id -> configuration
    # Members who signed up later start with no bonuses and an empty wallet.
    state.refill_bonuses = defaultdict(list, {m["id"]: [dict(b) for b in m.get("auto_refill_bonuses", [])]
                                              for m in seed["members"]})
    state.wallets = defaultdict(lambda: {"funded_cents": 0, "promotional_cents": 0},
                                {m["id"]: dict(m.get("wallet", {"funded_cents": 0, "promotional_cents": 0}))
                                 for m in seed["members"]})
    state.referrals = [dict(r, sender_id=m["id"], reminded_at=None,
                            sent_at=iso_seconds_z(utc_now() - timedelta(days=r["sent_days_ago"])))
                       for m in seed["members"] for r in m.get("referrals", [])]
    state.gift_tickets = []     # (sender id, recipient email, meal name)


STATE_INIT.append(payments_state)


def member_currency(state, member):
    country = state.city(member["city_id"])["country_code"].lower()
    return state.price_per_meal[country]


def balance_json(cents, symbol):
    return {"display_string": money(cents, symbol), "unit_amount": cents}


def wallet_json(state, member):
    wallet = state.wallets[member["id"]]
    currency = member_currency(state, member)
    symbol = currency["currency_symbol"]
    return {
        "funded_balance_details": balance_json(wallet["funded_cents"], symbol),
        "promotional_balance_details": balance_json(wallet["promotional_cents"], symbol),
        "total_balance_details": balance_json(wallet["funded_cents"] + wallet["promotional_cents"], symbol),
        "currency": currency["currency"],
    }


def charge_card(state, member, cents, reason):
    """Takes money from the member's card into the funded balance; only a valid card is charged."""
    card = member["card"]
    if card is None or card["status"] != "valid":
        raise ApiError(422, "ERROR_NO_VALID_PAYMENT_CARD")
    state.wallets[member["id"]]["funded_cents"] += cents
    state.deposits.append((member["id"], cents, reason))


def apply_auto_refill(state, member):
    """Below the minimum, refills as many times as it takes to reach it; a redeemable bonus is then paid."""
    config = state.auto_refills.get(member["id"])
    wallet = state.wallets[member["id"]]
    total = wallet["funded_cents"] + wallet["promotional_cents"]
    if config is None or total >= config["minimum_balance_amount_cents"]:
        return
    refills = max(1, math.ceil((config["minimum_balance_amount_cents"] - total) / config["auto_refill_amount_cents"]))
    charge_card(state, member, refills * config["auto_refill_amount_cents"], "auto_refill")
    for bonus in state.refill_bonuses[member["id"]]:
        if bonus["status"] == "redeemable":
            bonus["status"] = "redeemed"
            wallet["promotional_cents"] += bonus["amount_cents"]


def bonus_json(state, member, bonus):
    currency = member_currency(state, member)
    keys = ("amount_cents", "required_auto_refill_amount_cents", "required_minimum_balance_amount_cents",
            "title_message", "promo_message", "footer_message", "submit_message", "cancel_message", "default")
    answer = {key: bonus.get(key) for key in keys}
    answer.update(currency=currency["currency"], currency_symbol=currency["currency_symbol"],
                  start_date=bonus.get("start_date"), end_date=bonus.get("end_date"))
    return answer


def bonuses_with_status(status):
    def handler(state, req):
        return [bonus_json(state, req.member, b) for b in state.refill_bonuses[req.member["id"]]
                if b["status"] == status]
    return handler


def wallet(state, req):
    return wallet_json(state, req.member)


def positive_cents(body, key):
    value = body.get(key)
    if not isinstance(value, int) or isinstance(value, bool) or value <= 0:
        raise ApiError(422, "ERROR_INVALID_AMOUNT")
    return value


def add_deposit(state, req):
    body = req.json()
    cents = positive_cents(body, "amount_cents")
    if body.get("amount_currency") != member_currency(state, req.member)["currency"]:
        raise ApiError(422, "ERROR_INVALID_CURRENCY")
    with state.lock:
        wallet = state.wallets[req.member["id"]]
        if wallet["funded_cents"] + wallet["promotional_cents"] + cents > WALLET_MAXIMUM_CENTS:
            raise ApiError(422, "ERROR_WALLET_MAXIMUM_BALANCE_EXCEEDED")
        charge_card(state, req.member, cents, "deposit")
    return {}


def auto_refill_configuration(state, req):
    config = state.auto_refills.get(req.member["id"])
    if config is None:
        raise not_found("auto_refill_configuration")
    return config


def create_auto_refill_configuration(state, req):
    body = req.json()
    refill = positive_cents(body, "auto_refill_amount_cents")
    minimum = positive_cents(body, "minimum_balance_amount_cents")
    currency = member_currency(state, req.member)["currency"]
    if body.get("currency") != currency:
        raise ApiError(422, "ERROR_INVALID_CURRENCY")
    member = req.member
    with state.lock:
        if member["card"] is None or member["card"]["status"] != "valid":
            raise ApiError(422, "ERROR_NO_VALID_PAYMENT_CARD")
        config = {"auto_refill_amount_cents": refill, "minimum_balance_amount_cents": minimum,
                  "currency": currency, "force_refill": bool(body.get("force_refill"))}
        state.auto_refills[member["id"]] = config
        # A claimable bonus is claimed by a configuration that meets its requirements.
        for bonus in state.refill_bonuses[member["id"]]:
            if (bonus["status"] == "claimable" and refill >= bonus["required_auto_refill_amount_cents"]
                    and minimum >= bonus["required_minimum_balance_amount_cents"]):
                bonus["status"] = "redeemable"
        apply_auto_refill(state, member)
    return config


def delete_auto_refill_configuration(state, req):
    with state.lock:
        if state.auto_refills.pop(req.member["id"], None) is None:
            raise not_found("auto_refill_configuration")
        # A bonus claimed but not yet paid can be claimed again.
        for bonus in state.refill_bonuses[req.member["id"]]:
            if bonus["status"] == "redeemable":
                bonus["status"] = "claimable"
    return {}


def add_payment_card(state, req):
    """The token comes from the card processor's stand-in (stubs/card-processor): brand|last4|month|year|nonce."""
    token = req.json().get("token") or ""
    try:
        raw = token[len("tok_"):]
        brand, last4, month, year, _ = base64.urlsafe_b64decode(raw + "=" * (-len(raw) % 4)).decode().split("|")
        month, year = int(month), int(year)
    except ValueError:
        raise ApiError(422, "ERROR_INVALID_CARD_TOKEN")
    today = utc_now().date()
    if not token.startswith("tok_") or (year, month) < (today.year, today.month):
        raise ApiError(422, "ERROR_INVALID_CARD_TOKEN")
    with state.lock:
        if token in state.card_tokens:
            raise ApiError(422, "ERROR_CARD_TOKEN_ALREADY_USED")
        state.card_tokens.add(token)
        req.member["card"] = {"id": "card_%s" % secrets.token_hex(6), "last4": last4, "brand": brand,
                              "funding": "credit", "status": "valid", "risk_level": "low"}
    return {}


# -- the wallet's card page (UserWalletWebViewFragment; form helpers from routes_onboarding.py) ---

WALLET_RESULT_LINK = "walletapp://payment/%s"   # UserWalletWebClient: success or cancel


def wallet_card_form(req, error=None, status=200):
    answer = form_page("Change card", "/users/%s/credit_cards" % req.member["id"],
                       [("card_number", "Card number", "text", None), ("expiry", "Expiry (MM/YY)", "text", None)],
                       error, status)
    answer.body = answer.body.replace("</form>", '</form><p><a href="%s">Cancel</a></p>' % (WALLET_RESULT_LINK % "cancel"), 1)
    return answer


def wallet_card_page(state, req):
    if req.member is None or req.member["id"] != req.params["user_id"]:
        return page("Please log in again", "<p>Your session has ended.</p>", status=401)
    return wallet_card_form(req)


def add_wallet_card(state, req):
    """Records the card as the member's, then sends the browser to the app's success link."""
    if req.member is None or req.member["id"] != req.params["user_id"]:
        return page("Please log in again", "<p>Your session has ended.</p>", status=401)
    fields = form_fields(req)
    error = card_error(fields.get("card_number", "")) or (
        None if re.match(r"(0[1-9]|1[0-2])/\d\d$", fields.get("expiry", "")) else "Enter the expiry as MM/YY.")
    if error:
        return wallet_card_form(req, error, status=422)
    with state.lock:
        req.member["card"] = new_card(req.member, fields["card_number"])
    return redirect(WALLET_RESULT_LINK % "success")


# -- refer a friend ---------------------------------------------------------------------------

def campaign_json(state, member):
    campaign = state.refer_campaigns.get(member["city_id"])
    if campaign is None:
        # No campaign in the city: the evergreen offer, which the app reads as no promo.
        return {"promo": False, "footer_content": "SIGNUP.DEFAULT_FOOTER", "invite_from_contacts_allowed": True}
    return campaign


def current_refer_campaign(state, req):
    return campaign_json(state, req.member)


def refer_link(state, req):
    body = req.json()
    channel = body.get("channel")
    if channel not in ("personal_friendly_url", "messenger", "universal"):
        raise ApiError(422, "ERROR_INVALID_CHANNEL")
    link = "https://" + friendly_url(req.member)
    if channel == "personal_friendly_url":
        return {"landing_url": link}
    location = (body.get("source_attributes") or {}).get("location") or "refer"
    return {"landing_url": "%s?utm_source=%s&utm_medium=%s" % (link, location, channel)}


def invite_emails(state, req):
    """Records a referral invitation per new address; members already signed up are listed apart."""
    invites = req.json().get("invites") or []
    emails = [(i.get("email") or "").strip().lower() for i in invites if isinstance(i, dict)]
    if not emails or any("@" not in e for e in emails):
        raise ApiError(422, "ERROR_INVALID_EMAIL")
    member = req.member
    existing, new = [], []
    with state.lock:
        before = sum(1 for r in state.referrals if r["sender_id"] == member["id"])
        for email in emails:
            if state.member_by_email(email) is not None:
                existing.append(email)
                continue
            new.append(email)
            state.referrals = [r for r in state.referrals
                               if not (r["sender_id"] == member["id"] and r["receiver_email"] == email)]
            state.referrals.append({"sender_id": member["id"], "receiver_email": email,
                                    "sent_at": iso_seconds_z(utc_now()), "reminded_at": None})
        total = sum(1 for r in state.referrals if r["sender_id"] == member["id"])
    return {"emails_with_existing_accounts": existing, "emails_without_existing_accounts": new,
            "threshold_crossed": before < THRESHOLD_INVITATIONS <= total,
            "total_number_of_invitations": total}


def can_be_reminded(referral, now):
    last = referral.get("reminded_at") or referral["sent_at"]
    return "status" not in referral and now - datetime.strptime(last, "%Y-%m-%dT%H:%M:%SZ").replace(
        tzinfo=timezone.utc) >= timedelta(hours=REMINDER_WAIT_HOURS)


def refer_tracker(state, req):
    now = utc_now()
    campaign = campaign_json(state, req.member)
    mine = [r for r in state.referrals if r["sender_id"] == req.member["id"]]
    return {
        "refer_a_friend_invitations_without_a_bonus": [
            {"receiver_email": r["receiver_email"], "sent_at": r["sent_at"], "can_be_reminded": can_be_reminded(r, now)}
            for r in mine if "status" not in r],
        "refer_a_friend_bonuses": [
            {"date": r["sent_at"], "receiver_first_name": r["receiver_first_name"],
             "receiver_last_name": r["receiver_last_name"], "status": r["status"],
             "receiver_prize_text": campaign.get("receiver_prize_text"),
             "sender_prize_text": campaign.get("sender_prize_text"),
             "time_until_review": campaign.get("time_until_review")}
            for r in mine if "status" in r],
    }


def invitation_reminder(state, req):
    email = (req.json().get("receiver_email") or "").strip().lower()
    now = utc_now()
    with state.lock:
        referral = next((r for r in state.referrals
                         if r["sender_id"] == req.member["id"] and r["receiver_email"] == email), None)
        if referral is None:
            raise not_found("invitation")
        if not can_be_reminded(referral, now):
            raise ApiError(422, "ERROR_INVITATION_ALREADY_REMINDED")
        referral["reminded_at"] = iso_seconds_z(now)
    return {}


# -- gift a meal ------------------------------------------------------------------------------

def meal_ticket_bulk_sends(state, req):
    """Each ticket takes one of the member's gift meals; the answer is the member's new count."""
    tickets = req.json().get("tickets") or []
    if not tickets:
        raise ApiError(422, "ERROR_NO_TICKETS")
    member = req.member
    counts = member["meal_tickets"]
    with state.lock:
        for ticket in tickets:
            email = (ticket.get("recipient_email") or "").strip().lower()
            if "@" not in email:
                raise ApiError(422, "ERROR_INVALID_EMAIL")
            if state.member_by_email(email) is not None:
                raise ApiError(422, "ERROR_EMAIL_ADDRESS_IN_USE")
            if any(sent == email for _, sent, _ in state.gift_tickets):
                raise ApiError(422, "MEAL_TICKET_ALREADY_SENT")
            if counts["sent"] >= counts["limit"]:
                raise ApiError(422, "ERROR_NO_REMAINING_TICKETS")
            counts["sent"] += 1
            state.gift_tickets.append((member["id"], email, ticket.get("meal_name")))
    return {"meal_ticket_send_count": counts["sent"], "meal_ticket_send_limit": counts["limit"]}


ROUTES.extend([
    route("POST", "/api/v1/payment_cards", add_payment_card, session=True),
    route("GET", "/api/v1/wallet", wallet, session=True),
    route("POST", "/api/v1/wallet/deposits", add_deposit, session=True),
    route("GET", "/api/v1/wallet/auto_refill_configuration", auto_refill_configuration, session=True),
    route("POST", "/api/v1/wallet/auto_refill_configuration", create_auto_refill_configuration, session=True),
    route("DELETE", "/api/v1/wallet/auto_refill_configuration", delete_auto_refill_configuration, session=True),
    route("GET", "/api/v1/user_auto_refill_bonuses/claimable", bonuses_with_status("claimable"), session=True),
    route("GET", "/api/v1/user_auto_refill_bonuses/redeemable", bonuses_with_status("redeemable"), session=True),
    route("GET", "/users/{user_id}/credit_cards/new", wallet_card_page),
    route("POST", "/users/{user_id}/credit_cards", add_wallet_card),
    route("GET", "/api/v1/current_refer_a_friend_campaign", current_refer_campaign, session=True),
    route("POST", "/api/v1/refer_a_friend_invitations", refer_link, session=True),
    route("POST", "/api/v1/bulk_email_invitations", invite_emails, session=True),
    route("GET", "/api/v1/refer_a_friend_tracker", refer_tracker, session=True),
    route("POST", "/api/v1/refer_a_friend_invitation_reminders", invitation_reminder, session=True),
    route("POST", "/api/v1/meal_ticket_bulk_sends", meal_ticket_bulk_sends, session=True),
])
