#!/usr/bin/env python3
"""Stand-in for the app's backend and its chat bot, which can't be had here (standard library only).

Backend: POST /dashboard, /subscribe_membership and /payment_response with the app's JSON bodies.
Games and the winning and bid history come from data.json beside this file; a withdrawal request is
recorded in memory, answered with a message made from it, and listed back under the "withdraw" action.
Chat bot: the app's bot URL stays as written and reaches this server as its HTTP proxy; GET /get
answers {"cnt": ...} made from the question in "msg".

Usage: python3 stubs/server.py [port]   (port 8080 unless given)
"""
import json
import sys
from datetime import date
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from pathlib import Path
from urllib.parse import parse_qs, urlsplit

DATA = json.loads((Path(__file__).parent / "data.json").read_text())
withdrawals = []


def dashboard(request):
    return {"status": True, "game": DATA["games"]}


def subscribe_membership(request):
    if request.get("action") != "withdraw":
        return {"message": "Unknown action"}
    withdrawals.insert(0, {"amount": request.get("amount"), "mode": request.get("mode"),
                           "date": date.today().isoformat(), "status": "Pending"})
    return {"message": f"Withdraw request of {request.get('amount')} points by {request.get('mode')} received"}


def payment_response(request):
    action = request.get("action")
    rows = withdrawals if action == "withdraw" else DATA.get(action)
    return {"status": rows is not None, "data": rows or []}


CALLS = {"/dashboard": dashboard, "/subscribe_membership": subscribe_membership, "/payment_response": payment_response}


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        call = CALLS.get(urlsplit(self.path).path)
        if call is None:
            return self.answer(404, {"message": "Not found"})
        length = int(self.headers.get("Content-Length", 0))
        self.answer(200, call(json.loads(self.rfile.read(length) or b"{}")))

    def do_GET(self):
        # A proxied request names the whole URL: http://<bot host>/get?...&msg=...
        url = urlsplit(self.path)
        if url.path != "/get":
            return self.answer(404, {"message": "Not found"})
        question = parse_qs(url.query).get("msg", [""])[0]
        self.answer(200, {"cnt": f"Thanks for asking \"{question}\". Support will answer it here within a day."})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"backend and chat bot stand-in on http://localhost:{port}/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
