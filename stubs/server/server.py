#!/usr/bin/env python3
"""Stand-in for the app's back end (the PHP API under /TalvoLix_Api/ and the JD mall API), which can't be had here.

A small program on this machine. It answers each endpoint the app calls from one JSON data file per endpoint,
data/<host>/<path>.json, in the shape the app parses. A file named <path>@<param>=<value>.json answers instead when
the request carries that form or query parameter with that value (e.g. page=2, or a wrong SMS code).
The app reaches it through a setting, not an edit of its hosts: a JVM hosts file (stubs/server/hosts) maps the
debug environment's host names to 127.0.0.1.

An endpoint that changes data says so in its file with "_add", "_remove" or "_update" (one or a list), applied to
another endpoint's answer, which is kept in memory from then on:
  "_add":    {"to": "<host>/<path>", "at": "data.list", "item": {...}}
  "_remove": {"to": ..., "at": ..., "match": {...}}
  "_update": {"to": ..., "at": ..., "match": {...}, "set": {...}, "others": {...}}
String values "{name}" take the request's parameter `name`; "{#}" a new id. These keys are not sent back.
Any other file under data/<host>/<path> (not .json) is sent as it is, e.g. the APK that an update downloads.

Run: python3 stubs/server/server.py [port, default 80]
"""
import itertools
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
STATE = {}
IDS = itertools.count(1000)


def load(target, keep=False):
    if target in STATE:
        return STATE[target]
    with open(os.path.join(DATA, target + '.json'), encoding='utf-8') as f:
        doc = json.load(f)
    if keep:
        STATE[target] = doc
    return doc


def fill(value, params, new_id):
    if isinstance(value, dict):
        return {k: fill(v, params, new_id) for k, v in value.items()}
    if isinstance(value, str) and value.startswith('{') and value.endswith('}'):
        name = value[1:-1]
        return new_id if name == '#' else params.get(name, '')
    return value


def array_at(doc, at):
    keys = at.split('.')
    for key in keys[:-1]:
        doc = doc.setdefault(key, {})
    return doc.setdefault(keys[-1], [])


def matches(item, match):
    return all(str(item.get(k)) == str(v) for k, v in match.items())


def apply(directive, kind, params):
    new_id = str(next(IDS))
    d = fill(directive, params, new_id)
    items = array_at(load(d['to'], keep=True), d['at'])
    if kind == '_add':
        items.insert(0, d['item'])
    elif kind == '_remove':
        items[:] = [i for i in items if not matches(i, d['match'])]
    elif kind == '_update':
        for i in items:
            i.update(d.get('set', {}) if matches(i, d['match']) else d.get('others', {}))


def answer(host, path, params):
    base = os.path.normpath(os.path.join(DATA, host + path))
    if not base.startswith(DATA + os.sep):
        return None
    for key, value in params.items():
        variant = '%s@%s=%s' % (base, key, value)
        if os.path.isfile(variant + '.json'):
            return os.path.relpath(variant, DATA)
    return os.path.relpath(base, DATA) if os.path.isfile(base + '.json') else None


class Handler(BaseHTTPRequestHandler):
    def handle_one(self):
        url = urlsplit(self.path)
        host = (self.headers.get('Host') or '').split(':')[0]
        params = dict(parse_qsl(url.query, keep_blank_values=True))
        length = int(self.headers.get('Content-Length') or 0)
        body = self.rfile.read(length).decode('utf-8', 'replace') if length else ''
        if 'x-www-form-urlencoded' in (self.headers.get('Content-Type') or ''):
            params.update(parse_qsl(body, keep_blank_values=True))
        target = answer(host, url.path, params)
        raw = os.path.normpath(os.path.join(DATA, host + url.path))
        if target is None and raw.startswith(DATA + os.sep) and os.path.isfile(raw):
            with open(raw, 'rb') as f:
                out = f.read()
            self.send_response(200)
            self.send_header('Content-Type', 'application/octet-stream')
            self.send_header('Content-Length', str(len(out)))
            self.end_headers()
            self.wfile.write(out)
            print('%s %s%s -> 200 %s' % (self.command, host, url.path, os.path.relpath(raw, DATA)), flush=True)
            return
        if target is None:
            status, doc = 404, {'code': 404, 'msg': 'no data for %s' % url.path}
        else:
            status, doc = 200, load(target)
            if isinstance(doc, dict):
                for kind in ('_add', '_remove', '_update'):
                    for directive in (doc.get(kind) if isinstance(doc.get(kind), list) else [doc[kind]] if kind in doc else []):
                        apply(directive, kind, params)
                doc = {k: v for k, v in doc.items() if not k.startswith('_')}
        out = json.dumps(doc, ensure_ascii=False).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)
        print('%s %s%s %s -> %s %s' % (self.command, host, url.path, params, status, target or ''), flush=True)

    do_GET = do_POST = handle_one

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    print('server stand-in on 127.0.0.1:%d from %s' % (port, DATA), flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
