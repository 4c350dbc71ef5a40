package fr.pcsoft.wdjava.core.types;

/**
 * Marks a value of a simple type of the language (string, number, date, ...), as opposed to
 * objects such as structures, arrays or controls.
 */
public interface WDTypedValue {
}
