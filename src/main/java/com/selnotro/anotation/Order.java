/*
 * A field-only annotation kept at runtime holding one int, so code can read it from fields by
 * reflection.
 */
package com.selnotro.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Order
{
	int value();
}
