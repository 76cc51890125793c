<!DOCTYPE html>
<html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>海底捞火锅（王府井店）</title></head>
<body>
<h3>海底捞火锅（王府井店）</h3>
<p>东城区王府井大街138号新东安广场5层 · 买单8.8折</p>
<button onclick="android.chooseAddress('')">选择收货地址</button>
<button onclick="android.onShare('海底捞火锅（王府井店）','买单8.8折','http://test.service.example/images/shop_9101.jpg',location.href)">分享</button>
<button onclick="android.setCard()">我的卡包</button>
<script>function addressIdReturn(id){document.title='收货地址 '+id;} function returnReferer(n){history.back();}</script>
</body></html>
