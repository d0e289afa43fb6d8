package stubs;

public class NoOpTarget {
}
