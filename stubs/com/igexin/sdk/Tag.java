/*
 * Stand-in for Getui's tag (com.igexin.sdk.Tag): part of the Getui push stand-in; Getui is an
 * outside service.
 */
package com.igexin.sdk;

public class Tag {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
