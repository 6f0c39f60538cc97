#!/usr/bin/env python3
"""Stand-in for the shop's API server (GalvaLiaApi), which can't be had here.

Written from the app's own requests and responses: one-time keys and login, session test,
products, stocks and prices, orders (current, history, change a line, complete, clear),
favorites, banners and contacts. Its data is shop_data.json beside it, and the images are the
placeholders in images/. Orders and favorites are
kept per account while it runs; sessions end with it. Errors are answered in-band as the app
reads them ("login-incorrect", "login-need", "zakaz-empty", "chek-error").

    python3 stubs/server/shop_server.py [--port N]

It listens on 127.0.0.1 (a free port unless --port is given) and prints its address first.
"""
import argparse
import hashlib
import itertools
import json
import os
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse


class Shop:
    def __init__(self, data):
        self.data = data
        self.products = {p["id"]: p for p in data["products"]}
        self.keys = set()
        self.sessions = {}
        self.accounts = {a["email"]: {"account": a, "orders": {}, "current": None, "favorites": []}
                         for a in data["accounts"]}
        self.order_ids = itertools.count(5001)
        self.lock = threading.Lock()

    # Login: GET /login gives a one-time key; r = sha256(key + password) with h = email logs in;
    # w = a key with h = session id updates the account.
    def login(self, query):
        if "r" in query:
            state = self.accounts.get(query["h"])
            key = state and next((k for k in self.keys if sha256(k + state["account"]["password"]) == query["r"]), None)
            if key is None:
                return {"error": "login-incorrect"}
            self.keys.discard(key)
            session = secrets.token_hex(16)
            self.sessions[session] = state
            return {"id": session, "name": state["account"]["name"]}
        if "w" in query:
            if query["w"] not in self.keys:
                return {"error": "login-error"}
            self.keys.discard(query["w"])
            state = self.sessions.get(query.get("h"))
            return {"id": query["h"], "name": state["account"]["name"]} if state else {"error": "login-need"}
        key = secrets.token_hex(8)
        self.keys.add(key)
        return {"key": key}

    def request(self, body):
        state = self.sessions.get(body.get("id"))
        if state is None:
            return {"error": "login-need", "status": "error"}
        handler = {"T": self.catalog, "O": self.stocks, "Z": self.order, "I": self.favorites,
                   "M": self.banners, "D": self.contacts}.get(body.get("prc"))
        return handler(state, body) if handler else {"error": "chek-error"}

    def catalog(self, state, body):
        ids = parse_ids(body.get("ids"))
        categories = [] if ids else [category_dto(c) for c in self.data["categories"]]
        products = [product_dto(p) for p in self.data["products"] if not ids or p["id"] in ids]
        return {"products": {dto["id"]: dto for dto in categories + products}}

    def stocks(self, state, body):
        found = [self.products[i] for i in parse_ids(body.get("ids")) if i in self.products]
        return {"stocks": [{"id": str(p["id"]), "ost": "1" if p["available"] else "0", "ostinfo": p["stock"]}
                           for p in found],
                "prices": [{"id": str(p["id"]), "cena": str(p["price"])} for p in found]}

    def order(self, state, body):
        current = self.current_order(state)
        mode = body.get("mod")
        if mode == "1":
            line = body.get("str") or {}
            product = int(line.get("t", 0))
            if product not in self.products:
                return {"error": "chek-error"}
            amount = current["tab"].get(product, 0) + int(line.get("k", 0))
            if amount > 0:
                current["tab"][product] = amount
            else:
                current["tab"].pop(product, None)
        elif mode == "Z":
            if not current["tab"] or str((body.get("zakaz") or {}).get("id")) != str(current["id"]):
                return {"error": "zakaz-empty"}
            current.update(stat="accepted", data=time.strftime("%Y-%m-%d %H:%M:%S"), com=body.get("com") or "",
                           prices={p: self.products[p]["price"] for p in current["tab"]})
            state["current"] = None
            current = self.current_order(state)
        elif mode == "A":
            for product, line in ((body.get("zakaz") or {}).get("tab") or {}).items():
                if int(line.get("k", 0)) == 0:
                    current["tab"].pop(int(product), None)
        orders = list(state["orders"].values()) if mode == "L" else [current]
        answer = {"current": current["id"], "orders": [self.order_dto(o) for o in orders]}
        if mode == "T" and not current["tab"]:
            answer["error"] = "zakaz-empty"
        return answer

    def current_order(self, state):
        if state["current"] is None:
            order_id = next(self.order_ids)
            state["orders"][order_id] = {"id": order_id, "data": time.strftime("%Y-%m-%d %H:%M:%S"),
                                         "stat": "cart", "com": "", "tab": {}}
            state["current"] = order_id
        return state["orders"][state["current"]]

    def order_dto(self, order):
        prices = order.get("prices") or {p: self.products[p]["price"] for p in order["tab"]}
        tab = {str(p): {"t": str(p), "k": str(k), "c": str(prices[p]), "s": str(prices[p] * k), "z": str(order["id"])}
               for p, k in order["tab"].items()}
        return {"id": str(order["id"]), "data": order["data"], "stat": order["stat"],
                "kvo": str(sum(order["tab"].values())),
                "sum": str(sum(prices[p] * k for p, k in order["tab"].items())), "tab": tab, "com": order["com"]}

    def favorites(self, state, body):
        ids = parse_ids(body.get("ids"))
        if body.get("mod") == "S":
            state["favorites"] += [i for i in ids if i in self.products and i not in state["favorites"]]
        elif body.get("mod") == "R":
            state["favorites"] = [i for i in state["favorites"] if i not in ids]
        return {"status": "ok", "ids": [str(i) for i in state["favorites"]]}

    def banners(self, state, body):
        return {"banners": [{"title": b["title"], "link": b["link"], "image": b["image"], "grp": str(b["product"])}
                            for b in self.data["banners"]]}

    def contacts(self, state, body):
        return {"contacts": self.data["contacts"]}


