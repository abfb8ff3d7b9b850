/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.cn.norrilor.listener;

public interface Marker {
}
