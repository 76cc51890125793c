/*
 * IDNameBean subclass whose constructor sets only name.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class SelectorBean extends IDNameBean {
    /**
     * These fields hide IDNameBean's own selected and name, so code that holds the object as an
     * IDNameBean reads the parent's copies instead.
     */
    public boolean selected;
    public String name;

    public SelectorBean(String name) {
        this.name = name;
    }
}