def category_dto(c):
    return {"grp": "1", "id": str(c["id"]), "sort": str(c["sort"]), "rod": str(c["parent"]), "nazvpoln": c["title"],
            "nazv": c["title"], "image_link": c["image"], "desc": "", "keywords": "", "razmer": ""}


def product_dto(p):
    return {"grp": "0", "id": str(p["id"]), "sort": str(p["sort"]), "rod": str(p["category"]),
            "nazvpoln": p["title"], "nazv": p["short"], "image_link": "/images/%d.png" % p["id"], "art": p["code"],
            "artpost": p["vendor"], "shk": p["barcode"], "desc": "\n".join(p["properties"]),
            "keywords": p["keywords"], "razmer": p["size"]}


def parse_ids(value):
    """The app sends ids as one string, "1, 2"."""
    if isinstance(value, list):
        return [int(i) for i in value]
    return [int(i) for i in (value or "").replace(",", " ").split()]


IMAGES = os.path.join(os.path.dirname(os.path.abspath(__file__)), "images")


def sha256(text):
    return hashlib.sha256(text.encode()).hexdigest()


def serve(shop, port):
    class Handler(BaseHTTPRequestHandler):
        def do_GET(self):
            url = urlparse(self.path)
            query = {k: v[0] for k, v in parse_qs(url.query).items()}
            with shop.lock:
                if url.path == "/login":
                    self.answer(shop.login(query))
                elif url.path == "/" and "id" in query:
                    self.answer({"status": "ok"} if query["id"] in shop.sessions else {"error": "login-need"})
                elif url.path.startswith("/images/") and os.path.isfile(IMAGES + url.path[len("/images"):]):
                    with open(IMAGES + url.path[len("/images"):], "rb") as f:
                        self.answer(f.read(), "image/png")
                else:
                    self.send_error(404)

        def do_POST(self):
            body = self.rfile.read(int(self.headers.get("Content-Length", 0)))
            try:
                request = json.loads(body)
            except ValueError:
                return self.send_error(400)
            with shop.lock:
                self.answer(shop.request(request))

        def answer(self, value, content_type="application/json; charset=utf-8"):
            data = value if isinstance(value, bytes) else json.dumps(value, ensure_ascii=False).encode()
            self.send_response(200)
            self.send_header("Content-Type", content_type)
            self.send_header("Content-Length", str(len(data)))
            self.end_headers()
            self.wfile.write(data)

        def log_message(self, *args):
            pass

    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print("http://127.0.0.1:%d" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description="Stand-in shop API server")
    parser.add_argument("--port", type=int, default=0)
    parser.add_argument("--data", default=os.path.join(os.path.dirname(os.path.abspath(__file__)), "shop_data.json"))
    args = parser.parse_args()
    with open(args.data, encoding="utf-8") as f:
        serve(Shop(json.load(f)), args.port)
