package com.talvolix.lifes.override.push.platform.xiaomi;

import com.talvolix.lifes.override.push.platform.jpush.JpushHelper;

/**
 * <p>
 * This is a helper class for platform xiaomi: Xiaomi phones get their pushes through JPush's
 * channel, so registration, aliases and tags are JPush's
 * </p>
 */
public class XiaoMiHelper extends JpushHelper {
}
