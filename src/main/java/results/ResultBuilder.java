/*
 * Builds a new empty Result on every call.
 */
package results;

public class ResultBuilder {
    public Result build() {
        return new Result();
    }
}
