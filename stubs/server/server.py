#!/usr/bin/env python3
"""Stand-in for the app's back end (the PHP API under /TalvoLix_Api/ and the JD mall API), which can't be had here.

A small program on this machine. It answers each endpoint the app calls from one JSON data file per endpoint,
data/<host>/<path>.json, in the shape the app parses. A file named <path>@<param>=<value>.json answers instead when
the request carries that form or query parameter with that value (e.g. page=2, or a wrong SMS code), and one named
<path>@<param>.json when it carries that parameter with a value that has no file of its own (e.g. an order list that
narrows by order_status, where the same path without it answers something else).
The app reaches it through a setting, not an edit of its hosts: a JVM hosts file (stubs/server/hosts) maps the
debug environment's host names to 127.0.0.1.

An endpoint that changes data says so in its file with "_add", "_remove" or "_update" (one or a list), applied to
another endpoint's answer, which is kept in memory from then on:
  "_add":    {"to": "<host>/<path>", "at": "data.list", "item": {...}}
  "_remove": {"to": ..., "at": ..., "match": {...}}   (a plain value matches a list of words; {} every item)
  "_update": {"to": ..., "at": ..., "match": {...}, "set": {...}, "others": {...}}
String values "{name}" take the request's parameter `name`; "{#}" a new id, one per request, which the answer and its
changes share (e.g. an order's new number). A dotted "{name.key}" reaches into the parameter, a record or a JSON text
(a list of objects that the app sends), "*" there into every item ("{pids.*.cartId}": the list of them). A "match"
value that is a list matches any of its values. A "*" in an "at" path stands for every item of the list before it
("data.list.*.proList": the items of every shop). These keys are not sent back.
"{#now}" is the time now (2026-12-18 14:20:00, e.g. when an order is made), and "{name:date}" formats a time as its
date (2026-12-18).
Any other file under data/<host>/<path> (not .json) is sent as it is, e.g. the APK that an update downloads.

Changes read back, rules and the pay way: "{name}" may also stand inside a longer string ("{a}{b}"), and
"{name:mask}" (138****8000), "{name:cents}" (5999.00 to 599900), "{name:yuan}" (526880 to 5268.80) or
"{name:list}" (8001,8002 to a list) formats the value; the answer itself is filled
from the request the same way. "_update" sets a record (an object at "at") as it sets a list's items, and "_add"
may take "from": {"ask": "<host>/<path>", "with": {...}, "at": "data"}, the record that endpoint answers, whose
fields ("{shopInfo.name}" reaching down) fill the item where the request has none; that answer is the endpoint's as
the request would have it, its own changes left out. A change with "when": {...} is made only when the request has
those values; "_update" with "less": {"<field>": "<number>"} lowers that number of the matched items by it (e.g. a
balance by the price paid), with "more": {"<field>": <count>} raises that count. Three more keys:
  "_refuse": {"when": {...}, "to": ..., "at": ..., "match": {...} | "below": "<number>", "answer": {...}}
             sent instead, and the file's changes not made, when the request has the "when" values and an item at
             "at" matches (an add that is already there) or the number at "at" is below "below" (a balance short of a
             price); the answer may carry changes of its own (e.g. raise the count of the goods already there).
  "_chosen": {"param": ..., "id": ..., "num": ..., "from": ..., "at": ..., "key": ..., "into": ..., "set": {...},
              "sums": {"<path>": ["<expression>", "<format>"]}}
             the items at "at" (of "from", or of the answer) whose "key" the request names in "param" (ids with
             commas, or a JSON list of objects naming it in "id" and its count in "num"), put at "into" (default
             "at"; with "from" and no "into" they are only summed); each sum adds the expression of the items'
             numbers (num: the count asked; a name an item lacks is 0) in the format. No "param": every item there.
             "from" may be a list of sources, the first that holds an id giving it: a data file, or
             {"from" | "ask": "<host>/<path>", "with": {"goodsSku": "{id}"}, "at": ..., "key": ..., "item": {...}},
             "ask" taking that endpoint's answer for the id asked, "item" the item made from the one found ("{name}"
             its fields, "{num}" the count asked).
  "_pay":    {"by": "payment_id", "wechat": "2", "at": "data"}
             when the request's "by" is the WeChat way, the record at "at" carries WeChat's prepay fields in place
             of Alipay's "aliparam" (as a JSON string in "wxparam" where it has one); other ways keep Alipay's.
             It applies last, after the rules below.

Where an answer follows the request, a file says so with these keys (one or a list each; paths are dotted, a number
picks from a list; an empty request value leaves the answer as it is):
  "_narrow":   {"at": "data.list", "param": "type", "field": "state", "map": {"1": "0"}, "all": ["0"], "empty": {...}}
               keeps the items whose field equals the value (after "map"; values in "all" keep every item); with
               "like": true and "field" a list, the items holding every word of the value in one of the fields; with
               "within": true, the items whose number there is at most the value (a distance). An answer left with no
               items is replaced by "empty" when given.
  "_sort":     {"at": "data.list", "param": "price", "field": "goodsPrice", "up": "1", "down": "2"}: by number (a
               leading ¥ left out).
  "_pick":     {"param": "orderId", "self": "data.id", "missing": {...}, "set": {...}, "in": [{"from": "<host>/<path>"
               or a list (none: this file), "at": "data.list", "key": "order_id", "into": "data", "set": {...},
               "fields": {"to": "from"}}]}: the item whose key is the value, from the first list that holds it, goes
               into the answer at "into" ("fields" of it, mapped, else all of it) over the values "set" there ("{name}"
               in a string takes the request's parameter, else the item's field, else the answer's there, e.g. one
               an earlier "_pick" put); no list holds it: "missing" answers, when given. "self": the file's own
               answer is the item when its value there is the one asked. Without "param": the record (or first item)
               at "at", e.g. the balance kept in one place.
  "_remember": {"param": "searchWord", "to": "<host>/<path>", "at": "data"}: the value goes first in that list
               (once), kept in memory like the changes above.
  "_each":     {"at": "data.list", "key": "seckill_id", "in": [...]}: every item of that list is filled as "_pick" fills
               the answer ("in" as there, "into" the item itself by default), the value asked being the item's own
               "key"; e.g. a list that keeps its deals' ids and its own fields and takes the rest from the one deal list.
               It applies before "_narrow" and "_sort".

A file with "_html" answers that HTML page, each "{dotted.path}" in it taking that value of the answer (after the
rules above); e.g. a goods page that "_pick" fills with the goods asked. "_html" may be a list of such strings and
{"each": "<dotted.path>", "html": "..."} parts, written once for each item of that list with the item's values.

A request to /_reset takes back every change kept in memory (a test starts from the data files).

Run: python3 stubs/server/server.py [port, default 80]
"""
import collections
import copy
import itertools
import json
import mimetypes
import os
import re
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')
STATE = {}
IDS = itertools.count(1000)
# What the stand-in's WeChat unified order gives for an app payment: the served SDK finds no WeChat app here.
WECHAT = {'appid': 'wx0000000000000000', 'partnerid': '1500000001', 'prepayid': 'wx18143000000000000000000000',
          'package': 'Sign=WXPay', 'noncestr': '5K8264ILTKCH16CQ', 'timestamp': 1608273000, 'sign': 'stand-in'}
