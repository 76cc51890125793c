package com.talvolix.lifes.override.push.callback;

/**
 * <p>
 * The protocol each platform helper implements: it starts its own push service in
 * {@link #initialize(android.content.Context)}
 * </p>
 */
public interface IPush extends Push {
}
