/*
 * Read at run time: Cache turns name into the column in CREATE TABLE, adding UNIQUE when unique is
 * set, and Model uses name both for saving and for reading back.
 */
package com.branetro.thaisentences.data.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a model field as a column. Fields of type String, int, long, float and boolean are stored.
 * A unique column makes an insert of an existing value fail, and Model.save leaves the row as it
 * was.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String name();

    boolean unique() default false;
}
