package com.welvera.lightmob;

/**
 * Row type of the advertisement list's unused rowItems field.
 */
public class RowItem {
}
