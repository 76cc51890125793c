/*
 * Holds the key string jd_name as NAME; interface fields are implicitly public static final.
 */
package com.talvolix.lifes.override.jd.constant;

import java.io.Serializable;

public interface Constant extends Serializable {

    String NAME = "jd_name";
}
