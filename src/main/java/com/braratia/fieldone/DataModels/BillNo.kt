/*
 * Holds one value of any type, with data-class equality and copying.
 */
package com.braratia.fieldone.DataModels

/**
 * Equality and hashCode depend only on item, via its own equals.
 */
data class BillNo(
    val item: Any
)
