/*
 * A package-private mutable holder of two public double fields and nothing else.
 */
package com.tictactec.ta.lib;

class e {
   public double a;
   public double b;
}
