/*
 * A mutable holder of a single public int field, with no methods.
 */
package com.tictactec.ta.lib;

public class d {
   public int a;
}
