/*
 * Package-private contract that turns a contents string into a formatted string.
 */
package com.velmedor.StallSavior.encode;

interface Formatter {

	String format(String contents);
}
