/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.fenvofen.hiyees.data;

public class BeanParser {
}
