/*
 * Turns an int money amount into a String; implementations define the format.
 */
package com.eltetia.generic.tool;

public interface IMoneyFormat {
 public String convert(int parMoneyInt);
}
