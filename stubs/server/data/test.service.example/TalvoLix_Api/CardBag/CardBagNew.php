<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>我的卡包</title></head>
<body>
<h3>我的卡包</h3>
<p>满200减20 优惠券 · 有效期至2025-12-31</p>
<button onclick="android.onFinish()">返回</button>
</body></html>