FORMATS = {'mask': lambda v: v[:3] + '****' + v[-4:], 'cents': lambda v: str(round(float(v or 0) * 100)),
           'yuan': lambda v: '%.2f' % (float(v or 0) / 100), 'list': lambda v: [w for w in v.split(',') if w],
           'date': lambda v: v[:10]}
NAME = re.compile(r'\{(#now|#|[\w.*]+)(?::(\w+))?\}')


def load(target, keep=False):
    if target in STATE:
        return STATE[target]
    with open(os.path.join(DATA, target + '.json'), encoding='utf-8') as f:
        doc = json.load(f)
    if keep:
        STATE[target] = doc
    return doc


def param(params, name):
    """The request's parameter name; "a.b" reaches into a (a record, or a JSON text), "*" there into every item."""
    if name in params or '.' not in name:
        return params.get(name, '')
    head, rest = name.split('.', 1)
    base = params.get(head)
    if isinstance(base, str):
        try:
            base = json.loads(base)
        except ValueError:
            return ''
    found = node(base, rest)
    return '' if found is None else found


def fill(value, params, new_id):
    if isinstance(value, dict):
        return {k: fill(v, params, new_id) for k, v in value.items()}
    if isinstance(value, list):
        return [fill(v, params, new_id) for v in value]
    if isinstance(value, str):
        def one(m):
            v = new_id if m.group(1) == '#' else time.strftime('%Y-%m-%d %H:%M:%S') if m.group(1) == '#now' \
                else param(params, m.group(1))
            return FORMATS[m.group(2)](str(v)) if m.group(2) else v
        whole = NAME.fullmatch(value)
        return one(whole) if whole else NAME.sub(lambda m: str(one(m)), value)
    return value


