// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A style expression, kept as its operator and arguments (the JSON array form of the style
 * specification).
 */
public class NativeExpression {

  private final String operator;
  private final Object[] arguments;

  NativeExpression(String operator, Object... arguments) {
    this.operator = operator;
    this.arguments = arguments;
  }

  /** The value of a feature property. */
  public static NativeExpression get(String property) {
    return new NativeExpression("get", property);
  }

  public static NativeExpression literal(Object value) {
    return new NativeExpression("literal", value);
  }

  public static Stop stop(Object input, Object output) {
    return new Stop(input, output);
  }

  /** The output of the stop whose input equals the input value, or the default output. */
  public static NativeExpression match(NativeExpression input, NativeExpression defaultOutput, Stop... stops) {
    List<Object> arguments = new ArrayList<>();
    arguments.add(input);
    for (Stop stop : stops) {
      arguments.add(stop.input);
      arguments.add(stop.output);
    }
    arguments.add(defaultOutput);
    return new NativeExpression("match", arguments.toArray());
  }

  @Override
  public String toString() {
    List<Object> all = new ArrayList<>();
    all.add(operator);
    all.addAll(Arrays.asList(arguments));
    return all.toString();
  }

  /** An input value and the output it gives in a match expression. */
  public static class Stop {
    final Object input;
    final Object output;

    Stop(Object input, Object output) {
      this.input = input;
      this.output = output;
    }
  }
}
