/*
 * Single-method callback interface whose only call, onAccidentalSpeedDecreased, takes no
 * arguments.
 */
package ir.galnemex.daal.components.directions;

public interface AccidentalSpeedListener {
    void onAccidentalSpeedDecreased();
}
