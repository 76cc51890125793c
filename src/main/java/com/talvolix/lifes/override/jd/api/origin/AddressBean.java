/*
 * Reuses the shared address bean in this package, adding no members.
 */
package com.talvolix.lifes.override.jd.api.origin;

public class AddressBean extends com.talvolix.lifes.override.api.beans.origin.AddressBean {
}
