package com.talvolix.lifes.override.push.platform.vivo;

import com.talvolix.lifes.override.push.platform.jpush.JpushHelper;

/**
 * <p>
 * This is a helper class for platform vivo: vivo phones get their pushes through JPush's
 * channel, so registration, aliases and tags are JPush's
 * </p>
 */
public class VivoHelper extends JpushHelper {
}
