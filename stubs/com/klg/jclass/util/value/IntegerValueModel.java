package com.klg.jclass.util.value;

/**
 * Stand-in for the integer value model of the outside JClass library: it marks a field as holding
 * an Integer.
 */
public class IntegerValueModel {
}
