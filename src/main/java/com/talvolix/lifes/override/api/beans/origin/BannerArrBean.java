/*
 * Empty subclass that adds nothing to AdvertiseArrBean and only gives it a separate type.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class BannerArrBean extends AdvertiseArrBean {
}
