/*
 * A class with no fields, methods or state of its own.
 */
package com.welvera.lightmob.model;

public class CM_ProductPrice {
}
