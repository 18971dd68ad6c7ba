/*
 * Empty public class with no fields, constructors or methods declared.
 */
package com.lanmemex.app;

public class DataBindingTriggerClass {
}
