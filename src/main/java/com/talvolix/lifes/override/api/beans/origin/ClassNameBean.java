/*
 * IDNameBean with an added class image string, on top of the inherited id, name and selected flag.
 */
package com.talvolix.lifes.override.api.beans.origin;

public class ClassNameBean extends IDNameBean {
    public String class_img;
}
