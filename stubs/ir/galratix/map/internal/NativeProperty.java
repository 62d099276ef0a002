// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * One layer property: its style-specification name and its value (a plain value or a
 * NativeExpression).
 */
public class NativeProperty {

  final String name;
  final Object value;

  NativeProperty(String name, Object value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public String toString() {
    return name + "=" + value;
  }
}
