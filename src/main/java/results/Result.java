/*
 * Empty result value with no fields.
 */
package results;

public class Result {
}
