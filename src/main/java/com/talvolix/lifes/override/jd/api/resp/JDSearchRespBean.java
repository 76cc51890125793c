package com.talvolix.lifes.override.jd.api.resp;

import com.talvolix.lifes.override.api.beans.base.BaseRespBean;

import java.util.List;

/**
 * Answer of getSearchHis: the words searched before, newest first.
 */
public class JDSearchRespBean extends BaseRespBean {
    public List<String> data;
}