def array_at(doc, at):
    keys = at.split('.')
    for key in keys[:-1]:
        doc = doc[int(key)] if isinstance(doc, list) else doc.setdefault(key, {})
    return doc[int(keys[-1])] if isinstance(doc, list) else doc.setdefault(keys[-1], [])


def lists_at(doc, at):
    """The lists (or the record) at the dotted path; a "*" there stands for every item of the list before it."""
    head, star, rest = at.partition('.*.')
    return [found for item in listed(node(doc, head)) for found in lists_at(item, rest)] if star else [array_at(doc, at)]


def items_at(doc, at):
    """The items of the lists at the dotted path (or the record there)."""
    return [i for part in lists_at(doc, at) for i in listed(part)]


def node(doc, at):
    keys = at.split('.') if at else []
    for n, key in enumerate(keys):
        if key == '*' and isinstance(doc, list):
            return [node(item, '.'.join(keys[n + 1:])) for item in doc]
        if isinstance(doc, list) and key.isdigit() and int(key) < len(doc):
            doc = doc[int(key)]
        elif isinstance(doc, dict):
            doc = doc.get(key)
        else:
            return None
    return doc


def put(doc, at, value):
    keys = at.split('.')
    for key in keys[:-1]:
        if isinstance(doc, list):
            doc = doc[int(key)]
        else:
            if not isinstance(doc.get(key), (dict, list)):
                doc[key] = {}
            doc = doc[key]
    if isinstance(doc, list):
        doc[int(keys[-1])] = value
    else:
        doc[keys[-1]] = value


def ask(target, params):
    """What the endpoint target (<host>/<path>) answers to these parameters, changing nothing."""
    host, path = target.split('/', 1)
    found = answer(host, '/' + path, params)
    return build(found, params, '', change=False) if found else {}


def matches(item, match):
    if not isinstance(match, dict):
        return str(item) == str(match)
    return all(str(item.get(k)) in (map(str, v) if isinstance(v, list) else [str(v)])
               for k, v in match.items()) if isinstance(item, dict) else not match


def change(item, d):
    item.update(d.get('set', {}))
    for key, by in d.get('less', {}).items():
        item[key] = '%.2f' % (number(item.get(key)) - number(by))
    for key, by in d.get('more', {}).items():
        item[key] = int(number(item.get(key)) + number(by))


def apply(directive, kind, params, new_id):
    if 'from' in directive:
        f = fill(directive['from'], params, new_id)
        record = node(ask(f['ask'], f.get('with', {})), f.get('at', 'data'))
        if isinstance(record, dict):
            params = dict(record, **params)
    d = fill(directive, params, new_id)
    if not matches(params, d.get('when', {})):
        return
    for items in lists_at(load(d['to'], keep=True), d['at']):
        if isinstance(items, dict):
            if kind == '_update' and matches(items, d.get('match', {})):
                change(items, d)
        elif kind == '_add':
            items.insert(0, d['item'])
        elif kind == '_remove':
            items[:] = [i for i in items if not matches(i, d['match'])]
        elif kind == '_update':
            for i in items:
                if matches(i, d['match']):
                    change(i, d)
                else:
                    i.update(d.get('others', {}))


def listed(value):
    return value if isinstance(value, list) else [] if value is None else [value]


def merge(into, item):
    for key, value in item.items():
        if isinstance(value, dict) and isinstance(into.get(key), dict):
            merge(into[key], value)
        else:
            into[key] = copy.deepcopy(value)


def narrow(doc, rule, params):
    value = str(params.get(rule['param'], '')).strip()
    items = node(doc, rule['at'])
    if not value or value in rule.get('all', []) or not isinstance(items, list):
        return doc
    fields = listed(rule['field'])
    if rule.get('like'):
        words = value.lower().split()
        items[:] = [i for i in items
                    if all(any(w in str(node(i, f) or '').lower() for f in fields) for w in words)]
    elif rule.get('within'):
        items[:] = [i for i in items if any(number(node(i, f)) <= number(value) for f in fields)]
    else:
        want = str(rule.get('map', {}).get(value, value))
        items[:] = [i for i in items if any(str(node(i, f)) == want for f in fields)]
    return rule['empty'] if not items and 'empty' in rule else doc


