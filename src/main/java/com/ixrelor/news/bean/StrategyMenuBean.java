/*
 * Declares an empty class with no fields or methods.
 */
package com.ixrelor.news.bean;

public class StrategyMenuBean {

}
