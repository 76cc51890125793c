/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.talvolix.lifes.entity;

public class HomeHeadData {
}
