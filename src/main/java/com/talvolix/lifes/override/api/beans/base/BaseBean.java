package com.talvolix.lifes.override.api.beans.base;

import java.io.Serializable;

/**
 * Root of every bean the API layer parses with Gson. Serializable, so a bean can ride in an
 * Intent or Bundle as it is.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
