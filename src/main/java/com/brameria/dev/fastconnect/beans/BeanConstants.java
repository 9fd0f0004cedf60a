/*
 * An empty final class with no fields, methods or constants declared.
 */
package com.brameria.dev.fastconnect.beans;

public final class BeanConstants {
}
