/*
 * Declares an empty class with no fields or methods.
 */
package com.braratia.fieldone.Misc;

public class Trash {
}