def number(value):
    try:
        return float(str(value).lstrip('¥'))
    except (TypeError, ValueError):
        return 0.0


def sort(doc, rule, params):
    value = params.get(rule['param'], '')
    items = node(doc, rule['at'])
    if value and value in (rule.get('up'), rule.get('down')) and isinstance(items, list):
        items.sort(key=lambda i: number(node(i, rule['field'])), reverse=value == rule.get('down'))
    return doc


def pick(doc, rule, params):
    value = str(params.get(rule.get('param'), '')).strip()
    if 'param' in rule and (not value or ('self' in rule and str(node(doc, rule['self'])) == value)):
        return doc
    for source in rule['in']:
        for target in listed(source.get('from')) or [None]:
            for item in listed(node(doc if target is None else load(target), source['at'])):
                if 'param' in rule and str(node(item, source['key'])) != value:
                    continue
                into = node(doc, source.get('into', 'data'))
                for to, fixed in list(rule.get('set', {}).items()) + list(source.get('set', {}).items()):
                    put(into, to, fill(fixed, {**(into if isinstance(into, dict) else {}), **item, **params}, ''))
                if 'fields' in source:
                    for to, path in source['fields'].items():
                        put(into, to, copy.deepcopy(node(item, path)))
                else:
                    merge(into, item)
                return doc
    return rule.get('missing', doc)


def each(doc, rule, params):
    sources = [dict({'into': ''}, **source) for source in rule['in']]
    for item in items_at(doc, rule['at']):
        pick(item, {'param': 'key', 'in': sources}, {'key': node(item, rule['key'])})
    return doc


def remember(doc, rule, params):
    value = str(params.get(rule['param'], '')).strip()
    if value:
        items = array_at(load(rule['to'], keep=True), rule['at'])
        items[:] = [value] + [i for i in items if i != value]
    return doc


RULES = (('_remember', remember), ('_each', each), ('_narrow', narrow), ('_sort', sort), ('_pick', pick))


def follow(doc, params):
    """The answer as the request asks it, by the file's rules (_remember, _each, _narrow, _sort, _pick)."""
    doc = copy.deepcopy(doc)
    for key, rule in RULES:
        for directive in listed(doc.get(key)):
            doc = rule(doc, directive, params)
            if not isinstance(doc, dict) or key not in doc:
                return doc
    return doc


def refusal(doc, params):
    """The answer of the first "_refuse" rule that holds for the request, or None."""
    for r in listed(doc.get('_refuse')):
        r = fill(r, params, '')
        if not matches(params, r.get('when', {})):
            continue
        if 'below' in r:
            if number(node(load(r['to']), r['at'])) < number(r['below']):
                return r['answer']
        elif any(matches(i, r['match']) for i in items_at(copy.deepcopy(load(r['to'])), r['at'])):
            return r['answer']
    return None


def choose(doc, c, params):
    """Puts the items the request chose at "into" and their sums where "sums" says ("_chosen")."""
    sources = [s if isinstance(s, dict) else {'from': s} for s in listed(c.get('from'))] or [{}]

    def items(source, key):
        at = source.get('at', c.get('at'))
        if 'ask' in source:
            found = ask(source['ask'], fill(source.get('with', {}), {'id': key}, ''))
        else:
            found = load(source['from']) if 'from' in source else doc
        return items_at(copy.deepcopy(found), at)

    picked = []
    if 'param' not in c:
        picked = [i for source in sources for i in items(source, '')]
    else:
        raw = params.get(c['param'], '')
        try:
            asked = [(str(o.get(c['id'])), o.get(c.get('num'), 1)) for o in json.loads(raw)]
        except (ValueError, TypeError, AttributeError):
            asked = [(i, 1) for i in raw.split(',') if i]
        for key, num in asked:
            for source in sources:
                found = next((i for i in items(source, key)
                              if isinstance(i, dict) and str(i.get(source.get('key', c.get('key')))) == key), None)
                if found is not None:
                    names = dict(params, **found)
                    names['num'] = num
                    item = fill(source['item'], names, '') if 'item' in source else found
                    picked.append(dict(item, **c.get('set', {}), **({c['num']: num} if 'num' in c else {})))
                    break
    if 'into' in c or 'from' not in c:
        put(doc, c.get('into', c.get('at')), picked)
    for at, (expr, form) in c.get('sums', {}).items():
        total = 0
        for item in picked:
            names = collections.defaultdict(float, {k: number(v) for k, v in item.items()})
            names['num'] = number(item.get(c.get('num'), 1) or 0)
            total += eval(expr, {'__builtins__': {}}, names)
        put(doc, at, round(total) if form == '%d' else form % total)


