/*
 * Holds two string lists, aliases and labels, on BaseBean; both start null.
 */
package com.talvolix.lifes.override.api.beans.wrapper;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.List;

public class PushTagDataBean extends BaseBean {

    public List<String> aliases;
    public List<String> labels;

}
