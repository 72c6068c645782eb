"""Onboarding routes of the backend stand-in (run by server.py in its namespace): early
reactivation from a hold."""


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


ROUTES.extend([
    route("POST", "/api/v1/hold_intents/{hold_id}/early_reactivation", early_reactivation, session=True),
])
