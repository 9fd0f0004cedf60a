/*
 * Pairs a mutable value with a checked flag that defaults to false.
 */
package com.brameria.dev.fastconnect.beans

class BeanCheck<T>(
   var data: T,
   var checked: Boolean = false
)