def pay_way(doc, p, params):
    """WeChat's prepay fields in place of Alipay's when the request asks the WeChat way ("_pay")."""
    record = node(doc, p.get('at', 'data'))
    if str(params.get(p.get('by', 'payment_id'))) != str(p.get('wechat', '2')) or not isinstance(record, dict):
        return
    record.pop('aliparam', None)
    if 'wxparam' in record:
        record['wxparam'] = json.dumps(WECHAT)
    else:
        record.update(WECHAT)


def page(doc):
    """The answer as the HTML page of its "_html": "{dotted.path}" there takes that value of the answer, or of each item
    in an "each" part."""
    def sub(html, values):
        return NAME.sub(lambda m: str(node(values, m.group(1)) or ''), html)
    return ''.join(sub(part, doc) if isinstance(part, str) else ''.join(sub(part['html'], i) for i in listed(node(doc, part['each'])))
                   for part in listed(doc['_html']))


def build(target, params, new_id, change):
    """The answer of the data file target to the request: its changes applied first when change is true, then
    filled from the request, the items chosen, the pay way and the rules that follow the request."""
    doc = load(target)
    if not isinstance(doc, dict):
        return doc
    if change:
        doc = refusal(doc, params) or doc
        for kind in ('_add', '_remove', '_update'):
            for directive in listed(doc.get(kind)):
                apply(directive, kind, params, new_id)
    kept = {k: v for k, v in doc.items() if k in ('_html', '_chosen', '_pick', '_each')}
    doc = fill({k: v for k, v in doc.items() if k not in ('_add', '_remove', '_update', '_refuse') and k not in kept},
               params, new_id)
    doc.update(kept)
    if '_chosen' in doc:
        choose(doc, doc.pop('_chosen'), params)
    pay = doc.pop('_pay', None)
    doc = follow(doc, params)
    if pay and isinstance(doc, dict):
        pay_way(doc, pay, params)
    return doc


def answer(host, path, params):
    base = os.path.normpath(os.path.join(DATA, host + path))
    if not base.startswith(DATA + os.sep):
        return None
    for variant in ['%s@%s=%s' % (base, k, v) for k, v in params.items()] + ['%s@%s' % (base, k) for k in params]:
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
                self.send(200, mimetypes.guess_type(raw)[0] or 'application/octet-stream', f.read())
            print('%s %s%s -> 200 %s' % (self.command, host, url.path, os.path.relpath(raw, DATA)), flush=True)
            return
        html = None
        if url.path == '/_reset':
            STATE.clear()
            status, doc = 200, {'code': 200, 'msg': 'reset'}
        elif target is None:
            status, doc = 404, {'code': 404, 'msg': 'no data for %s' % url.path}
        else:
            status, doc = 200, build(target, params, str(next(IDS)), change=True)
            html = page(doc) if isinstance(doc, dict) and '_html' in doc else None
            doc = {k: v for k, v in doc.items() if not k.startswith('_')} if isinstance(doc, dict) else doc
        self.send(status, 'text/html; charset=utf-8' if html else 'application/json; charset=utf-8',
                  (html or json.dumps(doc, ensure_ascii=False)).encode('utf-8'))
        print('%s %s%s %s -> %s %s' % (self.command, host, url.path, params, status, target or ''), flush=True)

    def send(self, status, kind, out):
        self.send_response(status)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(out)))
        self.end_headers()
        self.wfile.write(out)

    do_GET = do_POST = handle_one

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 80
    print('server stand-in on 127.0.0.1:%d from %s' % (port, DATA), flush=True)
    ThreadingHTTPServer(('127.0.0.1', port), Handler).serve_forever()
