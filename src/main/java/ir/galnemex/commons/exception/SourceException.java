/*
 * Unchecked exception type that adds no fields, messages or constructors of its own.
 */
package ir.galnemex.commons.exception;

public class SourceException extends RuntimeException {

}
