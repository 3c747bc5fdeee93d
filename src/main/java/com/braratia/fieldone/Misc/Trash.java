package com.braratia.fieldone.Misc;

/**
 * Declares no fields or methods.
 */
public class Trash {
}
