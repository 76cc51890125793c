package com.talvolix.lifes.override.api.beans.origin;

/**
 * 秒杀搜索结果项 (OSecKillPreListDataBean.SeckillPreList): a deal in the shape of the seckill list,
 * so the search list (SearchAdapter) shows it as a seckill row.
 */
public class OSecKillPreListBean extends SecKillPreListBean {
}
