/*
 * Plain data holder that pairs a string id with a name.
 */
package com.talvolix.lifes.override.api.beans.origin;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

public class AddressNewBean extends BaseBean {
    public String id;
    public String name;
}
