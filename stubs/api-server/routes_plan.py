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


STATE_INIT.append(init_plan_state)
ROUTES += [
    route("POST", "/api/mobile/v1/devices", register_device, session=True),
    route("DELETE", "/api/mobile/v1/devices/{token}", delete_device, session=True),
]
