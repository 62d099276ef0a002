/*
 * Declares an empty Property class with no fields or methods.
 */
package ir.galratix.map.default_constants;

public class Property {

}
