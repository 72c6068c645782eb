# Ordering (run by server.py in its namespace): the member's city and saved pickup locations
# (map addresses).


def ordering_state(state, seed):
    # Saved locations, one dict each with the keys of the app's MapAddressResponse plus member_id.
    state.map_addresses = [dict(a, id="map_address_%d" % (i + 1), member_id=state.member_by_email(a["member"])["id"])
                           for i, a in enumerate(seed.get("map_addresses", []))]
    state.next_map_address = len(state.map_addresses) + 1


STATE_INIT.append(ordering_state)


# ---------------------------------------------------------------------------------------------
# City and saved locations
# ---------------------------------------------------------------------------------------------

def update_user_city(state, req):
    city = state.city(req.json().get("city_id"))
    with state.lock:
        req.member["city_id"] = city["id"]
    return {}


MAP_ADDRESS_KEYS = ("id", "lat", "long", "full_address", "short_address", "name", "address_type", "is_default", "city_id")
ADDRESS_TYPES = ("work", "home", "other", "suburb", "current")


def map_address_json(address):
    return {key: address.get(key) for key in MAP_ADDRESS_KEYS}


def own_map_address(state, req):
    address = next((a for a in state.map_addresses if a["id"] == req.params["id"]), None)
    if address is None or address["member_id"] != req.member["id"]:
        raise not_found("map_address")
    return address


def map_address_fields(body, address):
    """Checks and copies the body's fields; a new default takes the flag from the city's others."""
    address_type = (body.get("address_type") or "").lower()
    if address_type not in ADDRESS_TYPES:
        raise ApiError(422, "ERROR_INVALID_ADDRESS_TYPE")
    if not (body.get("full_address") or "").strip():
        raise ApiError(422, "ERROR_INVALID_ADDRESS")
    address.update(address_type=address_type, full_address=body["full_address"].strip(),
                   lat=float(body.get("lat") or 0), long=float(body.get("long") or 0),
                   is_default=bool(body.get("is_default")))
    return address


def list_map_addresses(state, req):
    city_id = (req.query.get("city_id") or [None])[0]
    return [map_address_json(a) for a in state.map_addresses
            if a["member_id"] == req.member["id"] and (city_id is None or a["city_id"] == city_id)]


def create_map_address(state, req):
    body = req.json()
    city = state.city(body.get("city_id"))
    with state.lock:
        address = map_address_fields(body, {"member_id": req.member["id"], "city_id": city["id"],
                                            "short_address": None, "name": None})
        address["id"] = "map_address_%d" % state.next_map_address
        state.next_map_address += 1
        state.map_addresses.append(address)
        set_default(state, address)
    return map_address_json(address)


def update_map_address(state, req):
    address = own_map_address(state, req)
    with state.lock:
        map_address_fields(req.json(), address)
        set_default(state, address)
    return map_address_json(address)


def set_default(state, address):
    """A city has one default location: a new default clears the flag of the member's others there."""
    if address["is_default"]:
        for other in state.map_addresses:
            if (other is not address and other["member_id"] == address["member_id"]
                    and other["city_id"] == address["city_id"]):
                other["is_default"] = False


def delete_map_address(state, req):
    address = own_map_address(state, req)
    with state.lock:
        state.map_addresses.remove(address)
    return {}


ROUTES += [
    route("POST", "/1/functions/updateUserCity", update_user_city, session=True),
    route("GET", "/api/mobile/v1/map_addresses", list_map_addresses, session=True),
    route("POST", "/api/mobile/v1/map_addresses", create_map_address, session=True),
    route("PUT", "/api/mobile/v1/map_addresses/{id}", update_map_address, session=True),
    route("DELETE", "/api/mobile/v1/map_addresses/{id}", delete_map_address, session=True),
]
