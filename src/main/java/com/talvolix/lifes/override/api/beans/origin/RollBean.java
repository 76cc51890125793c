/*
 * ParameterBean subclass that adds a single content string.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class RollBean extends ParameterBean {
    public String content;
}
